/*
 * Exercises ListVideo's three modes and PlaySingle against the test server. It checks that stored
 * rows show at once and that the server's list replaces and saves them. It also checks that
 * today's mode omits watched videos while the history mode lists them, that a row's menu reports
 * and shares, and that a tap plays only after the interstitial. Tests seed the three "greetings"
 * videos, all or part, as they need.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.adsShown;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.chooseFromMenu;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.list;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.records;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.row;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.video;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterSearchFragment_History;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListVideoTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * All three share "PL-greetings-basic", the list id carried by the Listdetail that listVideo
     * puts in the intent, so list mode reads them as its stored rows.
     */
    final List<Videodetail> greetings = Arrays.asList(video("101", "vid-hallo", "Hallo", "PL-greetings-basic"),
            video("102", "vid-morgen", "Morgen", "PL-greetings-basic"), video("103", "vid-abend", "Abend", "PL-greetings-basic"));

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Every controller gets the same Listdetail and differs only in the mode. Only create has run,
     * so onCreate's synchronous pass is visible but no later lifecycle step is.
     */
    private static ActivityController<ListVideo> listVideo(String variable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListVideo.class).putExtra("variable", variable)
                .putExtra("obj", list("11", "PL-greetings-basic", "Saying hello", "3"));
        return Robolectric.buildActivity(ListVideo.class, intent).create();
    }

    private static RecyclerView videos(ActivityController<ListVideo> controller) {
        return (RecyclerView) controller.get().findViewById(R.id.my_recycler_view);
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    private static PlaySingle play(Videodetail video, List<Videodetail> dataSet) {
        // Copying into an ArrayList makes the call resolve to the Serializable overload of
        // putExtra. A null dataSet stays null, so PlaySingle shows no list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySingle.class).putExtra("obj", video)
                .putExtra("dataSet", dataSet == null ? null : new ArrayList<>(dataSet));
        // setup runs the whole start-up, so onCreate has recorded the play by the time this
        // returns.
        return Robolectric.buildActivity(PlaySingle.class, intent).setup().get();
    }

    @Test
    public void aListsVideosShowTheStoredOnesAtOnceThenTheServersAndSaveThem() throws Exception {
        // Only the first video is stored, so the synchronous pass shows one row.
        new BVideoDetail(app).UpdateAllByGetFromList(greetings.subList(0, 1));
        ActivityController<ListVideo> controller = listVideo("2");
        RecyclerView videos = videos(controller);
        assertEquals("Hallo", text(row(videos, 0), R.id.txtNameVideo));
        assertEquals(1, videos.getAdapter().getItemCount());

        controller.start().resume().visible();
        // The server's three videos carry names that differ from the stored ones. So both the
        // first row and the saved third video must come from the server's answer.
        waitFor(() -> videos.getAdapter().getItemCount() == 3);
        assertEquals("Hallo and Tschuess", text(row(videos, 0), R.id.txtNameVideo));
        assertEquals("Guten Abend", new BVideoDetail(app).getByGetFromList("PL-greetings-basic").get(2).getVideosName());

        // a list with no stored videos takes its first ones, and a change of one field alone is kept
        Videodetail added = video("401", "vid-neu", "Neu", "PL-new");
        new BVideoDetail(app).UpdateAllByListID("PL-new", Arrays.asList(added));
        added.setVideoDuration("9:59");
        new BVideoDetail(app).Update(added);
        assertEquals("9:59", new BVideoDetail(app).getByGetFromList("PL-new").get(0).getVideoDuration());
    }

    @Test
    public void todaysVideosAreTheUnwatchedOnesAndTheWatchedListIsTheHistory() throws Exception {
        new BVideoDetail(app).UpdateAllByGetFromList(greetings);
        // With video 102 watched, today's mode should show two rows and the history mode one,
        // Morgen.
        new BHistory(app).insert(new history(0, "102"));

        RecyclerView today = videos(listVideo("1"));
        assertEquals(2, today.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertFalse("vid-morgen".contentEquals(text(row(today, i), R.id.txtKey)));
        }

        RecyclerView watched = videos(listVideo("0"));
        assertTrue(watched.getAdapter() instanceof AdapterSearchFragment_History);
        assertEquals(1, watched.getAdapter().getItemCount());
        assertEquals("Morgen", text(row(watched, 0), R.id.txtNameVideo));

        // The history adapter's report differs from the video adapter's. It shows "Thanks for
        // Report" and logs err=, whereas the video adapter below shows "Thank for report" and logs
        // videoIDError=.
        chooseFromMenu(row(watched, 0), R.id.report);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks for Report"));
        waitFor(() -> records().contains("log\terr=vid-morgen"));
    }

    @Test
    public void aVideoRowsMenuReportsSharesAndPlaysAfterTheInterstitial() throws Exception {
        new BVideoDetail(app).UpdateAllByGetFromList(greetings);
        ActivityController<ListVideo> controller = listVideo("1");
        ListVideo screen = controller.get();
        View row = row(videos(controller), 0);
        CharSequence videoID = text(row, R.id.txtKey);
        // onCreate's interstitial request has already raised store row one's count to "1", and
        // with it the tap below is the call that shows an ad.
        assertEquals("1", new BStore(app).getByid(1).getCountads());

        chooseFromMenu(row, R.id.report);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank for report"));
        waitFor(() -> records().contains("error\tvideoIDError=" + videoID));

        chooseFromMenu(row, R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app store page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        long shownBefore = adsShown();
        // The tap starts nothing at once. The player opens only after idle lets the interstitial
        // show, which is one ad more than before.
        row.findViewById(R.id.imageView).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestSupport.idle();
        assertEquals(shownBefore + 1, adsShown());
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaySingle.class.getName(), player.getComponent().getClassName());
        assertEquals(videoID, ((Videodetail) player.getSerializableExtra("obj")).getVideoID());
        // The player receives the adapter's whole list, all three stored videos, as dataSet.
        assertEquals(3, ((List<?>) player.getSerializableExtra("dataSet")).size());
    }

    @Test
    public void playingRecordsTheVideoOnceAtTheTopAndAsksTheSiteForItsPage() {
        new BVideoDetail(app).UpdateAllByGetFromList(greetings);
        PlaySingle player = play(greetings.get(0), greetings);
        WebView page = (WebView) player.findViewById(R.id.player);
        // The loaded address is the fixed embed prefix plus the video's videoID, not its row id.
        assertEquals("https://www.youtube.com/embed/vid-hallo", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(3, ((RecyclerView) player.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        // Playing 101, then 102, then 101 again leaves two entries with 101 first, because a
        // replay moves the existing entry to the top instead of adding another.
        play(greetings.get(1), null);
        play(greetings.get(0), null);
        List<history> watched = new BHistory(app).getAll();
        assertEquals(2, watched.size());
        assertEquals("101", watched.get(0).getVideoDetail());
        assertEquals("102", watched.get(1).getVideoDetail());
        // Each of the three PlaySingle starts requested an interstitial, which leaves store row
        // one's count at "3".
        assertEquals("3", new BStore(app).getByid(1).getCountads());
    }

    @Test
    public void aVideoPlayedFromTheListIsMarkedWatchedOnReturn() {
        new BVideoDetail(app).UpdateAllByGetFromList(greetings.subList(0, 1));
        // Only the first video is stored and none is watched yet, so its duration shows without a
        // suffix.
        ActivityController<ListVideo> controller = listVideo("1").start().resume();
        RecyclerView videos = videos(controller);
        assertEquals("3:10", text(row(videos, 0), R.id.txtTimeVideo));

        controller.pause().stop();
        play(greetings.get(0), greetings);
        // restart triggers onRestart's updateNew, which rebinds the row so it reads the new
        // history entry.
        controller.restart().start().resume();
        assertEquals("3:10 | Watched", text(row(videos, 0), R.id.txtTimeVideo));
    }
}
