/*
 * fetchData reads the mode from the intent, and both onCreate and every pull-to-refresh run it.
 * Only the list mode then asks the server, and its answer is saved to the local store before it
 * replaces the shown rows. videoAdapter is set only in the list and today modes, so onRestart's
 * rebind never touches the watched mode, which uses a different adapter class.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterSearchFragment_History;
import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterVideoDetail_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Videos by the extra "variable": "2" one list's videos (extra "obj", a Listdetail), "1" today's
 * videos, "0" the watched videos.
 */
public class ListVideo extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    String variable;
    Listdetail listdetail;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AdapterVideoDetail_Recycle videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycle);
        variable = getIntent().getStringExtra("variable");
        // This is read in every mode but used only when the mode is "2".
        listdetail = (Listdetail) getIntent().getSerializableExtra("obj");
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        fetchData();
        new QText(this).showAds_InterstitialAd(this);
    }

    public void fetchData() {
        if ("2".equals(variable)) {
            List<Videodetail> videos = new BVideoDetail(this).getByGetFromList(listdetail.getListID());
            // A null from the store becomes an empty list, so the list starts with no rows and the
            // server's answer from loadData fills it.
            videoAdapter = new AdapterVideoDetail_Recycle(this, videos == null ? new ArrayList<Videodetail>() : videos);
            recyclerView.setAdapter(videoAdapter);
            // This is called only after videoAdapter is assigned, because the callback calls
            // updateNew on it.
            loadData();
        } else if ("1".equals(variable)) {
            videoAdapter = new AdapterVideoDetail_Recycle(this, new BVideoDetail(this).getNewest());
            recyclerView.setAdapter(videoAdapter);
        } else {
            List<Videodetail> videos = new ArrayList<>();
            BVideoDetail videoBLL = new BVideoDetail(this);
            // At most 1000 history entries are used, and each one is mapped to its stored video by
            // id. Entries whose video is not stored are dropped, so there can be fewer rows than
            // history entries; the order is the one getAllLimit returns.
            for (history history : new BHistory(this).getAllLimit(1000)) {
                Videodetail video = videoBLL.getByid(history.getVideoDetail());
                if (video != null) {
                    videos.add(video);
                }
            }
            // This adapter is not kept in videoAdapter, so onRestart leaves these rows as they
            // are.
            recyclerView.setAdapter(new AdapterSearchFragment_History(videos));
        }
    }

    /**
     * A failed or empty answer leaves the stored videos and the rows as they were.
     */
    public void loadData() {
        ApiUtils.getVideodetailByListDetail(this).getByListDetail(listdetail.getListID()).enqueue(new Callback<List<Videodetail>>() {
            @Override
            public void onResponse(Call<List<Videodetail>> call, Response<List<Videodetail>> response) {
                List<Videodetail> videos = response.body();
                // The store is written before the rows, so a later fetchData, which reads the
                // store, shows the same videos.
                if (videos != null && videos.size() > 0) {
                    new BVideoDetail(ListVideo.this).UpdateAllByGetFromList(videos);
                    videoAdapter.updateNew(videos);
                }
            }

            @Override
            public void onFailure(Call<List<Videodetail>> call, Throwable t) {
            }
        });
    }

    /**
     * Back from the player: the rows rebind, so a video just played shows "Watched".
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoAdapter != null) {
            videoAdapter.updateNew();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops as soon as fetchData returns. In list mode, the server's answer can
        // still arrive afterwards and replace the rows.
        fetchData();
        swipeRefreshLayout.setRefreshing(false);
    }
}
