/*
 * Reads and writes the store table of database.v9.4.db, rows of (id, name, detail, money, paid,
 * countads). The main constructor runs AssetDatabaseOpenHelper so the file is copied from assets
 * first. insert deletes by id and adds a new row, update rewrites all fields of one id, and paid
 * sets only the paid column. Every call opens and closes the database itself.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.DTO.store;

import java.util.ArrayList;
import java.util.List;

public class BStore extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "database.v9.4.db";
	private static final String TABLE_NAME = "store";
	Context context;

	public BStore(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		AssetDatabaseOpenHelper dbOpenHelper = new AssetDatabaseOpenHelper(
				context, DATABASE_NAME);

		// Copies again only if the file is still under 6144 bytes after the helper's own check.
		if (!dbOpenHelper.checkDBExist()) {
			dbOpenHelper.StoreDatabase();
		}

	}

	public BStore(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public BStore(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * The id is bound as it is, not through String.valueOf as the other writes do.
	 */
	public void delete(store obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL(" DELETE from " + TABLE_NAME
					+ " where id = ?;", new Object[] { obj.getId() });
		} finally {
			db.close();
		}
	}

	/**
	 * The default ordering puts the highest id first.
	 */
	public List<store> getAll() {
		return this.getAll(" ORDER BY id DESC");
	}

	public List<store> getAll(String where) {
		List<store> lsobj = new ArrayList<store>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " " + where;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					store obj = new store();
					// Columns are read by position, the same order insert writes them after the
					// id.
					obj.setId(cursor.getInt(0));
					{
						obj.setName(cursor.getString(1));
						obj.setDetail(cursor.getString(2));
						obj.setMoney(cursor.getString(3));
						obj.setPaid(cursor.getString(4));
						obj.setCountads(cursor.getString(5));
					}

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
	 * Returns the row with that id, or null.
	 */
	public store getByid(int id) {

		List<store> objs = this
				.getAll("WHERE id = " + id);

		if (objs.size() > 0) {
			return objs.get(0);
		}
		return null;

	}

	public void insert(store obj) {

		// The matching row is removed first. Name, detail, money, paid and countads are bound after
		// the null id.
		delete(obj);
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("INSERT INTO " + TABLE_NAME + " values" + "(null, ?, ?, ?, ?, ?);",
					new Object[] { String.valueOf(obj.getName()), String.valueOf(obj.getDetail()),
							String.valueOf(obj.getMoney()), String.valueOf(obj.getPaid()),
							String.valueOf(obj.getCountads()) });
		} finally {
			db.close();
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Stores the text 'true', not a boolean, with the id concatenated into the SQL. It returns
	 * true whenever execSQL does not throw; a failure surfaces as an exception, never as false.
	 */
	public boolean paid(store obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("update store set paid = 'true' where id = " + obj.getId()) ;
		} finally {
			db.close();
		}

		return true;

	}

	/**
	 * Fields are bound as text, so nulls become "null"; the id is appended to the SQL, and when no
	 * row has it nothing changes.
	 */
	public void update(store obj) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL("UPDATE store SET name = ?, detail = ?, money = ?, paid = ?, countads = ? " +" WHERE id = " + obj.getId(),
					new Object[] { String.valueOf(obj.getName()), String.valueOf(obj.getDetail()),
							String.valueOf(obj.getMoney()), String.valueOf(obj.getPaid()),
							String.valueOf(obj.getCountads()) });
		} finally {
			db.close();
		}
	}
}
