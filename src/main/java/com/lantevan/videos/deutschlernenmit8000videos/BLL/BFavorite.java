/*
 * Keeps favorites as rows of (id, listDetail) in the favorite table of database.v9.4.db. add first
 * calls delete, so a listDetail value is stored once, and clear walks getAll and deletes row by
 * row. All reads pass through getAll(where, orderBy), whose where argument is appended raw and can
 * carry ORDER BY and LIMIT as well as a WHERE clause. Unlike the category, history and store
 * helpers, this constructor does not start the asset copy, so it relies on the file having been
 * copied already.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.DTO.favorite;

import java.util.ArrayList;
import java.util.List;

public class BFavorite extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "database.v9.4.db";
	private static final String TABLE_NAME = "favorite";
	Context context;

	public BFavorite(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;

	}

	public BFavorite(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public BFavorite(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * The null id is left for SQLite to assign; the VALUES list assumes the table has exactly two
	 * columns.
	 */
	public void add(favorite obj) {
		this.delete(obj);
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("INSERT INTO " + TABLE_NAME + " values" + "(null, ?);",
					new Object[] { String.valueOf(obj.getListDetail()) });
		} finally {
			db.close();
		}

	}

	/**
	 * Deletes by each row's listDetail, one open and close per row; an empty table does nothing.
	 */
	public void clear() {

		List<favorite> allfav = this.getAll();
		for (favorite history : allfav) {
			this.delete(history);
		}

	}

	public void delete(favorite obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// LIKE treats the bound value as a pattern, so % or _ in it match other rows too, and
			// ASCII letters match regardless of case.
			db.execSQL(" DELETE from " + TABLE_NAME
					+ " where listDetail like ?;",
					new Object[] { String.valueOf(obj.getListDetail()) });
		} finally {
			db.close();
		}
	}

	public List<favorite> getAll() {
		return this.getAll("");
	}

	public List<favorite> getAll(String where) {
		return this.getAll(where, "");
	}

	public List<favorite> getAll(String where,
			String orderBy) {
		List<favorite> lsobj = new ArrayList<favorite>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " " + where;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					favorite obj = new favorite();
					obj.setId(cursor.getInt(0));
					obj.setListDetail(cursor.getString(1));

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
	 * getAllLimit(3) runs SELECT * FROM favorite  ORDER BY id DESC LIMIT 3, the three rows with
	 * the highest ids.
	 */
	public List<favorite> getAllLimit(int count) {

		return this.getAll(" ORDER BY id DESC LIMIT " + count, "");
	}

	/**
	 * Returns a list of at most one element, or null rather than an empty list when nothing
	 * matches; sqlEscapeString wraps the value in single quotes and doubles any quote inside it.
	 */
	public List<favorite> getByListDetail(String listDetail) {
		
		List<favorite> ls = this.getAll(" WHERE listDetail like "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(listDetail)) + " Limit 1");
		if(ls.size() == 0) return null;
		else return ls;
	}

	/**
	 * Returns the single row with that id, or null.
	 */
	public favorite getByid(int id) {

		List<favorite> objs = this
				.getAll(" WHERE id = " + id + " limit 1;");

		if (objs.size() > 0) {
			return objs.get(0);
		}
		return null;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	
}
