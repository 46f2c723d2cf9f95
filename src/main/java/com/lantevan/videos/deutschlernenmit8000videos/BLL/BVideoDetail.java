/*
 * Reads and writes rows of the videodetail table in a SQLite file named by DATABASE_NAME. Before
 * SQLiteOpenHelper is set up, the main constructor asks an AssetDatabaseOpenHelper whether that
 * file exists and has it stored if not. Each method that touches the database opens it with
 * getWritableDatabase and closes it before returning, so a loop over many items opens and closes
 * it once per item. All reads go through readAll, which maps the first five columns of each row
 * into a Videodetail by position. Some queries bind values as arguments; others build SQL text
 * with escapeQuotes.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

public class BVideoDetail extends SQLiteOpenHelper {
    /**
     * The same name goes to super and to AssetDatabaseOpenHelper, so the file that is checked and
     * stored is the file that is later opened.
     */
    public static  final  String DATABASE_NAME = "database.v9.4.db";
    private static final String TABLE_NAME = "videodetail";
    /**
     * Set only by the main constructor; the other two constructors leave it null.
     */
    Context context;

    /**
     * SQLiteOpenHelper opens its file only on the first getWritableDatabase call, so the
     * StoreDatabase step here runs before any query. It runs only when checkDBExist reports false.
     */
    public BVideoDetail(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
        AssetDatabaseOpenHelper openHelper=new AssetDatabaseOpenHelper(context, DATABASE_NAME);
        if(!openHelper.checkDBExist()) {
            openHelper.StoreDatabase();
        }
    }

    /**
     * This constructor and the next skip the checkDBExist/StoreDatabase step and leave context
     * null.
     */
    public BVideoDetail(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public BVideoDetail(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    // Doubles single quotes so the value can be placed inside a '...' SQL literal
    private static String escapeQuotes(String value) {
        // A null value comes back as null, and concatenating it into a query gives the text null
        // between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Six values are bound in the order of the column list: id as it comes from the getter, four
     * text fields passed through XoaKitu, and categoryID.
     */
    public void Insert(Videodetail videoDetail) {
        String preFix = " INSERT INTO videodetail (id, videoID, videosName, videoDuration, getFromList, categoryID) VALUES (";
        String postFix = ");";

        String query = preFix + "?, ?, ?, ?, ?, ?" + postFix;
        Object[] args = new Object[] {
                videoDetail.getId(),
                new QText().XoaKitu(videoDetail.getVideoID()),
                new QText().XoaKitu(videoDetail.getVideosName()),
                new QText().XoaKitu(videoDetail.getVideoDuration()),
                new QText().XoaKitu(videoDetail.getGetFromList()),
                ""
        };

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query, args);
        db.close();
    }

    public void InsertIfNotExist(Videodetail videoDetail) {
        String query = "INSERT INTO videodetail(videoID,videosName,videoDuration,getFromList)" +
                "SELECT videoID,videosName,videoDuration,getFromList WHERE NOT EXISTS(SELECT * FROM videodetail WHERE videoID = \""
                + new QText().XoaKitu(videoDetail.getVideoID()) +"\",videosName = \""
                + new QText().XoaKitu(videoDetail.getVideosName())+"\",videoDuration = \""
                + new QText().XoaKitu(videoDetail.getVideoDuration()) + "\",getFromList = \""
                + new QText().XoaKitu(videoDetail.getGetFromList()) +"\");";
    }

    /**
     * Builds and returns the statement text without running it. No column list is given, so the
     * six values must follow the table's own column order; id and categoryID are not quoted and
     * the other four are wrapped in double quotes.
     */
    public String InsertIfNotUpdate(Videodetail videoDetail) {

        String preFix = "INSERT OR REPLACE INTO videodetail VALUES (";
        String postFix = ");";

        return preFix
                + new QText().XoaKitu(videoDetail.getId()) + ", \""
                + new QText().XoaKitu(videoDetail.getVideoID()) + "\", \""
                + new QText().XoaKitu(videoDetail.getVideosName())+"\", \""
                + new QText().XoaKitu(videoDetail.getVideoDuration()) + "\",\""
                + new QText().XoaKitu(videoDetail.getGetFromList()) +"\","
                + new QText().XoaKitu(videoDetail.getCategoryID())
                + postFix;
    }

    /**
     * Returns the statement text without running it. Unlike InsertIfNotUpdate, the id is written
     * as it stands, without XoaKitu, and categoryID is written as the empty literal "".
     */
    public String InsertStr(Videodetail videoDetail) {
        String preFix = " INSERT INTO videodetail (id, videoID, videosName, videoDuration, getFromList, categoryID) VALUES (";
        String postFix = ");";

        return preFix
                +videoDetail.getId() +",\""
                + new QText().XoaKitu(videoDetail.getVideoID()) +"\",\""
                + new QText().XoaKitu(videoDetail.getVideosName())+"\",\""
                + new QText().XoaKitu(videoDetail.getVideoDuration()) + "\",\""
                + new QText().XoaKitu(videoDetail.getGetFromList()) +"\",\"" + "" +"\"" + postFix;
    }

    public void UpdateAllByGetFromList(List<Videodetail> videodetailList) {
        // The key comes from the first item, so an empty list throws IndexOutOfBoundsException,
        // and the items are taken to share one getFromList.
        String getFromList = videodetailList.get(0).getGetFromList();
        removeByGetFromList(getFromList);
        for (Videodetail item: videodetailList) {
            Insert(item);
        }
    }

    /**
     * Deletes by id every row currently stored under listID, if any, then inserts the new items.
     */
    public void UpdateAllByListID(String listID, List<Videodetail> videodetailList) {
        // getByGetFromList returns null, not an empty list, when no row matches, hence the check.
        List<Videodetail> videodetails = getByGetFromList(listID);
        if (videodetails != null) {
            for (Videodetail item: videodetails) {
                // Deletes by id one row per call, each call opening and closing the database.
                Remove(item);
            }
        }
        for (Videodetail item: videodetailList) {
            Insert(item);
        }
    }

    public void Remove(Videodetail videoDetailRemove) {
        String sql = "DELETE FROM videodetail WHERE id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, new Object[] { videoDetailRemove.getId() });
        db.close();
    }



    /**
     * The id is bound as an argument, so it needs no quoting; only the first matching row is
     * returned, or null if none matches.
     */
    public Videodetail getByid(String id) {
        String query = "SELECT  * FROM videodetail WHERE id = ?";
        List<Videodetail> videodetails = readAll(query, new String[] { id });

        if(videodetails.size() > 0) {
            return videodetails.get(0);
        } else {
            return  null;
        }
    }

    public Videodetail getByVideoID(String videoID) {
        // LIKE with no wildcard matches the whole value, ignoring ASCII case by SQLite default; a
        // % or _ inside videoID acts as a wildcard.
        String query = "WHERE videoID like '"+escapeQuotes(videoID)+"' limit 1";
        List<Videodetail> videodetails = getAll(query);

        if(videodetails.size() > 0) {
            return videodetails.get(0);
        } else {
            return  null;
        }
    }

    public List<Videodetail> getAll() {
        return getAll("");
    }

    public List<Videodetail> getAll(String suffix) {
        return getAll(suffix, "");
    }

    public List<Videodetail> getAll(String suffix, String suffixSelect ) {
        // The suffix follows the table name, so getAll("WHERE id = 3") runs "SELECT  * FROM
        // videodetail WHERE id = 3".
        String query = "SELECT  * FROM videodetail "+ suffix;
        return getAll(query, suffix, suffixSelect);
    }

    public List<Videodetail> getByGetFromList(String getFromList) {
        // Doubling quotes keeps a value such as O'Neil inside the literal: it becomes 'O''Neil'.
        String query = "WHERE getFromList = '"+escapeQuotes(getFromList)+"'";
        List<Videodetail> videodetails = getAll(query);

        if(videodetails.size() > 0) {
            return videodetails;
        } else {
            return  null;
        }
    }

    public List<Videodetail> getByGetFromListWithHistory(String getFromList) {
        // SELECT * on a join lists A's columns first, so readAll's positional reads still fill the
        // videodetail fields. A video yields one row per matching History row.
        String query = "SELECT * FROM videoDetail A INNER JOIN History B ON A.id = B.videoDetail WHERE getFromList = '"+escapeQuotes(getFromList)+"'";
        return getAll(query, "", "");
    }

    public List<Videodetail> getByGetFromListWithoutHistory(String getFromList) {
        // The LEFT JOIN with B.videoDetail IS NULL keeps only videos that have no History row.
        String query = "SELECT * FROM videoDetail A LEFT JOIN History B ON A.id = B.videoDetail WHERE getFromList = '"+escapeQuotes(getFromList)+"' AND B.videoDetail IS NULL ";
        return getAll(query, "", "");
    }

    public List<Videodetail> getNewest() {
        // Returns up to 100 videos with no History row, in a new random order on each call.
        String query = "SELECT * FROM videoDetail A LEFT JOIN (select * from History GROUP BY id ORDER BY RANDOM()) B ON A.id = B.videoDetail WHERE B.videoDetail IS NULL ORDER BY  RANDOM() DESC Limit 100 ";
        return getAll(query, "", "");
    }

    public Videodetail getVideoDetailMaxID() {
        String query = " select * from videodetail ORDER BY id DESC LIMIT 1";
        List<Videodetail> videodetails = getAll(query, "","");
        // An empty table gives an empty list, so get(0) throws IndexOutOfBoundsException.
        return videodetails.get(0);
    }

    public void  removeByGetFromList(String getFromList) {
        String query = "DELETE FROM videodetail WHERE getFromList = '"+escapeQuotes(getFromList)+"'";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Runs query as given through readAll, with no bound arguments.
     */
    public List<Videodetail> getAll( String query, String suffix, String suffixSelect ) {
        return readAll(query, null);
    }

    private List<Videodetail> readAll(String query, String[] selectionArgs) {
        // A query with no rows yields this empty list, never null.
        List<Videodetail>videoDetails = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, selectionArgs);

        if(cursor.moveToFirst()) {
            do {
                Videodetail videoDetail = new Videodetail();

                // The id column is read as an int and turned into text, so 42 becomes "42".
                // categoryID is never read, so it stays at its default in every result.
                videoDetail.setId(""+cursor.getInt(0));
                videoDetail.setVideoID(cursor.getString(1));
                videoDetail.setVideosName(cursor.getString(2));
                videoDetail.setVideoDuration(cursor.getString(3));
                videoDetail.setGetFromList(cursor.getString(4));


                videoDetails.add(videoDetail);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database it came from.
        if(cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return videoDetails;
    }

    /**
     * Changes the row only if id matches and at least one column differs from its new value, a
     * NULL included. Example: if only the duration changes, the row is updated.
     */
    public void Update(Videodetail videoDetail) {
        // Each value is passed through XoaKitu once and the same result is used for both the SET
        // part and the IS NOT checks.
        String videoID = new QText().XoaKitu(videoDetail.getVideoID());
        String videosName = new QText().XoaKitu(videoDetail.getVideosName());
        String videoDuration = new QText().XoaKitu(videoDetail.getVideoDuration());
        String getFromList = new QText().XoaKitu(videoDetail.getGetFromList());

        String sql = "UPDATE videodetail"
                + " SET videoID    = ?"
                + ", videosName      = ?"
                + ", videoDuration  = ?"
                + ", getFromList    = ?";

        sql = sql + " WHERE id       = ?"
                + " AND (videoID        IS NOT ?"
                + " OR videosName      IS NOT ?"
                + " OR videoDuration  IS NOT ?"
                + " OR getFromList    IS NOT ?) ";

        // Order follows the placeholders: four SET values, then id, then the same four values for
        // the IS NOT checks.
        Object[] args = new Object[] {
                videoID, videosName, videoDuration, getFromList,
                videoDetail.getId(),
                videoID, videosName, videoDuration, getFromList
        };

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, args);
        db.close();
    }

    /**
     * No tables are created here, so every query relies on the videodetail and History tables
     * already existing in the file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * The main constructor always passes version 1 and nothing is done here, so no schema
     * migration ever runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
