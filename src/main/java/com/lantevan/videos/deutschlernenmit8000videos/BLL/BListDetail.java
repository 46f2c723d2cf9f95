/*
 * Manages the listDetail table of database.v9.4.db, rows of (id, listID, listName, categoryID,
 * imageKey). Writes go through bound-parameter statements (Insert, Remove, Update,
 * removeByCategoryID) that each open and close the database, and the bulk methods combine them:
 * InsertAll replaces rows one id at a time, and UpdateAllByCategoryId clears one category then
 * inserts. InsertIfNotUpdate and InsertStr only build SQL text for a caller to run. getAll fills
 * each list's video count with a further BVideoDetail query per row, and the lookup methods wrap
 * getAll with quoted filters.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

public class BListDetail extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "database.v9.4.db";
	private static final String TABLE_NAME = "listDetail";
	Context context;

	public BListDetail(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		// copies the bundled database on first use
		new AssetDatabaseOpenHelper(context, DATABASE_NAME);
	}

	public BListDetail(Context context, String name, SQLiteDatabase.CursorFactory factory,
					   int version) {
		super(context, name, factory, version);
	}

	public BListDetail(Context context, String name, SQLiteDatabase.CursorFactory factory,
					   int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * Values are bound as text via String.valueOf, so a null field becomes the string "null".
	 */
	public void Insert(Listdetail obj) {
		String sql = "INSERT INTO " + TABLE_NAME
				+ " (id, listID, listName,categoryID,imageKey) VALUES (?"
				+ ",?,?,?,?)";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(obj.getId()), String.valueOf(obj.getListID()),
				String.valueOf(obj.getListName()), String.valueOf(obj.getCategoryID()),
				String.valueOf(obj.getImageKey()) });
		db.close();
	}

	/**
	 * Remove then Insert per item works as an upsert by id. If the list holds an id twice, the
	 * later item's values win, and nothing runs in a transaction.
	 */
	public void InsertAll(List<Listdetail> List) {

		for (Listdetail ListDetail : List) {
			Remove(ListDetail);
			Insert(ListDetail);
		}

	}

	/**
	 * Returns the statement instead of running it. Values go in table column order, each passed
	 * through QText.XoaKitu; id is unquoted and the rest are wrapped in double quotes. INSERT OR
	 * REPLACE drops any row that clashes on a unique key before inserting.
	 */
	public String InsertIfNotUpdate(Listdetail obj) {
		return "INSERT OR REPLACE INTO " + TABLE_NAME + " VALUES ("
				+ new QText().XoaKitu(obj.getId()) + ", \""
				+ new QText().XoaKitu(obj.getListID()) + "\", \""
				+ new QText().XoaKitu(obj.getListName()) + "\", \""
				+ new QText().XoaKitu(obj.getCategoryID()) + "\",\""
				+ new QText().XoaKitu(obj.getImageKey()) + "\");";
	}

	/**
	 * Builds the same values as InsertIfNotUpdate but as a plain INSERT with named columns, so, if
	 * id is a key, running it fails for an id that already exists.
	 */
	public String InsertStr(Listdetail ListDetail) {
		return "INSERT INTO " + TABLE_NAME
				+ " (id, listID, listName,categoryID,imageKey) VALUES ("
				+ new QText().XoaKitu(ListDetail.getId()) + ",\""
				+ new QText().XoaKitu(ListDetail.getListID()) + "\",\""
				+ new QText().XoaKitu(ListDetail.getListName()) + "\",\""
				+ new QText().XoaKitu(ListDetail.getCategoryID()) + "\",\""
				+ new QText().XoaKitu(ListDetail.getImageKey()) + "\");";
	}

	public void Remove(Listdetail obj) {
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE id = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(obj.getId()) });
		db.close();
	}

	/**
	 * Rewrites every column but id, matched on id; when no row has that id, nothing changes.
	 */
	public void Update(Listdetail obj) {
		String sql = "UPDATE " + TABLE_NAME + " SET listID =?"
				+ ", listName   =?, categoryID =?"
				+ ", imageKey   =?" + " WHERE id   =?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(obj.getListID()),
				String.valueOf(obj.getListName()), String.valueOf(obj.getCategoryID()),
				String.valueOf(obj.getImageKey()), String.valueOf(obj.getId()) });
		db.close();
	}

	/**
	 * The category to clear is taken from the first item, so every item should share it; an empty
	 * list throws IndexOutOfBoundsException from get(0).
	 */
	public void UpdateAllByCategoryId(List<Listdetail> List){
		this.removeByCategoryID(List.get(0).getCategoryID());
		for (Listdetail listdetail:List) {
			Insert(listdetail);
		}
	}

	/**
	 * True when getByid finds a row with the same id.
	 */
	public boolean checkExist(Listdetail obj) {
		return this.getByid(obj.getId()) != null;
	}
	public List<Listdetail> getAll() {
		return  getAll("");
	}

	public List<Listdetail> getAll(String where) {
		return  getAll(where, "");
	}
	/**
	 * where is appended raw and may hold WHERE and ORDER BY, as getByCategoryID passes.
	 */
	public List<Listdetail> getAll(String where,
								   String orderBy) {
		List<Listdetail> lsobj = new ArrayList<Listdetail>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " " + where
				+ " ";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Listdetail obj = new Listdetail();
					obj.setId(cursor.getInt(0) + "");

					obj.setListID(cursor.getString(1));
					obj.setListName(cursor.getString(2));
					obj.setCategoryID(cursor.getString(3));
					obj.setImageKey(cursor.getString(4));
					// Stores, as a string, the number of rows BVideoDetail.getAll returns where
					// getFromList LIKE this listID; this runs one extra query per list row.
					obj.setCountVideos(new BVideoDetail(context).getAll("WHERE getFromList LIKE "
							+ DatabaseUtils.sqlEscapeString(String.valueOf(obj.getListID()))).size()+"");

					lsobj.add(obj);
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			db.close();
		} finally {
			// close cursor before use otherwise you will get an exception.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			db.close();
		}

		return lsobj;
	}

	/**
	 * Lists of one category, highest id first.
	 */
	public List<Listdetail> getByCategoryID(String categoryID) {

		return this
				.getAll("WHERE categoryID = "
						+ DatabaseUtils.sqlEscapeString(String.valueOf(categoryID))
						+ " ORDER BY id DESC");
	}

	/**
	 * LIKE match on listID; returns the first row or null.
	 */
	public Listdetail getByListID(String id) {
		List<Listdetail> objs = this
				.getAll("WHERE listID like "
						+ DatabaseUtils.sqlEscapeString(String.valueOf(id)));

		if (objs.size() > 0) {

			return objs.get(0);

		}
		return null;
	}

	/**
	 * The id is quoted by sqlEscapeString before it goes into the WHERE clause; returns the first
	 * match or null.
	 */
	public Listdetail getByid(String id) {

		List<Listdetail> objs = this
				.getAll("WHERE id = "
						+ DatabaseUtils.sqlEscapeString(String.valueOf(id)));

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

	/**
	 * Removes every list of the category; the category id is bound rather than concatenated.
	 */
	public void removeByCategoryID(String categoryID){
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE categoryID = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(categoryID) });
		db.close();
	}
}
