/*
 * Opens the pullupslog SQLite database and creates the exerciselog table. The table has an
 * auto-increment id, integer date, day, feedback and total columns, and a real factor column.
 */
package com.obtedor.pullups;

import static android.provider.BaseColumns._ID;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//SQLite database for logs

public class LogData extends SQLiteOpenHelper implements Constants {
	
	/**
	 * Raising this number makes onUpgrade run on installs that have an older database.
	 */
	private final static int DATABASE_VERSION = 2;
	
	public LogData (Context ctx) {
		super (ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate (SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + 
					_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
					DATE + " INTEGER," +
					DAY + " INTEGER, " +
					FEEDBACK + " INTEGER, " +
					TOTAL + " INTEGER, " + 
					FACTOR + " REAL" + ");");
	}
	
	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so every logged row is lost
		// on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
}
