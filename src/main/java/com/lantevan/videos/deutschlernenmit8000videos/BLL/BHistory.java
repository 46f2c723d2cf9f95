/*
 * Records watched videos as rows of (id, videoDetail) in the history table of database.v9.4.db.
 * insert removes any row with the same videoDetail before adding a new one, so each value appears
 * once, and the delete overloads match either a history's videoDetail or a Videodetail's id
 * against that column. Two read paths exist: getAll(where) appends its argument raw and defaults
 * to highest id first, while gethistorys always appends order by id desc, so its argument may only
 * be a WHERE clause. Each call opens and closes the database on its own.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;

import java.util.ArrayList;
import java.util.List;

public class BHistory extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "database.v9.4.db";
	private static final String TABLE_NAME = "history";
	Context context;

	/**
	 * Runs the asset copy check first, so the history table is read from the copied file.
	 */
	public BHistory(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		AssetDatabaseOpenHelper dbOpenHelper = new AssetDatabaseOpenHelper(
				context, DATABASE_NAME);

		if (!dbOpenHelper.checkDBExist()) {
			dbOpenHelper.StoreDatabase();
		}

	}

	public BHistory(Context context, String name, SQLiteDatabase.CursorFactory factory,
					int version) {
		super(context, name, factory, version);
	}

	public BHistory(Context context, String name, SQLiteDatabase.CursorFactory factory,
					int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * Loads every row first, then deletes by videoDetail one row at a time; an empty table does
	 * nothing.
	 */
	public void Clear() {

		List<history> allfav = this.getAll();
		for (history history : allfav) {
			this.delete(history);
		}

	}

	/**
	 * LIKE treats the stored text as a pattern, so % or _ in it can match other rows, and ASCII
	 * case is ignored.
	 */
	public void delete(history obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL(" DELETE from " + TABLE_NAME
					+ " where videodetail like ?;",
					new Object[] { String.valueOf(obj.getVideoDetail()) });
		} finally {
			db.close();
		}
	}

	/**
	 * The video's id, as text, is compared with LIKE against the videoDetail column, so this
	 * removes the history entry stored under that id.
	 */
	public void delete(Videodetail object) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL(" DELETE from " + TABLE_NAME
					+ " where videoDetail like ?;",
					new Object[] { String.valueOf(object.getId()) });
		} finally {
			db.close();
		}

	}

	/**
	 * ORDER BY id DESC puts the highest ids first.
	 */
	public List<history> getAll() {
		return this.getAll(" ORDER BY id DESC");
	}

	public List<history> getAll(String where) {
		List<history> lsobj = new ArrayList<history>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " " + where;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					history obj = new history();
					obj.setId(cursor.getInt(0));
					obj.setVideoDetail(cursor.getString(1));

					lsobj.add(obj);
				} while (cursor.moveToNext());
			}

		} finally {
			// close cursor before use otherwise you will get an exception.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			db.close();
		}

		return lsobj;
	}

	/**
	 * getAllLimit(5) returns at most five rows, highest ids first.
	 */
	public List<history> getAllLimit(int count) {

		return this.getAll(" ORDER BY id DESC LIMIT " + count);
	}

	/**
	 * Uses = instead of LIKE, so the match is exact and case-sensitive; returns the first row or
	 * null.
	 */
	public history getByIdVideoDetail(String videoDetail) {

		List<history> allfav = this.getAll(" WHERE videoDetail = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(videoDetail)) + " limit 1");
		if (allfav.size() > 0)
			return allfav.get(0);
		return null;

	}


	/**
	 * Goes through gethistorys, so id 7 gives SELECT * FROM history WHERE id = 7 order by id desc.
	 */
	public history getByid(int id) {

		List<history> objs = this
				.gethistorys("WHERE id = " + id);

		if (objs.size() > 0) {
			return objs.get(0);
		}
		return null;

	}

	public List<history> gethistorys() {
		return this.gethistorys("");
	}

	public List<history> gethistorys(String where) {
		return this.gethistorys(where, "");
	}

	public List<history> gethistorys(String where, String orderBy) {
		List<history> lsobj = new ArrayList<history>();
		// `where` goes before "order by id desc", so it holds a WHERE clause or nothing. orderBy is
		// not used.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME
				+ " " + where + " order by id desc";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					history obj = new history();
					obj.setId(cursor.getInt(0));
					obj.setVideoDetail(cursor.getString(1));

					lsobj.add(obj);
				} while (cursor.moveToNext());
			}

		} finally {
			// close cursor before use otherwise you will get an exception.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			db.close();
		}

		return lsobj;
	}

	/**
	 * Deleting first keeps one row per videoDetail. The id is left null for SQLite to assign, so
	 * if ids grow with each insert, a re-inserted video moves to the front of getAll().
	 */
	public void insert(history obj) {

		delete(obj);
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("INSERT INTO " + TABLE_NAME + " values" + "( null, ?);",
					new Object[] { String.valueOf(obj.getVideoDetail()) });
		} finally {
			db.close();
		}

	}

	/**
	 * Left empty: the tables are expected to exist already in the file copied from assets.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
