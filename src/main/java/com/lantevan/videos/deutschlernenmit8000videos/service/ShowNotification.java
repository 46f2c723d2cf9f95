package com.lantevan.videos.deutschlernenmit8000videos.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.ListVideo;
import com.lantevan.videos.deutschlernenmit8000videos.R;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs when its broadcast arrives, and only if a network is available. It stores the context,
 * builds a BHistory, starts an asynchronous fetch of the server's newest videos, and posts a
 * notification that opens ListVideo. The notification number is random, not the count of videos
 * fetched. Any exception inside onReceive is swallowed, so a failure posts nothing.
 */
public class ShowNotification extends BroadcastReceiver {

    /**
     * Starts at 0 for each receiver object and is used as the id of the notification to post.
     */
    int notificationId = 0;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            QText qText = new QText();
            if(qText.isConnected(context)) {
                long when = System.currentTimeMillis();
                NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Must be set before getHistory and updateNewestVideos, which read the field; the
                // feed callback reads it again later, when the answer arrives.
                this.context = context;
                getHistory();
                updateNewestVideos();
                Intent notificationIntent = new Intent(context, ListVideo.class);
                notificationIntent.putExtra("variable", "1");
                // Clearing the top means an existing ListVideo and the screens above it are reused
                // rather than stacked. The extra "variable" = "1" travels with the intent.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses request code 0 with FLAG_UPDATE_CURRENT, so the single pending intent is
                // refreshed with the latest extras.
                PendingIntent pintent = PendingIntent.getActivity(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // nextInt(20) gives 0 to 19, so the number in the text runs from 20 to 39. For
                // example, 7 becomes 27.
                int id = new Random().nextInt(20) + 20;
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getResources().getString(R.string.app_name))
                        .setContentText(id + " " + context.getResources().getString(R.string.Title_notifications))
                        .setSound(soundUri)
                        .setAutoCancel(true)
                        .setWhen(when)
                        .setContentIntent(pintent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

            // Posts under the current notificationId, then increments it so a later post from this
            // object gets a new id.
            notifManager.notify(notificationId, mBuilder.build());
            notificationId++;

        }
    } catch (Exception ex) {
    }

}

    public void getHistory() {
        // Only constructs a BHistory from the stored context; the object is not kept.
        new BHistory(context);
    }

    /**
     * Stores each video of the server's new feed that the database does not hold yet. The
     * notification does not wait for the answer; a failed or empty one changes nothing.
     */
    public void updateNewestVideos() {
        ApiUtils.getVideodetailByListDetail(context).newFeed().enqueue(new Callback<List<Videodetail>>() {
            @Override
            public void onResponse(Call<List<Videodetail>> call, Response<List<Videodetail>> response) {
                // Retrofit gives a null body for a non-success status, which the null check below
                // covers.
                List<Videodetail> videodetails = response.body();
                if (videodetails != null) {
                    BVideoDetail bVideoDetail = new BVideoDetail(context);
                    for (Videodetail item : videodetails) {
                        // A video is inserted only when getByid finds no row with its id.
                        if (bVideoDetail.getByid(item.getId()) == null) {
                            bVideoDetail.Insert(item);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Videodetail>> call, Throwable t) {
            }
        });
    }
}
