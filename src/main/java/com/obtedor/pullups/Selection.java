/*
 * Lets the user pick one of four training targets and returns the choice to the calling activity
 * as result data. Each button's listener passes its fixed index, 0 through 3, to sendTarget, which
 * packs it under the "target" extra, marks the result OK and closes the screen.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Selection extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection);

        Button target0Button = (Button) findViewById(R.id.target0_button);
        target0Button.setOnClickListener(target0Listener);
        
        Button target1Button = (Button) findViewById(R.id.target1_button);
        target1Button.setOnClickListener(target1Listener);
        
        Button target2Button = (Button) findViewById(R.id.target2_button);
        target2Button.setOnClickListener(target2Listener);
        
        Button target3Button = (Button) findViewById(R.id.target3_button);
        target3Button.setOnClickListener(target3Listener);
        
        //disable link image for smaller layouts
		int height = getResources().getDisplayMetrics().heightPixels;
		
		// Only these exact pixel heights hide the header image; any other height, such as 800,
		// leaves it visible.
		if (height == 480 || height == 320 || height == 640) {
			ImageView linkImage = (ImageView) findViewById(R.id.sportheader);
			linkImage.setVisibility(ImageView.GONE);
		}
    	
    }

    private View.OnClickListener target0Listener = new View.OnClickListener() {
		
		public void onClick(View v) {
			sendTarget(0);
		}
	};
    private View.OnClickListener target1Listener = new View.OnClickListener() {
		
		public void onClick(View v) {
			sendTarget(1);
		}
	};
    private View.OnClickListener target2Listener = new View.OnClickListener() {
		
		public void onClick(View v) {
			sendTarget(2);
		}
	};
    private View.OnClickListener target3Listener = new View.OnClickListener() {
		
		public void onClick(View v) {
			sendTarget(3);
		}
	};
	
	/**
	 * The result must be set before finish() so the caller receives it; for the third button the
	 * caller gets target 2 with RESULT_OK.
	 */
	private void sendTarget(int target) { 
		Intent result = new Intent();
		result.putExtra("target", target);
        setResult(RESULT_OK, result);        
        finish();	
	}
}
