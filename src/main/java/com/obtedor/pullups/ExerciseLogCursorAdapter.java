/*
 * Renders one log row. The date column is formatted in the locale's default date style, total is
 * shown as a plain number, and feedback is shown as +, - or o. CursorAdapter calls newView for
 * fresh rows and bindView for every row, including recycled ones.
 */
package com.obtedor.pullups;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.sql.Date;
import java.text.DateFormat;

//Cursor Adapter for log

public class ExerciseLogCursorAdapter extends SimpleCursorAdapter implements Constants {
	
	private Context context;
	private int layout;
	
	public ExerciseLogCursorAdapter (Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.context = context;
		this.layout = layout;
	}
	
	// is called when inflating the view
	@Override
	public View newView (Context context, Cursor cursor, ViewGroup parent) {
		// Reads from the adapter's own cursor, which CursorAdapter has already moved to this row.
		// bindView follows right after for the same row and writes the same text again.
		Cursor c = getCursor();
		LayoutInflater li = LayoutInflater.from (context);
		// attachToRoot is false because the list attaches the returned row itself.
		View v = li.inflate (layout, parent, false);

		long date = c.getLong (c.getColumnIndex (DATE));
		int total = c.getInt(c.getColumnIndex (TOTAL));
		int feedback = c.getInt (c.getColumnIndex (FEEDBACK));
		
		TextView tv = (TextView) v.findViewById(R.id.date);
		// Each view is null-checked, so a row layout without one of these ids is simply left
		// unfilled.
		if (tv != null) {

			// The long is read as milliseconds since the epoch, and getDateInstance uses the
			// default style and locale.
			tv.setText(DateFormat.getDateInstance().format(new Date (date)));
		}

		tv = (TextView) v.findViewById(R.id.total);
		if (tv != null) {
			tv.setText("" + total);
		}
		
		tv = (TextView) v.findViewById(R.id.feedback);
		if (tv != null) {

			// These are the values the Feedback screen returns: 1 (too easy) shows "+", -1 (too
			// hard) shows "-", and 0 or any other value shows "o".
			if (feedback == 1) {
				tv.setText("+");
			} else if (feedback == -1) {
				tv.setText("-");
			} else {
				tv.setText("o");
			}
		}

		return v;

	}
	
	@Override
	public void bindView (View v, Context context, Cursor c) {
		// Runs for every row shown, so recycled views get the current row's values here.
		long date = c.getLong (c.getColumnIndex (DATE));
		int total = c.getInt(c.getColumnIndex (TOTAL));
		int feedback = c.getInt (c.getColumnIndex (FEEDBACK));

		TextView tv = (TextView) v.findViewById(R.id.date);
		if (tv != null) {
			tv.setText(DateFormat.getDateInstance().format(new Date (date)));
		}

		tv = (TextView) v.findViewById(R.id.total);
		if (tv != null) {
			tv.setText("" + total);
		}

		tv = (TextView) v.findViewById(R.id.feedback);
		if (tv != null) {

			if (feedback == 1) {
				tv.setText("+");
			} else if (feedback == -1) {
				tv.setText("-");
			} else {
				tv.setText("o");
			}
		}
	}

}
