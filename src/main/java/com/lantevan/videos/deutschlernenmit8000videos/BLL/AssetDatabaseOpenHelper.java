package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled asset database into the app's databases folder when no usable copy is there
 * yet, then opens it.
 */
public class AssetDatabaseOpenHelper {
	private Context context;
	private String DB_NAME = "";
	public static String PACKAGE_NAME;

	public AssetDatabaseOpenHelper(Context context, String dbname) {
		this.DB_NAME = dbname;
		this.context = context;

		PACKAGE_NAME = context.getPackageName();

		// Constructing the helper already runs the copy check and opens and closes the database once.
		StoreDatabase().close();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 */
	private void copy(String PATH) throws IOException {
		InputStream mInput = context.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = PATH + "/" + DB_NAME;
		// Open the empty db as the output stream
		OutputStream mOutput;
		mOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the
		// outputfile
		byte[] mBuffer = new byte[1024];
		int mLength;
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		// Close the streams
		mInput.close();
		mOutput.flush();
		mOutput.close();
	}

	/**
	 * @return
	 *         <p>
	 *         open the local database in the android framework
	 *         </p>
	 */
	public SQLiteDatabase StoreDatabase() {
		// The folder is created if it is missing, because the copy below writes straight into it.
		String PATH = context.getDatabasePath(DB_NAME).getParent();

		File file = new File(PATH);

		try {
			if (!file.exists()) {
				file.mkdir();
			}

			// A copy is made whenever the current file is 5 KB or smaller, so a missing or
			// truncated file is overwritten with the asset.
			if (!checkDBExist()) {
				copy(PATH);
			}
		} catch (IOException e) {
			// A failed copy is only logged. openDatabase below still runs and throws if no file is
			// there.
			Log.d("IOException", e.getMessage());
		}

		Log.i("DB", context.getDatabasePath(DB_NAME).getPath());

		// Open the database

		return SQLiteDatabase.openDatabase(
				context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);

	}

	/**
	 * @return
	 *         <p>
	 *         check if the database is already copied to the android framework
	 *         </p>
	 */
	public boolean checkDBExist() {
		File dbFile = context.getDatabasePath(DB_NAME);

		// Integer division gives whole kilobytes. 6,000 bytes gives 5, which counts as not copied;
		// 6,144 bytes gives 6, which counts as copied. A missing file has length 0.
		long size = dbFile.length() / 1024;

		return size > 5;
	}

}
