/*
 * Checks QText's interstitial pacing, which it keeps as a count in store row one and stops once
 * that row is paid. It also checks QText's parsing of JSON arrays into Listdetail and Videodetail
 * lists.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static com.lantevan.videos.deutschlernenmit8000videos.TestSupport.adsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QTextTest {
    final Application app = RuntimeEnvironment.getApplication();
    final QText qText = new QText(app);

    private String countads() {
        return new BStore(app).getByid(1).getCountads();
    }

    @Test
    public void interstitialsShowOnEverySecondOrFourthCallCountedInStoreRowOneUntilItIsPaid() {
        // Starting from "0", the plain call only raises the count to "1"; the Facebook call at "1"
        // then shows an ad and resets the count to "0".
        qText.showAds_InterstitialAd(app);
        TestSupport.idle();
        assertEquals(0, adsShown());
        assertEquals("1", countads());
        qText.showAds_InterstitialAdFacebook(app);
        TestSupport.idle();
        assertEquals(1, adsShown());
        assertEquals("0", countads());

        // Starting again from "0", showAds_InterstitialAd_next shows an ad only on its fourth
        // call, so adsShown stays at 1 for calls one to three and then becomes 2.
        for (int call = 1; call <= 4; call++) {
            qText.showAds_InterstitialAd_next(app);
            TestSupport.idle();
            assertEquals(call == 4 ? 2 : 1, adsShown());
        }

        // Once row one is paid, eight more calls of both kinds show nothing and the count stays at
        // "0".
        new BStore(app).paid(new BStore(app).getByid(1));
        for (int call = 1; call <= 4; call++) {
            qText.showAds_InterstitialAd_next(app);
            qText.showAds_InterstitialAd(app);
        }
        TestSupport.idle();
        assertEquals(2, adsShown());
        assertEquals("0", countads());
    }

    @Test
    public void parsingKeepsEveryElementAndBrokenTextGivesNone() {
        List<Listdetail> lists = qText.parseText2Objects_listdetail("[{\"id\":\"11\",\"listID\":\"PL-a\"},{\"id\":\"12\",\"listID\":\"PL-b\"}]");
        assertEquals(2, lists.size());
        assertEquals("PL-b", lists.get(1).getListID());
        List<Videodetail> videos = qText.parseText2Objects_videodetail("[{\"id\":\"101\",\"getFromList\":\"PL-a\"}]");
        assertEquals("PL-a", videos.get(0).getGetFromList());
        // Text that is not a JSON array parses to an empty list rather than to null or an
        // exception.
        assertTrue(qText.parseText2Objects_videodetail("not a list").isEmpty());
    }
}
