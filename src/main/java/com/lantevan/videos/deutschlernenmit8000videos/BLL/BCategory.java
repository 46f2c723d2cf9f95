/*
 * Reads and rewrites the category table of the bundled SQLite file database.v9.4.db. The main
 * constructor runs AssetDatabaseOpenHelper so the file is copied from assets before
 * SQLiteOpenHelper opens it. Each public method then opens the database, runs its statements and
 * closes it again. Reads funnel through getAll(where, orderBy), which always sorts by stt, and
 * UpdateAll replaces the whole table through removeAllCategory and Insert.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;

import java.util.ArrayList;
import java.util.List;

public class BCategory extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "database.v9.4.db";
	private static final String TABLE_NAME = "category";
	Context context;

	public BCategory(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
		// The helper's constructor already copies when needed; this second check copies again only
		// if the file is still under 6144 bytes, since checkDBExist needs length / 1024 to exceed
		// 5.
		AssetDatabaseOpenHelper dbOpenHelper = new AssetDatabaseOpenHelper(
				context, DATABASE_NAME);

		if (!dbOpenHelper.checkDBExist()) {
			dbOpenHelper.StoreDatabase();
		}

	}

	public BCategory(Context context, String name, SQLiteDatabase.CursorFactory factory,
					 int version) {
		super(context, name, factory, version);
	}

	public BCategory(Context context, String name, SQLiteDatabase.CursorFactory factory,
					 int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	public void Insert(Category Category) {
		String sql = "INSERT INTO " + TABLE_NAME
				+ " (id, categoryName, image,stt) VALUES (?,?,?,?)";
		// Each value is bound as text via String.valueOf, so a null field is stored as the string
		// "null".
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql, new Object[] { String.valueOf(Category.getId()), String.valueOf(Category.getCategoryName()),
				String.valueOf(Category.getImage()), String.valueOf(Category.getStt()) });
		db.close();
	}

	/**
	 * Empties the table first, then inserts one row at a time, each with its own open and close
	 * and no transaction. An empty list leaves the table empty, and an exception partway leaves
	 * only the rows inserted so far.
	 */
	public void UpdateAll(List<Category> List){
		removeAllCategory();
		for (Category category:List) {
			Insert(category);
		}
	}


	public List<Category> getAll() {
		return  getAll("");
	}

	public List<Category> getAll(String where) {
		return  getAll(where, "");
	}

	public List<Category> getAll(String where, String orderBy) {
		List<Category> categoryList = new ArrayList<Category>();
		// where must be a WHERE clause or empty, because ORDER BY stt is appended after it;
		// getByid(3) yields SELECT * FROM category WHERE id = 3 ORDER BY stt ASC;.
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " " + where + " ORDER BY stt ASC;";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Category category = new Category();
					// Columns are read by position (id, categoryName, image, stt), the same order
					// Insert names them; the integer id is turned back into a string.
					category.setId(cursor.getInt(0) + "");
					category.setCategoryName(cursor.getString(1));
					category.setImage(cursor.getString(2));
					category.setStt(cursor.getString(3));
					categoryList.add(category);
				} while (cursor.moveToNext());
			}
		} finally {
			// close cursor before use otherwise you will get an exception.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			db.close();
		}

		return categoryList;
	}

	/**
	 * Returns the first match, or null when no row has that id.
	 */
	public Category getByid(int id) {
		List<Category> categorys = this
				.getAll("WHERE id = " + id);

		if (categorys.size() > 0) {
			return categorys.get(0);
		}
		return null;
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

	public void removeAllCategory(){
		String sql = " DELETE FROM " + TABLE_NAME;
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}
}
