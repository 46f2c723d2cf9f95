/*
 * Shared helpers for the Robolectric tests: one external Python server process per JVM, reading of
 * its request log, and main-looper idling so asynchronous answers reach the UI. Tests call
 * startServer first, then waitFor or idle after each action, and row, chooseFromMenu and confirm
 * to act on RecyclerView rows, popup menus and dialogs.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in once for the run, and drives the screens as a user would. */
public final class TestSupport {
    static final File SERVER_DIR = new File("target/stub-server");
    /**
     * Held statically so every test class in the JVM reuses the one process.
     */
    private static Process server;

    /** The server stand-in with its sample data, on BASE_URL's port; its records land in SERVER_DIR. */
    public static synchronized void startServer() throws Exception {
        if (server != null && server.isAlive()) {
            return;
        }
        SERVER_DIR.mkdirs();
        File data = new File(SERVER_DIR, "data.json");
        // The data file is copied fresh only when a process is started; a running process is
        // reused as is.
        Files.copy(new File("stubs/server/sample-data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Deleting the old log makes records() start empty for this process.
        Files.deleteIfExists(new File(SERVER_DIR, "records.log").toPath());
        // The port comes from the BASE_URL string resource, so the app and the server agree;
        // Uri.getPort gives -1 if that URL has no explicit port.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL)).getPort();
        server = new ProcessBuilder("python3", "stubs/server/server.py", "" + port, data.getPath())
                .redirectErrorStream(true).redirectOutput(new File(SERVER_DIR, "server.out")).start();
        // The hook kills the process when the JVM exits, since nothing here stops it otherwise.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Up to 100 connection attempts 100 ms apart, about 10 s; a refused connection with a dead
        // process fails at once, pointing to server.out.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                assertTrue("the server stand-in stopped: see target/stub-server/server.out", server.isAlive());
                Thread.sleep(100);
            }
        }
        throw new AssertionError("the server stand-in did not answer on port " + port);
    }

    /** What the server stand-in recorded: logs and error reports, a line each. */
    public static String records() {
        File records = new File(SERVER_DIR, "records.log");
        try {
            // A missing log reads as the empty string, so contains checks simply fail until the
            // first record.
            return records.exists() ? new String(Files.readAllBytes(records.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main thread, as the server's answers and the ads' callbacks arrive, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms real sleep, letting network threads work, then a 10 ms
        // idle of the main looper to run their posted callbacks; the final check fails after
        // roughly 5 s of sleeping.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("waited 5 s in vain", done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The row at position, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 320 by 2000 px creates view holders for the rows that fit; a
        // position outside them yields null and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's menu button, then the menu's item. */
    public static void chooseFromMenu(View row, int itemId) {
        row.findViewById(R.id.imgMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly instead of clicking a displayed menu, then idle
        // runs anything it posted.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /** Answers the confirmation dialog with yes. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static Listdetail list(String id, String listID, String listName, String categoryID) {
        Listdetail list = new Listdetail();
        list.setId(id);
        list.setListID(listID);
        list.setListName(listName);
        list.setCategoryID(categoryID);
        list.setImageKey("image" + id);
        return list;
    }

    public static Videodetail video(String id, String videoID, String videosName, String listID) {
        Videodetail video = new Videodetail();
        video.setId(id);
        video.setVideoID(videoID);
        video.setVideosName(videosName);
        video.setVideoDuration("3:10");
        video.setGetFromList(listID);
        return video;
    }

    /** How many ads the ad stand-ins showed. */
    public static long adsShown() {
        // Counts log entries under the tag "Ads" whose message contains "shown".
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains("shown")).count();
    }
}
