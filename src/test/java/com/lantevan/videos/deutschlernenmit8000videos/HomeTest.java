/*
 * Drives MainActivity against the server TestSupport starts before each test. Cells are read
 * through the adapter's getView rather than a laid-out grid. Three areas are covered: the
 * local-then-server loading with saving, what a tap on each kind of cell starts, and the banner
 * count while no-ads is unpaid.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.adsShown;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.GridAdapter;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BCategory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home;
    GridView grid;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /**
     * image and stt are derived from the id, so only the id and the name vary between calls.
     */
    private static Category category(String id, String name) {
        Category category = new Category();
        category.setId(id);
        category.setCategoryName(name);
        category.setImage("icon" + id);
        category.setStt(id);
        return category;
    }

    private void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).create().get();
        grid = (GridView) home.findViewById(R.id.grid);
    }

    private CharSequence shownName(int cell) {
        // Asks the adapter for the cell's view directly, so the grid never needs a layout pass.
        return ((TextView) grid.getAdapter().getView(cell, null, grid).findViewById(R.id.txtName)).getText();
    }

    private Intent tap(int cell) {
        // Clicks the cell's icon view and returns the activity that was started, or null when the
        // tap started none.
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.icons).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheLocalCategoriesAtOnceThenTheServersAndSavesThem() throws Exception {
        // The store is seeded before the activity exists, so the synchronous first pass shows only
        // this category.
        new BCategory(RuntimeEnvironment.getApplication()).UpdateAll(Collections.singletonList(category("9", "Kept from last time")));
        openHome();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Kept from last time", shownName(0));

        // The server's five categories replace the seeded one and are saved in the same order as
        // shown.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        assertEquals("Watched videos", shownName(0));
        assertEquals("At the restaurant", shownName(4));
        List<Category> saved = new BCategory(home).getAll();
        assertEquals(5, saved.size());
        assertEquals("Greetings", saved.get(2).getCategoryName());
    }

    @Test
    public void gridTapsOpenWatchedVideosTodaysVideosACategorysTabsOrTheVersion() throws Exception {
        openHome();
        waitFor(() -> grid.getAdapter().getCount() == 5);

        // While history is empty, cell 0 only shows a toast; after one history row, the same tap
        // opens ListVideo in mode "0".
        assertNull(tap(0));
        assertEquals("You don't have watched Videos right now", ShadowToast.getTextOfLatestToast());
        new BHistory(home).insert(new history(0, "101"));
        Intent watched = tap(0);
        assertEquals(ListVideo.class.getName(), watched.getComponent().getClassName());
        assertEquals("0", watched.getStringExtra("variable"));

        Intent today = tap(1);
        assertEquals(ListVideo.class.getName(), today.getComponent().getClassName());
        assertEquals("1", today.getStringExtra("variable"));

        Intent tabs = tap(2);
        assertEquals(ListVideoWithTabs.class.getName(), tabs.getComponent().getClassName());
        assertEquals("Greetings", ((Category) tabs.getSerializableExtra("category")).getCategoryName());

        // With 32 categories, the grid's last cell is at index 31, and tapping it shows the
        // version toast instead of starting an activity.
        List<Category> many = new ArrayList<>();
        for (int i = 1; i <= 32; i++) {
            many.add(category("" + i, "Category " + i));
        }
        ((GridAdapter) grid.getAdapter()).updateNew(many);
        assertNull(tap(31));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Version name:1.0"));
    }

    @Test
    public void homeLoadsBothBannersWhileTheNoAdsItemIsUnpaid() {
        openHome();
        TestSupport.idle();
        // The count is two because MainActivity.onCreate calls both showAds and showAdsFacebook.
        assertEquals(2, adsShown());
    }
}
