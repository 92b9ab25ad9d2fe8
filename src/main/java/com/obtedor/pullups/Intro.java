package com.obtedor.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

/**
 * One-time introduction screen; the done button simply closes it.
 */
public class Intro extends Activity {
	
	private OnClickListener doneListener = new OnClickListener () {
		public void onClick (View v) {
			finish();

		}
	};
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
        Button doneButton = (Button) findViewById (R.id.isready_button);
        doneButton.setOnClickListener (doneListener);
        
        //Screen size hack - this hides the header image on these screen heights
        
		int height = getResources().getDisplayMetrics().heightPixels;

		// Only these exact pixel heights hide the header; any other height, even a close one,
		// keeps it.
		if (height == 480 || height == 320 || height == 640)  {
			ImageView image = (ImageView) findViewById(R.id.sportheader);
			image.setVisibility(View.GONE);
		}


    }
}
