/*
 * Base for the screens that run one item of today's plan. onCreate reads the item's position, the
 * formatted sets text and the day total from the launching intent. getNumber looks that item up in
 * Main's schedule, and exit returns position+1 as the result so the caller can start the next
 * item.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;

//Abstract base class for performing exercises normal sets, max reps and pauses
public abstract class DoSomething extends Activity  {
	
	protected Spannable sets;
	protected int daytotal;
	private int position;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		Bundle extras = getIntent().getExtras();
		// Without extras, position stays 0, so getNumber reads the first item, and sets stays
		// null.
		if (extras != null) {
			position = extras .getInt("position");
			sets = (Spannable) extras .get ("sets");
			daytotal = extras.getInt("daytotal");
		}

    }
	
	protected int getNumber() {
		return Main.getSchedule().getTodaysToDos().get(position).getNumber();
	}
	
	protected void getTodaysPlan() {
		Main.getSchedule().getTodaysToDos();
	}
	
	public void exit() {
		Intent result = new Intent();
		// Example: finishing item 2 returns 3 under "position".
		result.putExtra("position", position+1);
		setResult(RESULT_OK, result);
		finish();
	}
}
