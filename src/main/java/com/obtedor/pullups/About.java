package com.obtedor.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

//About screen; the done button returns to the app

public class About extends Activity {

	/**
	 * finish() returns to the screen that started About; no result is set, so a caller waiting for
	 * one gets a cancel.
	 */
	private OnClickListener doneListener = new OnClickListener () {
		public void onClick (View v) {
			finish();
		}
	};

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Button doneButton = (Button) findViewById (R.id.about_done_button);
        doneButton.setOnClickListener (doneListener);
    }
}
