/*
 * Builds a four-page pager from the Category in the "category" extra. The lists page gets the
 * whole Category, the favourites and history pages get only its id, and the store page gets
 * nothing. Each page is titled from a string resource, and an interstitial is requested once the
 * pager is set.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.SectionsPagerAdapter;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;
import com.lantevan.videos.deutschlernenmit8000videos.Fragment.FavoriteFragment;
import com.lantevan.videos.deutschlernenmit8000videos.Fragment.HistoryFragment;
import com.lantevan.videos.deutschlernenmit8000videos.Fragment.ListVideosFragment;
import com.lantevan.videos.deutschlernenmit8000videos.Fragment.StoreFragment;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

/**
 * One category's tabs: its lists (tab 1), favourites (tab 2), history (tab 3) and the store.
 */
public class ListVideoWithTabs extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_with_tabs);
        // The caller must supply this extra. If it is missing, category is null and the getId
        // calls below throw.
        Category category = (Category) getIntent().getSerializableExtra("category");

        ListVideosFragment listVideosFragment = new ListVideosFragment();
        listVideosFragment.setCategory(category);
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        favoriteFragment.setID(category.getId());
        HistoryFragment historyFragment = new HistoryFragment();
        historyFragment.setID(category.getId());

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.addFragment(listVideosFragment, getString(R.string.tab_lists));
        sectionsPagerAdapter.addFragment(favoriteFragment, getString(R.string.tab_favorites));
        sectionsPagerAdapter.addFragment(historyFragment, getString(R.string.tab_history));
        sectionsPagerAdapter.addFragment(new StoreFragment(), getString(R.string.tab_store));
        ((ViewPager) findViewById(R.id.pager)).setAdapter(sectionsPagerAdapter);

        // This screen uses the Facebook interstitial call, while ListVideo uses
        // showAds_InterstitialAd. QTextTest shows both calls advancing the same count in store row
        // one.
        new QText(this).showAds_InterstitialAdFacebook(this);
    }
}
