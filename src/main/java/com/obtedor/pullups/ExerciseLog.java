/*
 * Lists every logged workout, newest first. onCreate opens LogData, queries the table, and binds
 * the cursor through ExerciseLogCursorAdapter to the logitem layout. The activity manages the
 * cursor, and the helper is closed in onDestroy.
 */
package com.obtedor.pullups;

import static android.provider.BaseColumns._ID;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

//Log of all exercises

public class ExerciseLog extends ListActivity implements Constants {
	
	/**
	 * _ID must be in the projection because CursorAdapter needs an _id column.
	 */
	private static String[] FROM = { _ID, DATE, DAY, TOTAL, FEEDBACK };
	/**
	 * The adapter overrides bindView and fills its views by column name, so these view ids are
	 * passed on but do not decide which text goes where.
	 */
	private static int[] TO = { R.id.timecolon, R.id.date, R.id.total, R.id.feedback};
	/**
	 * Dates are stored as millisecond longs, so descending order puts the newest entry first.
	 */
	private static String ORDER_BY = DATE + " DESC";
	
	private LogData logdata;
	
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log);
		logdata = new LogData (this);
		Cursor cursor = getEvents ();
		showEvents (cursor);

	}

	// The helper stays open while the activity lives, so the managed cursor can be requeried on
	// restart.
	@Override
	protected void onDestroy () {
		super.onDestroy();
		logdata.close();
	}
	
	private Cursor getEvents () {
		SQLiteDatabase db = logdata.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, FROM, null, null, null, null, ORDER_BY); 
		startManagingCursor (cursor);
		return cursor;
	}
	
	private void showEvents (Cursor cursor) {
		ExerciseLogCursorAdapter adapter =
			new ExerciseLogCursorAdapter (this, R.layout.logitem, cursor, FROM, TO);
		setListAdapter (adapter);
	}
}
