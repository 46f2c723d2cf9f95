/*
 * Checks the first-use copy of the bundled database. The copy is absent at first, and the first
 * BStore query creates it at over 5 KB. Later writes go into that copy, and a copy of exactly 5 KB
 * is replaced by the bundled database.
 */
package com.lantevan.videos.deutschlernenmit8000videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lantevan.videos.deutschlernenmit8000videos.BLL.BCategory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    final Application app = RuntimeEnvironment.getApplication();
    final File copy = app.getDatabasePath(BStore.DATABASE_NAME);

    @Test
    public void theFirstStartCopiesTheBundledDatabaseAndLaterStartsKeepTheCopy() {
        assertFalse(copy.exists());
        assertEquals("No ads", new BStore(app).getByid(1).getName());
        assertTrue(copy.length() > 5 * 1024);

        // Writes after the copy land in it: the bundled categories table starts empty, and the
        // inserted history row reads back.
        new BHistory(app).insert(new history(0, "101"));
        assertTrue(new BCategory(app).getAll().isEmpty());
        assertEquals("101", new BHistory(app).getAll().get(0).getVideoDetail());
    }

    @Test
    public void aCopyOfFiveKilobytesOrLessIsReplacedByTheBundledOne() throws Exception {
        copy.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            // This writes exactly 5 * 1024 zero bytes, the boundary the test name calls "or less";
            // the four bundled store rows show the file was replaced.
            out.write(new byte[5 * 1024]);
        }
        assertEquals(4, new BStore(app).getAll().size());
    }
}
