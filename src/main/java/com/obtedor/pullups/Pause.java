/*
 * Rest screen between sets. It counts down the item's seconds plus one, shows the sets text and
 * the day total, then plays a whistle and exits with the next position. The no-break button
 * cancels the timer and exits at once. A banner ad is put at the top only when SDK_INT is above 4,
 * the adsenabled preference is true (the default) and an active network exists. A stored gender
 * preference sets the ad's targeting.
 */
package com.obtedor.pullups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

//Pause between exercises; countdown with ads (if allowed and on Android 2 or above)

public class Pause extends DoSomething implements Constants {

	/**
	 * Created in onCreate and cancelled both by the no-break button and in onDestroy.
	 */
	private PauseCountdown counter;
	TextView pauseCountdown;
	private MediaPlayer mp;
	
	private OnClickListener doneListener = new OnClickListener() {
		
		public void onClick (View v) {
			// Cancelling first keeps onFinish from calling exit a second time.
			counter.cancel();
			exit();		
		}
	};

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
			  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only checks that an active network entry exists, not that it is connected.
		return activeNetworkInfo != null;
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pause);

		SharedPreferences settings = getSharedPreferences (PREFS_NAME, MODE_PRIVATE);
		boolean adsenabled = settings.getBoolean("adsenabled", true);

		// SDK_INT above 4 means API level 5 onward.
		if (Build.VERSION.SDK_INT > 4 && adsenabled && isNetworkAvailable()) { //Ads only on Android 2 and above

			int height = getResources().getDisplayMetrics().heightPixels;

			// On these screen heights the header swaps to the alternative image at 48 pixels to
			// leave room for the banner; Intro hides its header on the same heights.
			if (height == 480 || height == 320 || height == 640)  {
				ImageView headerImage = (ImageView) findViewById(R.id.header_image);
				headerImage.setImageResource(R.drawable.board_top_alternative);
				ViewGroup.LayoutParams par = headerImage.getLayoutParams();
				par.height = 48;
				headerImage.setLayoutParams(par);
			} 
		

			AdView adView = new AdView (this, AdSize.BANNER, getApplication().getString(R.string.ad_unit_id));
			// Reserves 50 pixels so the banner's space is held before the ad loads.
			adView.setMinimumHeight(50);

			LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
			// Index 0 puts the banner above every other child of the main layout.
			layout.addView(adView, 0);
			
			AdRequest request = new AdRequest();
			// 1 selects male and 2 female; 0 (the default) or any other value leaves gender unset.
			int gender = settings.getInt("gender", 0);

			if (gender == 1) { 
				request.setGender(AdRequest.Gender.MALE);
			} else if (gender == 2) {
				request.setGender(AdRequest.Gender.FEMALE);
			} 

			adView.loadAd(request);
		}

        // The volume keys adjust the music stream while this screen is up.
        setVolumeControlStream (AudioManager.STREAM_MUSIC);
        
        Button doneButton = (Button) findViewById (R.id.nobreak_button);
        doneButton.setOnClickListener (doneListener);
        pauseCountdown = (TextView) findViewById (R.id.countdown);
		// Example: a 60-second pause runs 61000 ms with a tick every 1000 ms. onTick shows the
		// remaining milliseconds divided by 1000 and truncated, so 60999 ms shows as 60.
		counter = new PauseCountdown ((getNumber() +1 ) * 1000 , 1000);
		counter.start();
        TextView setlist = (TextView) findViewById(R.id.sets);
        // sets comes from the intent extras and is null if none were passed.
        setlist.setText(sets);
        setlist.setTextSize(14);
        TextView total = (TextView) findViewById(R.id.daytotal);
        total.setText("" + daytotal);
        
		//Custom font from assets 
        
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/ast.ttf");        
        // The countdown digits use the ast font from assets; the two instruction texts below use
        // the erwin font.
        pauseCountdown.setTypeface(tf1);

        //Custom font from assets
        
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/erwin.ttf");
        
        TextView tv2 = (TextView) findViewById(R.id.instructions3);
        tv2.setTypeface(tf2);
        
        //Custom font from assets
        
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/erwin.ttf");
        
        TextView tv3 = (TextView) findViewById(R.id.instructions4);
        tv3.setTypeface(tf3);

      }

	// Leaving the screen, with Back for example, stops the countdown.
	@Override
	protected void onDestroy() {
		// Without this, the timer would still fire onFinish after the screen is gone, playing the
		// whistle and calling exit again.
		counter.cancel();
		super.onDestroy();
	}

	/**
	 * Inner class, so its callbacks reach the activity's countdown view and exit.
	 */
	public class PauseCountdown extends CountDownTimer {
		
		public PauseCountdown (long millisInFuture, long countDownInterval) {
			super (millisInFuture, countDownInterval);
		}
		
		public void onFinish() {
			// The whistle is started before exit, so it sounds as the screen closes.
			SoundEffect.play (getApplicationContext(), R.raw.whistle);

			exit();
		}
		
		public void onTick (long millisUntilFinished) {
			// Example: 45500 ms remaining shows "45".
			pauseCountdown.setText("" + millisUntilFinished/1000);
		}
	}
}
