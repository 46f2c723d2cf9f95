/*
 * Runs the app's home screen under Robolectric with native graphics, after starting the local
 * server that answers its requests. It polls until the category grid fills, reads each cell's name
 * through the grid's adapter, and renders the window's root view into a PNG.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not a test: starts the launcher as a user would, against the server
 * stand-in, prints the categories the home screen shows and writes its screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.grid);
        // The categories arrive from the server asynchronously, so this polls, running the main
        // looper, until the adapter holds at least one.
        TestSupport.waitFor(() -> grid.getAdapter().getCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("The home screen shows these categories:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a row for any position, so categories outside
            // the visible area print too.
            System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtName)).getText());
        }
        View screen = home.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(screenshot));
        // startServer has already created target through its mkdirs, so the file can be opened
        // here.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the home screen: target/home.png");
    }
}
