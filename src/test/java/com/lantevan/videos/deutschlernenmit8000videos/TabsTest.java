/*
 * Exercises the tabbed screen for one category against the local server and the app's local
 * database. Each test seeds the database through the BLL classes, opens the screen with openTabs,
 * switches pages with page, and drives rows through their popup menus and confirmation dialogs.
 * Results are checked in the views, the database, started intents, toasts and the server's
 * records. Page 0 shows lists, 1 favourites, 2 history and 3 the store.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.adsShown;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.chooseFromMenu;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.confirm;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.list;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.records;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.row;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.video;
import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.SectionsPagerAdapter;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BFavorite;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BListDetail;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.favorite;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Fragment.ListVideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openTabs; tests reach the started activity and its next intents through it.
     */
    ActivityController<ListVideoWithTabs> controller;
    ViewPager pager;

    /**
     * startServer returns at once when its process is already running, so only the first test in
     * the JVM starts it and later tests share its state.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    /**
     * The category carries only its id; setup drives the activity up to resumed, so its pager
     * exists afterwards.
     */
    private void openTabs(String categoryId) {
        Category category = new Category();
        category.setId(categoryId);
        Intent intent = new Intent(app, ListVideoWithTabs.class).putExtra("category", category);
        controller = Robolectric.buildActivity(ListVideoWithTabs.class, intent).setup();
        pager = (ViewPager) controller.get().findViewById(R.id.pager);
    }

    private RecyclerView page(int position) {
        // Switching pages and idling the main looper lets the pager create the target page's
        // fragment view before it is read.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            TestSupport.idle();
        }
        return (RecyclerView) ((SectionsPagerAdapter) pager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.my_recycler_view);
    }

    private static CharSequence name(View row) {
        return ((TextView) row.findViewById(R.id.txtNameVideo)).getText();
    }

    @Test
    public void aCategoryOpensOnTheServersListsReplacingAndSavingTheStoredOnesAndRefreshReloadsThem() throws Exception {
        // A stored list with id 99 for category 3 is seeded first; after loading, both the adapter
        // and the database hold 2, the server's lists, so the stored one was dropped and the new
        // ones saved.
        new BListDetail(app).InsertAll(Collections.singletonList(list("99", "PL-old", "Stored list", "3")));
        openTabs("3");
        RecyclerView lists = page(0);
        waitFor(() -> lists.getAdapter().getItemCount() == 2);
        assertEquals("Saying hello", name(row(lists, 0)));
        assertEquals("3 Videos", ((TextView) row(lists, 0).findViewById(R.id.txtTimeVideo)).getText());
        assertEquals(2, new BListDetail(app).getByCategoryID("3").size());
        // The server records each request; on the first page the log line carries tab=1.
        waitFor(() -> records().contains("log\tac=Tabs&cat=3&tab=1&func=loadData"));

        // Emptying the category in the database and calling onRefresh directly shows the reload by
        // the database filling back to 2.
        new BListDetail(app).removeByCategoryID("3");
        ((ListVideosFragment) ((SectionsPagerAdapter) pager.getAdapter()).getItem(0)).onRefresh();
        waitFor(() -> new BListDetail(app).getByCategoryID("3").size() == 2);
    }

    @Test
    public void theStoredListsShowAtOnceAndStayWhenTheServerHasNone() throws Exception {
        new BListDetail(app).InsertAll(Collections.singletonList(list("98", "PL-mine", "Only stored here", "1")));
        openTabs("1");
        RecyclerView lists = page(0);
        // Category 1 gets no lists from the server; waiting for the fetchData record and idling
        // lets that answer be handled before the single stored row is checked.
        waitFor(() -> records().contains("log\tac=Tabs&cat=1&tab=1&func=fetchData"));
        TestSupport.idle();
        assertEquals("Only stored here", name(row(lists, 0)));
        assertEquals(1, lists.getAdapter().getItemCount());
        assertEquals("Only stored here", new BListDetail(app).getByCategoryID("1").get(0).getListName());
    }

    @Test
    public void aListRowsMenuAddsAndRemovesAFavouriteUpdatesTheListsVideosAndOpensIt() throws Exception {
        openTabs("3");
        RecyclerView lists = page(0);
        waitFor(() -> lists.getAdapter().getItemCount() == 2);
        View row = row(lists, 0);

        // Favouriting stores the list's own id, "11", not its playlist id; the menu title then
        // switches to the removal wording, and choosing the item again deletes it.
        chooseFromMenu(row, R.id.favorite);
        assertEquals("11", new BFavorite(app).getAll().get(0).getListDetail());
        assertEquals("Added to favourites: 'Saying hello'", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.imgMenu).performClick();
        assertEquals("Remove from favourites", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.favorite).getTitle());
        chooseFromMenu(row, R.id.favorite);
        assertTrue(new BFavorite(app).getAll().isEmpty());

        // The update item fetches the playlist's videos; waitFor polls until getByGetFromList
        // returns non-null, then all 3 are checked.
        chooseFromMenu(row, R.id.update);
        waitFor(() -> new BVideoDetail(app).getByGetFromList("PL-greetings-basic") != null);
        assertEquals(3, new BVideoDetail(app).getByGetFromList("PL-greetings-basic").size());

        // Open starts ListVideo with "variable" set to "2" and the row's Listdetail as the
        // serializable "obj" extra.
        chooseFromMenu(row, R.id.open);
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ListVideo.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("variable"));
        assertEquals("PL-greetings-basic", ((Listdetail) open.getSerializableExtra("obj")).getListID());
    }

    @Test
    public void theFavouritesTabOpensAndRemovesOneOrAllAfterConfirmation() throws Exception {
        new BListDetail(app).InsertAll(Arrays.asList(list("11", "PL-greetings-basic", "Saying hello", "3"), list("12", "PL-greetings-formal", "Formal greetings", "3")));
        new BFavorite(app).add(new favorite(0, "11"));
        new BFavorite(app).add(new favorite(0, "12"));
        openTabs("3");
        // Of the two favourites, the one added last, for list 12, is the first row.
        RecyclerView favourites = page(1);
        assertEquals("Formal greetings", name(row(favourites, 0)));

        chooseFromMenu(row(favourites, 0), R.id.open);
        assertEquals("PL-greetings-formal", ((Listdetail) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("obj")).getListID());

        // Removal waits for the dialog: the database still holds both favourites until confirm
        // taps yes.
        chooseFromMenu(row(favourites, 0), R.id.favorite);
        assertEquals(2, new BFavorite(app).getAll().size());
        confirm();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertEquals("11", new BFavorite(app).getAll().get(0).getListDetail());
        assertEquals("Saying hello", name(row(favourites, 0)));

        // Clearing empties both the database and the adapter after confirmation.
        chooseFromMenu(row(favourites, 0), R.id.clear);
        confirm();
        assertTrue(new BFavorite(app).getAll().isEmpty());
        assertEquals(0, favourites.getAdapter().getItemCount());
    }

    @Test
    public void theHistoryTabPlaysReportsAndRemovesOneOrAllAfterConfirmation() throws Exception {
        // Videos 101 and 102 are stored for one playlist and both enter the history, 102 last, so
        // it heads the tab.
        new BVideoDetail(app).UpdateAllByGetFromList(Arrays.asList(video("101", "vid-hallo", "Hallo", "PL-greetings-basic"), video("102", "vid-morgen", "Morgen", "PL-greetings-basic")));
        new BHistory(app).insert(new history(0, "101"));
        new BHistory(app).insert(new history(0, "102"));
        openTabs("3");
        RecyclerView watched = page(2);
        assertEquals("Morgen", name(row(watched, 0)));

        chooseFromMenu(row(watched, 0), R.id.play);
        assertEquals("102", ((Videodetail) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("obj")).getId());

        // Reporting sends the video's videoID to the server, which records it as an error line.
        chooseFromMenu(row(watched, 0), R.id.report);
        waitFor(() -> records().contains("log\terror = vid-morgen"));

        chooseFromMenu(row(watched, 0), R.id.remove);
        confirm();
        assertEquals("101", new BHistory(app).getAll().get(0).getVideoDetail());
        // After removing 102, the remaining entry is still found under id 1.
        assertEquals("101", new BHistory(app).getByid(1).getVideoDetail());
        assertEquals("Hallo", name(row(watched, 0)));

        chooseFromMenu(row(watched, 0), R.id.clear);
        confirm();
        assertTrue(new BHistory(app).getAll().isEmpty());
        assertEquals(0, watched.getAdapter().getItemCount());
    }

    @Test
    public void theStoreTabListsTheItemsAndPayingItemOneTurnsTheAdsOff() {
        openTabs("3");
        RecyclerView store = page(3);
        assertEquals(4, store.getAdapter().getItemCount());
        View noAds = row(store, 0);
        assertEquals("No ads", name(noAds));
        assertEquals("$1.99", ((TextView) noAds.findViewById(R.id.btnPay)).getText());

        // Paying item 1 sets only its paid flag to "true"; inserting item 2 again keeps the count
        // at 4, and getAll then lists "Supporter" first.
        noAds.findViewById(R.id.btnPay).performClick();
        assertEquals("true", new BStore(app).getByid(1).getPaid());
        assertEquals("false", new BStore(app).getByid(2).getPaid());
        new BStore(app).insert(new BStore(app).getByid(2));
        assertEquals(4, new BStore(app).getAll().size());
        assertEquals("Supporter", new BStore(app).getAll().get(0).getName());

        // Clearing the log makes adsShown count only ads from the two activities built next; with
        // item 1 paid, it must stay at 0 and item 1's ad count at "0".
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Reusing the first controller's intent reopens the tabs for the same category.
        Robolectric.buildActivity(ListVideoWithTabs.class, controller.get().getIntent()).setup();
        TestSupport.idle();
        assertEquals(0, adsShown());
        assertEquals("0", new BStore(app).getByid(1).getCountads());
    }
}
