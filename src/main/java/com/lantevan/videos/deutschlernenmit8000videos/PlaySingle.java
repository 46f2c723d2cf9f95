/*
 * Every creation inserts a history entry for the played video before the page loads, which is what
 * lets ListVideo's onRestart show the row as watched. ListVideoTest shows that a replayed video is
 * kept once and moved first. The related list appears only when its extra is present, and an
 * interstitial is requested last.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterVideoDetail_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.List;

/**
 * Plays the video of the extra "obj" on the video site's embed page and records it in the history.
 * The optional extra "dataSet", the list it came from, is shown below the player.
 */
public class PlaySingle extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_single);
        Videodetail video = (Videodetail) getIntent().getSerializableExtra("obj");
        new BHistory(this).insert(new history(0, video.getId()));

        WebView player = (WebView) findViewById(R.id.player);
        // JavaScript is off by default in a WebView, so it is turned on before the embed page
        // loads.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + video.getVideoID());

        // The cast cannot be checked, hence the suppression. A null extra skips the list and
        // leaves the RecyclerView without an adapter.
        List<Videodetail> dataSet = (List<Videodetail>) getIntent().getSerializableExtra("dataSet");
        if (dataSet != null) {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new AdapterVideoDetail_Recycle(this, dataSet));
        }
        new QText(this).showAds_InterstitialAd_next(this);
    }
}
