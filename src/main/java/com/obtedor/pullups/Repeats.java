/*
 * Shows a repeats step of a workout. The inherited count, set list and day total fill the layout,
 * and a banner ad is inserted above the content when allowed. Pressing done returns control
 * through the inherited exit().
 */
package com.obtedor.pullups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Repeats extends DoSomething implements Constants {

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.repeats);
        
        // The "adsenabled" key is written by the settings screen and defaults to true, so ads show
        // until the user unchecks the box there.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        
        boolean adsenabled = settings.getBoolean("adsenabled", true);
        
        // show ads for everyone on devices with API level > 4
		if (Build.VERSION.SDK_INT > 4 && adsenabled && isNetworkAvailable()) {
			
			int height = getResources().getDisplayMetrics().heightPixels;

			// Only these exact pixel heights swap in the alternative header and force its height
			// to 48 pixels; a height of 800, for example, keeps the layout's default header.
			if (height == 480 || height == 320 || height == 640) {
				ImageView imageView = (ImageView) findViewById(R.id.header_image);
				imageView.setImageResource(R.drawable.board_top_alternative);
				
				ViewGroup.LayoutParams par=imageView.getLayoutParams();
	               par.height=48;
	               imageView.setLayoutParams(par);
			}
					
		    // Create an ad.
		    AdView adView = new AdView(this, AdSize.BANNER, getApplication().getString(R.string.ad_unit_id));
		    adView.setMinimumHeight(50);
		    
		    // Add the AdView to the view hierarchy.
		    LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		    // Index 0 places the banner before every existing child, so it sits at the top of the
		    // main layout.
		    layout.addView(adView, 0);
		    
		    // Create an ad request.
		    AdRequest adRequest = new AdRequest();
		    
		    // use gender for targeted ads
		    int gender = settings.getInt("gender", 0);
		    // Gender codes are 1 for male and 2 for female; the default 0, or any other value,
		    // sends the request without a gender.
		    if (gender == 1) {
		    	adRequest.setGender(AdRequest.Gender.MALE);
		    }
		    else if (gender == 2) {
		    	adRequest.setGender(AdRequest.Gender.FEMALE);
		    }
		    
		    // Start loading the ad.
		    adView.loadAd(adRequest);
		}
        
        Button doneButton = (Button) findViewById(R.id.done_button);
        doneButton.setOnClickListener(doneListener);
        
        TextView todo = (TextView) findViewById(R.id.todo);
        // Concatenating with an empty string turns the int count into text; passing a bare int to
        // setText would be read as a resource id.
        todo.setText("" + getNumber());
        
        TextView setlist = (TextView) findViewById(R.id.sets);
        setlist.setText(sets);
        setlist.setTextSize(14);
        
        TextView total = (TextView) findViewById(R.id.daytotal);
        total.setText("" + daytotal);
        
        // and add two new fonts (has to be already created TextView)
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/ast.ttf");
        TextView tv1= (TextView) findViewById(R.id.todo);
        tv1.setTypeface(tf1);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/erwin.ttf");
        TextView tv2 = (TextView) findViewById(R.id.instructions1);
        tv2.setTypeface(tf2);
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/erwin.ttf");
        TextView tv3 = (TextView) findViewById(R.id.instructions2);
        tv3.setTypeface(tf3);
    }
    

    private View.OnClickListener doneListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			exit();
		}		
	};
	
	   // function to check if there is an active network connection
    private boolean isNetworkAvailable() { 
    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); 
    	// A non-null active network info counts as available; null means the system reports no
    	// active network.
    	return activeNetworkInfo != null;
    }     

}
