/*
 * Fills the home grid in two passes. The categories already in the local database go into the
 * adapter synchronously, then loadData's asynchronous request replaces them and saves the server's
 * list for the next start. onCreate also requests two banner ads and arms the daily notification
 * alarm.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.GridAdapter;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BCategory;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;
import com.lantevan.videos.deutschlernenmit8000videos.service.ShowNotification;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the category grid, from the local database at once, then from the server.
 */
public class MainActivity extends Activity {
    GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new GridAdapter(this, new BCategory(this).getAll(), null);
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
        loadData();
        QText qText = new QText(this);
        qText.showAds(this);
        qText.showAdsFacebook(this);
        scheduleNotification();
    }

    /**
     * A failed or empty answer leaves the grid as it was.
     */
    public void loadData() {
        ApiUtils.getAllCategory(this).getAllCategory().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                List<Category> categories = response.body();
                // UpdateAll runs before updateNew, so the saved categories always match the shown
                // ones. HomeTest expects five of each from its server.
                if (categories != null && categories.size() > 0) {
                    new BCategory(MainActivity.this).UpdateAll(categories);
                    adapter.updateNew(categories);
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
            }
        });
    }

    /**
     * ShowNotification, once a day.
     */
    public void scheduleNotification() {
        // The request code 0 and the same explicit intent yield a matching PendingIntent on every
        // start, so scheduling again replaces the earlier alarm rather than adding a second one.
        PendingIntent pintent = PendingIntent.getBroadcast(this, 0, new Intent(this, ShowNotification.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first firing is one day after now, then every INTERVAL_DAY after that. The inexact
        // form lets the system shift deliveries, and RTC_WAKEUP wakes the device for them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pintent);
    }
}
