/*
 * Follows the daily alarm end to end. MainActivity schedules it, and the test fires its saved
 * intent at ShowNotification by hand. It then checks that the posted notification opens ListVideo
 * in today's mode and waits for the server's videos to be stored. Finally it fires again with no
 * network and expects no notification.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.video;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.service.ShowNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void theDailyAlarmPostsANotificationOpeningTodaysVideosOnlyWhenConnected() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // One video is stored before the alarm fires, and its name must survive the server's
        // batch.
        new BVideoDetail(app).Insert(video("101", "vid-hallo", "Hallo", "PL-greetings-basic"));
        // setup runs the full start-up, so scheduleNotification has registered the alarm by the
        // time the next line reads it.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ShowNotification.class.getName(), fired.getComponent().getClassName());
        // getReceiverInfo throws for a component that is not a declared receiver, so this fails
        // unless ShowNotification is registered.
        app.getPackageManager().getReceiverInfo(fired.getComponent(), 0);

        // the system hands the alarm's explicit intent to a new instance of the receiver it names
        new ShowNotification().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // Only the ending of the text is fixed: it must end with the Title_notifications string.
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(app.getString(R.string.Title_notifications)));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ListVideo.class.getName(), opens.getComponent().getClassName());
        assertEquals("1", opens.getStringExtra("variable"));

        // meanwhile the server's new videos are stored, those already held kept as they are
        waitFor(() -> new BVideoDetail(app).getByid("302") != null);
        RecyclerView today = (RecyclerView) Robolectric.buildActivity(ListVideo.class, opens).create().get().findViewById(R.id.my_recycler_view);
        // The nine rows are the seeded video together with those the server added, none of them
        // watched yet.
        assertEquals(9, today.getAdapter().getItemCount());
        assertEquals("Hallo", new BVideoDetail(app).getByid("101").getVideosName());
        // request() builds the log call without sending it, and its query must be exactly the
        // single parameter k.
        assertEquals("k=sent", ApiUtils.getVideodetailByListDetail(app).sendLog("sent").request().url().query());

        notifications.cancelAll();
        // With no active network, the receiver treats the device as offline, so the second firing
        // posts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new ShowNotification().onReceive(app, fired);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
