/*
 * Asks how the workout felt and returns the answer to the caller. Each of the three buttons calls
 * sendFeedback, which puts an int under "feedback" in the result intent with RESULT_OK and closes
 * the screen. OK gives 0, too hard gives -1 and too easy gives 1.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

//Feedback Activity

public class Feedback extends Activity {
	
	private OnClickListener okListener = new OnClickListener() {
		
		public void onClick (View v) {
			sendFeedback(0);
		}
	};

	private OnClickListener tooHardListener = new OnClickListener() {
		
		public void onClick (View v) {
			sendFeedback(-1);
		}
	};
	
	private OnClickListener tooEasyListener = new OnClickListener() {
		
		public void onClick (View v) {
			sendFeedback(1);
		}
	};
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // The casts and listener calls assume the feedback layout contains all three button ids; a
        // missing one ends in a NullPointerException.
        Button okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener (okListener);
        Button tooHardButton = (Button) findViewById(R.id.too_hard_button);
        tooHardButton.setOnClickListener (tooHardListener);
        Button tooEasyButton = (Button) findViewById(R.id.too_easy_button);
        tooEasyButton.setOnClickListener (tooEasyListener);

    }
    
    /**
     * This is the only place a result is set, so leaving with Back gives the caller
     * RESULT_CANCELED and no feedback extra.
     */
    private void sendFeedback (int feedback) {
		Intent result = new Intent();
		result.putExtra("feedback", feedback);
		setResult(RESULT_OK, result);
		finish();
    }

}
