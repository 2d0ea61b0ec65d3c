/*
 * Keeps the local dangerousgoods.db in step with a copy shipped in the extracted ADR payload.
 * Opening through SQLiteOpenHelper with an older stored version runs onUpgrade, which overwrites
 * the database file byte for byte with the payload copy. onCreate adds nothing, so a newly created
 * database stays empty unless copyDatabase is called directly. isDatabaseUsable reports whether
 * the file at databasePath opens read-only.
 */
package adr.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.core.storage.sqlite.exceptions.DatabaseNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DangerousGoodsDbHelper extends SQLiteOpenHelper {

	public final String databasePath;

	public DangerousGoodsDbHelper(Context context) {

		// Raising this version number is what makes SQLiteOpenHelper call onUpgrade and thereby
		// recopy the payload database.
		super(context, "dangerousgoods.db", null, 2);

		databasePath = context.getDatabasePath("dangerousgoods.db").getPath();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//Nothing to do here.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("ADR", "Updating database from " + oldVersion + " to " + newVersion);

		copyDatabase();
	}
	
	public void copyDatabase() {
		
		InputStream input = null;
		OutputStream output = null;
		
		try {
			Log.i("ADR", "Copy of ADR database started");
			
			// Check for a freshly downloaded database
			File potentialDbFile = new File (AdrPaths.extractedPayloadDirectory + File.separator + "dangerousgoods.db");
			
			// Throwing here happens before databasePath is opened for writing, so a missing
			// payload file leaves the existing database untouched.
			if(!potentialDbFile.exists()) {
				throw new DatabaseNotFoundException("Could not find the new database");
			}
			
			// Copy over the new database
			input = new FileInputStream(potentialDbFile);
			output = new FileOutputStream(databasePath);
			
			byte[] buf = new byte[1024];
			int bytesRead;
			while ((bytesRead = input.read(buf)) > 0) {
				output.write(buf, 0, bytesRead);
			}
			Log.i("ADR", "Copy of ADR database finished");
		} catch (IOException e) {
			
			Log.e("ADR", "Could not copy database", e);
		} finally {
			try {
				
				if(output != null) {
					output.flush();
					output.close();
				}
				if(input != null) 
					input.close();
				
			} catch (IOException e) {
				Log.e("ADR", "Unable to close streams", e);
			} 
		}
	}

	public boolean isDatabaseUsable() {
		try {
			// Opens and at once closes the file; any SQLiteException, such as a missing or
			// unreadable database, yields false.
			SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY).close();
		} catch(SQLiteException e) {
			return false;
		}
		return true;
	}
}
