/*
 * Main screen of a pull-up training program. It loads the user's progress from shared preferences
 * and a day-by-day schedule from an XML resource into a static Schedule, scales today's repeat
 * counts by a progress factor, and shows them with a progress bar. Button clicks and
 * onActivityResult drive a chain of sub-activities. On first run these are intro, target selection
 * and initial test; after that, one Repeats or Pause screen per to-do item, then Feedback. Each
 * feedback answer is logged to SQLite, optionally reported over HTTP, and moves the stored day and
 * factor, awarding badges at thirds of the program. startup must run before any result handler,
 * since it creates the schedule they read.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

public class Main extends Activity implements Constants {
	
	/**
	 * Request codes tell onActivityResult which sub-activity returned; they only need to differ
	 * from each other.
	 */
	protected static final int REQUEST_INTRO_SCREEN = 20;
	protected static final int REQUEST_TARGET_SELECTION = 40;
	protected static final int REQUEST_INITIAL_TEST = 60;
	protected static final int REQUEST_DO_SOMETHING = 80;
	protected static final int REQUEST_FEEDBACK = 100;
	protected static final int REQUEST_SETTINGS = 120;
	/**
	 * Passed as the start position to nextDoSomethingActivity, so the start button opens the first
	 * to-do item of the day.
	 */
	protected static final int DO_SOMETHING = 0; //not a request id
	
	/**
	 * Static so other activities can reach it through getSchedule; every startup call replaces it,
	 * so a reference taken earlier points to the old object.
	 */
	private static Schedule schedule;

    /**
     * Returns null until startup has run once in this process.
     */
    public static Schedule getSchedule() {
    	return schedule;
    }
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.menu, menu);
    	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent myIntent;
    	
    	// Returning true marks the item as handled here; returning false passes unknown ids on to
    	// the default menu handling.
    	switch (item.getItemId()) {
    	case R.id.about:
    	       myIntent = new Intent(this, About.class);
    	       startActivity(myIntent);
    	       return true;
    	case R.id.settings:
    	       myIntent = new Intent(this, Settings.class);
    	       // Started for a result so the REQUEST_SETTINGS branch can reload preferences and
    	       // redraw when settings closes.
    	       startActivityForResult(myIntent, REQUEST_SETTINGS);
    	       return true;	   
    	case R.id.moreapps:
	           // Opens the store app's publisher search; tryotherListener opens the same URI.
	           Uri marketUri = Uri.parse("market://search?q=pub:%22Example%20Publisher%22");
        	   Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        	   startActivity(marketIntent);
    	       return true;	   
    	case R.id.rate:
	           marketUri = Uri.parse("market://details?id=com.obtedor.pullups");
        	   marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        	   startActivity(marketIntent);
    	       return true;	   
    	case R.id.log:
    		   myIntent = new Intent(this, ExerciseLog.class);
	           startActivity(myIntent);
    		   return true;	   
    	default:
    		return false;
    	}
	}  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);           
        startup();
    }
    
    /* this needs to be a separate function so it can 
     * be recalled from the settings screen
     */
    public void startup() {
        // Re-inflating the layout resets every view to its layout defaults, which undoes hidden
        // tables, trophy and welcome changes when startup is rerun.
        setContentView(R.layout.main);
        
        Button startButton = (Button) findViewById(R.id.start_button);
        startButton.setOnClickListener(startListener);
        
        Button quitButton = (Button) findViewById(R.id.quit_button);
        quitButton.setOnClickListener(quitListener);
        
        Button tryotherButton = (Button) findViewById(R.id.tryother_button);
        tryotherButton.setOnClickListener(tryotherListener);
        
        TextView welcome = (TextView) findViewById(R.id.welcome);
        welcome.setVisibility(View.VISIBLE);
        
        // Default text for the first-run case; showTodaysPlan hides the welcome view again once a
        // plan exists.
        welcome.setText(getApplication().getString(R.string.initial_test_required));
        
        // loadPreferences must fill day, factor and target before the target is used to index
        // target_days below; parseSchedule then appends the days to the fresh schedule.
        schedule = new Schedule();
        loadPreferences();
        parseSchedule();

        // The stored target id indexes both target_days and target_values; an id outside either
        // array throws ArrayIndexOutOfBoundsException.
        int target_days[] = getResources().getIntArray(R.array.target_days);
        int targetDay = target_days[schedule.getTarget()];

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    // -1 marks "not yet written", so the install id is created once and kept; sendFeedback
	    // sends it with each report.
	    long installid = settings.getLong("installid", -1);
	    if (installid == -1) {
           SharedPreferences.Editor editor = settings.edit();
           editor.putLong("installid", System.currentTimeMillis() - 1300000000000l);
           editor.commit();   	   
	    }
 	        
        // -1 is the loadPreferences default when no day is stored, meaning the initial test has
        // never completed.
        if (schedule.getDay() == -1) {
        	/* not yet set up -> show introduction screen*/	
        	startActivityForResult(new Intent(this, Intro.class), REQUEST_INTRO_SCREEN);
        }
        else if (schedule.getDay() >= targetDay) {
        	/* program finished */		
            applyFactor();
            // Plan and progress are drawn first; programFinished then hides the tables and puts
            // the finished message in the welcome view.
            showTodaysPlan();
        	programFinished(false);
        }
        else {
            applyFactor();    
            showTodaysPlan();
        }
    
        Log.d("Main", "Finished startup");
    }

    
    /* set repeats based on the current progress target factor 
     * (1, up (1.08) or down (0.92))
     */
    private void applyFactor() {
    	// Only items of type "repeats" are scaled and summed; pauses add nothing to today's total.
    	ArrayList<DoSomethingItem> todos = schedule.getTodaysToDos();
    	int todaysTotal=0;
    	
    	float factor = schedule.getFactor();
    	Log.d("Main", "factor="+factor);
    	
    	for (int i=0; i<todos.size(); i++) {
    		if (todos.get(i).getType().equals("repeats")) { 

    			int oldNumber = todos.get(i).getNumber();
    			Log.d("Main", "oldNumber="+oldNumber);

    			// Math.round on a float rounds half up to an int; with a factor of 1.5, a set of 7
    			// becomes 10.5 and is stored as 11.
    			int newNumber = Math.round(oldNumber * factor);
    			Log.d("Main", "newNumber="+newNumber);

    			todos.get(i).setNumber(newNumber);
    			todaysTotal += newNumber;
    		}
    	}
    	// The summed total is read by showPlan, logged with feedback, and passed to each exercise
    	// screen as the "daytotal" extra.
    	schedule.setTodaysTotal(todaysTotal);
    }
    
    /**
     * 
     * @param congratulations true if program was completed, false if it was started with a high target value
     */
    private void programFinished(boolean congratulations) {
   	
    	TextView welcome = (TextView) findViewById(R.id.welcome);
    	welcome.setVisibility(View.VISIBLE);
    
    	// The header image is hidden only when the screen height in pixels is exactly one of these
    	// three values; any other height keeps it.
    	int height = getResources().getDisplayMetrics().heightPixels;
        if (height == 480 || height == 320 || height == 640) {
        	ImageView sportheaderImage = (ImageView) findViewById(R.id.sportheader);
        	sportheaderImage.setVisibility(View.GONE);
        }    	
        
        TableLayout progresstable = (TableLayout) findViewById(R.id.progresstable);
        progresstable.setVisibility(View.GONE);
        
        TableLayout setstable = (TableLayout) findViewById(R.id.setstable);
        setstable.setVisibility(View.GONE);
    	
        // False comes from startup when the stored day has already reached the target day; true
        // comes from the feedback branch when the last day is reached.
        if (congratulations) {
           awardBadge(3);
        }
        else {
           welcome.setText(R.string.program_finished_part1);
           welcome.append(" "+getApplication().getString(R.string.program_finished_part2));
        }
    }
    
    /**
     * Badge 1, 2 and 3 select bronze, silver and gold text and image; any other value shows the
     * trophy view with its layout image and leaves the welcome text unchanged. The Facebook post
     * picks its picture from the stored badge level, not from this argument.
     */
    private void awardBadge(int badge) {
    	
    	TextView welcome = (TextView) findViewById(R.id.welcome);
    	welcome.setVisibility(View.VISIBLE);
    	
    	int height = getResources().getDisplayMetrics().heightPixels;
        if (height == 480 || height == 320 || height == 640) {
        	ImageView sportheaderImage = (ImageView) findViewById(R.id.sportheader);
        	sportheaderImage.setVisibility(View.GONE);
        }    	
    	
    	ImageView trophy = (ImageView) findViewById(R.id.trophy);
    	trophy.setVisibility(View.VISIBLE);
        
    	TableLayout progresstable = (TableLayout) findViewById(R.id.progresstable);
        progresstable.setVisibility(View.GONE);

        Button facebookButton = (Button) findViewById(R.id.facebook_button);
        facebookButton.setVisibility(View.VISIBLE);
        facebookButton.setOnClickListener(facebookPostListener);
        
    	int target_values[] = getResources().getIntArray(R.array.target_values);
    	// The target repeat count for the chosen goal is placed between the two string parts of
    	// each badge message.
    	int targetRepeats = target_values[schedule.getTarget()];

        if (badge == 1) {
           trophy.setImageResource(R.drawable.bronze);
           welcome.setText(R.string.bronze_part1);
           welcome.append(" "+targetRepeats+" ");
           welcome.append(getApplication().getString(R.string.bronze_part2));
        }
        else if (badge == 2) {
           trophy.setImageResource(R.drawable.silver);
           welcome.setText(R.string.silver_part1);
           welcome.append(" "+targetRepeats+" ");
           welcome.append(getApplication().getString(R.string.silver_part2));
        }
        else if (badge == 3) {
           trophy.setImageResource(R.drawable.gold);
           welcome.setText(R.string.gold_part1);
           welcome.append(" "+targetRepeats+" ");
           welcome.append(getApplication().getString(R.string.gold_part2));
        }
            
    }
    
    /**
     * Relies on applyFactor having set today's numbers and total, since showPlan prints them
     * directly.
     */
    private void showTodaysPlan() {
        TextView welcome = (TextView) findViewById(R.id.welcome);
        welcome.setVisibility(View.GONE);
        
        Button startButton = (Button) findViewById(R.id.start_button);
        startButton.setText(getApplication().getString(R.string.start_todays_exercises));
        
        showPlan();
        showProgress();
    }
    
    private void showProgress() {
        int target_days[] = getResources().getIntArray(R.array.target_days);
        int targetDay = target_days[schedule.getTarget()];
        // Example: target day 30, initial day 6, current day 12 gives daystogo 18, totaldays 24
        // and daysdone 6, so the bar shows 6 of 24.
        int daystogo = targetDay - schedule.getDay();
        int totaldays = targetDay - schedule.getInitialDay();
        int daysdone = totaldays - daystogo;
        
        Log.d("Main", "targetDay="+targetDay);
        Log.d("Main", "daystogo="+daystogo);
        Log.d("Main", "totaldays="+totaldays);
        Log.d("Main", "daysdone="+daysdone);
        
        int target_values[] = getResources().getIntArray(R.array.target_values);
        int targetpullups = target_values[schedule.getTarget()];
        
        TextView progress = (TextView) findViewById(R.id.progress_text);
        progress.setText(getApplication().getString(R.string.progress_text_part1) + " " + targetpullups + " " + getApplication().getString(R.string.progress_text_part2));
        
        ProgressBar progressbar = (ProgressBar) findViewById(R.id.training_progress);
        progressbar.setMax(totaldays);
        progressbar.setProgress(0);
        progressbar.setProgress(daysdone);
        
    }
    
    private void showPlan() {
    	
        TextView sets = (TextView) findViewById(R.id.sets);
        // Cleared first because showPlan can run again on the same view after settings change, and
        // the loop below only appends.
        sets.setText("");
    	
    	ArrayList<DoSomethingItem> todos = schedule.getTodaysToDos();
    	for (int i=0; i<todos.size(); i++) {
    		// Only repeat counts are listed, each followed by a space, so a day with sets of 5, 4
    		// and 3 separated by pauses shows "5 4 3 ".
    		if (todos.get(i).getType().equals("repeats")) 
    			sets.append(todos.get(i).getNumber()+" ");
    	}
        TextView daytotal = (TextView) findViewById(R.id.daytotal);
        // Concatenating with an empty string makes the int a String, so setText uses the text
        // overload rather than treating it as a resource id.
        daytotal.setText(""+schedule.getTodaysTotal());
   
    }
    
    /**
     * load user preferences
     */
    private void loadPreferences() {
    	
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    // Day, initial day and factor default to -1 when nothing is stored; the target defaults to
	    // 0, the first entry of the target arrays.
	    schedule.setDay(settings.getInt("day", -1));
	    schedule.setInitialDay(settings.getInt("initialday", -1));
	    schedule.setFactor(settings.getFloat("factor", -1));

	    int targetid = settings.getInt("target", 0);
	    Log.d("Main", "Read stored target id: "+targetid);
	    schedule.setTarget(targetid);
    }
    
    /* parse the schedule stored in the XML file */    
    private void parseSchedule() {
    	
    	Log.d("Main", "Start parsing schedule.xml"); 
    
        XmlResourceParser xpp;
        // Starts with a placeholder Day so a repeats or pause tag before the first day tag has
        // somewhere to go; such items are never appended to the schedule.
        Day day = new Day();
       
        try {
        	 
           xpp = getResources().getXml(R.xml.schedule);
           int eventType = xpp.getEventType();

           // Pull-parser loop: each event is examined, then next() moves on until the end of the
           // document.
           while (eventType != XmlPullParser.END_DOCUMENT) {
        	   
              if(eventType == XmlPullParser.START_TAG) {
                 String tag = xpp.getName();
            	 if (tag.equals("day")) {
           		    day = new Day();
        		    // Reads the first attribute of the day tag as that day's total; the attribute
        		    // name is not checked.
        		    day.setTotal(Integer.parseInt(xpp.getAttributeValue(0)));
           	     }
                 else if (tag.equals("repeats")) {
                    // next() moves to the text event inside the tag so getText returns the number;
                    // empty or non-numeric content makes parseInt throw and ends parsing.
                    xpp.next();
                    day.appendToDo(new RepeatsItem(Integer.parseInt(xpp.getText())));
                 }
                 else if (tag.equals("pause")) {
                    xpp.next();
                    day.appendToDo(new PauseItem(Integer.parseInt(xpp.getText())));
                 }
              }
              else if(eventType == XmlPullParser.END_TAG) {
            	 String tag = xpp.getName();
            	 if (tag.equals("day")) {
                    // A day is added to the schedule only on its closing tag, after all its
                    // repeats and pauses have been appended.
                    schedule.appendDay(day);
            	 }
              }
              eventType = xpp.next();
           }
        }      
        catch (Exception e) {
           // Any exception stops the loop; days appended before it stay in the schedule, and later
           // days are lost.
           e.printStackTrace();
        }  
        
        // Both sizes are logged to check that parsing filled the days list and the totals list
        // that the initial test uses.
        Log.d("Main", "schedule.getDays().size()="+schedule.getDays().size());
        Log.d("Main", "schedule.getTotals().getSize()="+schedule.getTotals().size());
        
        Log.d("Main", "Finished parsing");
    }

    private View.OnClickListener startListener = new View.OnClickListener() {
	
    	public void onClick(View v) {
    		// Always starts at the first to-do item of the day.
    		nextDoSomethingActivity(DO_SOMETHING);
       }
    };
		
    
    private View.OnClickListener tryotherListener = new View.OnClickListener() {
   	
    	public void onClick(View v) {
     	   Uri marketUri = Uri.parse("market://search?q=pub:%22Example%20Publisher%22");
    	   Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
    	   startActivity(myIntent);
       }
    };
    
    private View.OnClickListener facebookPostListener = new View.OnClickListener() {
   	
    	public void onClick(View v) {
    		// Attached only in awardBadge, when the Facebook button is made visible.
    		facebookPost();
       }
    };
    
    private View.OnClickListener quitListener = new View.OnClickListener() {
    	
    	public void onClick(View v) {
    		finish();
       }
    };
    
    
    /* handles any data from subactivities that have finished
     * so it can start the next subactivity or process data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
       
    	int nextPosition=0;
    	Log.d("Main", "onActivityResult started");

    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();

    	// This uses the target held by the schedule before this call. The settings branch reloads
    	// preferences afterwards and compares against both the old and the new target day.
    	int target_days[] = getResources().getIntArray(R.array.target_days);
        int targetDay = target_days[schedule.getTarget()];

        TextView welcome = (TextView) findViewById(R.id.welcome);

        // The first-run chain is Intro, then Selection, then Test, each started from the previous
        // one's result; the intro's result code is ignored.
        if (requestCode == REQUEST_INTRO_SCREEN) {
    	   Log.d("Main", "returning from intro screen");
    	   startActivityForResult(new Intent(this, Selection.class), REQUEST_TARGET_SELECTION);
    	}
     	   
        else if (requestCode == REQUEST_TARGET_SELECTION) {
           Log.d("Main", "returning from target selection");
           
           // Leaving target selection without a result closes the app, so no day is stored and the
           // intro appears on the next start.
           if (resultCode != RESULT_OK) {
        	  finish();
           }
           else {
        	  // The target is committed now but only reaches the schedule through loadPreferences
        	  // after the initial test succeeds.
        	  editor.putInt("target", result.getIntExtra("target", 0));
        	  editor.commit();    
        	  startActivityForResult(new Intent(this, Test.class), REQUEST_INITIAL_TEST);
           }
        }
 
        else if (requestCode == REQUEST_INITIAL_TEST) { 
           if (resultCode == RESULT_OK) {
              Log.d("Main", "returning from initial test");
              // -1 is the default when the test screen returns no count.
              int numDone = result.getIntExtra("numDone", -1);
              int gender = result.getIntExtra("gender", -1);
              Log.d("Main", "numDone="+numDone);
              ArrayList<Integer> totals = schedule.getTotals();
              Log.d("Main", "totals.size="+totals.size());
              
              int day=0;
              // The initial test result is scaled by TEST_FACTOR to a desired day total; the loop
              // then picks the schedule day whose total is nearest to it, e.g. 10 done gives 19, so
              // with totals 15, 18, 22 it stops at the day with 18.
              double desired = numDone*TEST_FACTOR;
              Log.d("Main", "numDone*TEST_FACTOR="+numDone*TEST_FACTOR);
              /* move on while the next day's total is closer to the desired total */
              while (day<totals.size()-1 && desired >= totals.get(day)) {
            	  Log.d("Main", "totals."+day+"="+totals.get(day));	
                  
                  if (!(totals.get(day+1) - desired < desired - totals.get(day))) {
                      break;
                  }
            	  day++;
              }
              Log.d("Main", "best match: day "+day);
              
              // Day and initial day start equal; initialday fixes the start of the progress bar
              // and the base of the badge ratios.
              editor.putInt("day", day);
              editor.putInt("initialday", day);
              editor.putInt("initialnum", numDone);
              editor.putInt("gender", gender);
              editor.putFloat("factor", 1f);
              editor.commit();
              
              // Reloading copies the committed values into the schedule before today's numbers are
              // scaled and drawn.
              loadPreferences();
              applyFactor();
              showTodaysPlan();
           }
           else {
        	  finish();
           }
        }
            
        else if (requestCode == REQUEST_FEEDBACK) { 
           if (resultCode != RESULT_OK) {
        	  // A cancelled feedback screen is reopened, so the day cannot be closed without an
        	  // answer.
        	  startActivityForResult(new Intent(this, Feedback.class), REQUEST_FEEDBACK);   
           }
           else {
              Log.d("Main", "returning from user feedback");
              
              welcome.setText(getApplication().getString(R.string.feedback_received));
       
              Button startButton = (Button) findViewById(R.id.start_button);
              startButton.setVisibility(View.GONE);
              // The start button is hidden and rewired to quit, so today's exercises cannot be
              // started again on this screen.
              startButton.setOnClickListener(quitListener);
                
              int feedback = result.getIntExtra("feedback", 0);
              int currentDay = schedule.getDay();
              float factor = schedule.getFactor();
              int todaysTotal = schedule.getTodaysTotal();

              // One row per answer: time, day, feedback, scaled total and factor. insertOrThrow
              // throws SQLException on failure, which would leave this branch before sendFeedback
              // and the day update.
              SQLiteDatabase mDb = new LogData(this).getWritableDatabase();
      	      ContentValues values = new ContentValues();
   	          values.put(DATE, System.currentTimeMillis());
   	          values.put(DAY, currentDay);
   	          values.put(FEEDBACK, feedback);
   	          values.put(TOTAL, todaysTotal);
   	          values.put(FACTOR, factor);
      	      mDb.insertOrThrow(TABLE_NAME, null, values);
      	      mDb.close();
  
                 
              // Reports the day and factor as they were before this answer adjusts them.
              sendFeedback(currentDay, factor, feedback);
              
              /* determine whether to move up or down schedule based on user feedback */

              int nextDay = currentDay + 1;

              Log.d("Main", "factor="+factor);
          
              // Feedback 1 steps the factor up one level (0.92 to 1, 1 to 1.08); already at 1.08
              // it resets to 1 and skips a day instead. Exact float comparisons work because the
              // factor is only ever set to these same values or read back from preferences.
              if (feedback == 1) {
           	     if (factor == 1f) {
           	   	    factor = UP_FACTOR;
           	   	    Log.d("Main", "increasing factor 1->up");
           	     }
           	     else if (factor == DOWN_FACTOR) {
           	    	factor = 1f;
           	   	    Log.d("Main", "increasing factor do->1");
           	     }
        	     else if (factor == UP_FACTOR) {
          	    	nextDay = currentDay + 2;
           	   	    factor = 1f;
           	   	    Log.d("Main", "skip a day");
           	     }		              
        	  }  
        	  else if (feedback == -1) {
           	     // Answer -1 steps the factor down one level; at the lowest level the factor is
           	     // kept and the same day is repeated. Answers other than 1 and -1 keep the factor
           	     // and move on one day.
           	     if (factor == 1f) {
           	   	    factor = DOWN_FACTOR;
           	   	    Log.d("Main", "decreasing factor 1->do");
           	     }
           	     else if (factor == UP_FACTOR) {
              	    factor = 1f;
           	   	    Log.d("Main", "decreasing factor up->1");
           	     }
           	     else if (factor == DOWN_FACTOR) {
           		 	nextDay = currentDay;
           	   	    Log.d("Main", "repeat day");
           	     }		   	   
        	  }
              Log.d("Main", "normal progress");
        		   		   		   
              // The schedule gets the unclamped next day; the clamped value below is what is
              // stored in preferences and used for the gold check.
              schedule.setFactor(factor); 
              schedule.setDay(nextDay); 	
              
              welcome.append(" "+getApplication().getString(R.string.goodbye));
              welcome.setVisibility(View.VISIBLE);
        
              TableLayout setstable = (TableLayout) findViewById(R.id.setstable);
              setstable.setVisibility(View.GONE);
              
              // Example: a skip from day 29 with target day 30 gives 31, clamped to 30, which then
              // matches targetDay for the gold badge.
              if (nextDay > targetDay)
            	nextDay = targetDay;
          
              showProgress();
              
              // badgesreceived holds the highest badge level reached, so each badge is awarded
              // once and at most one per answer.
              int badgesreceived = settings.getInt("badgesreceived", 0);
              Log.d("Main", "badgesreceived="+badgesreceived);
              int initialDay = schedule.getInitialDay();
            
              Log.d("Main", "initialday="+initialDay);
              Log.d("Main", "currentday="+currentDay);
              Log.d("Main", "targetday="+targetDay);
              // Fraction of the program done including today. The tiny constants keep the
              // denominator above zero when initial and target day match. Example: initial 6,
              // current 13, target 30 gives 8.000001/24, just over 1/3, which earns bronze.
              float ratio = (float)((float)(currentDay - initialDay + 1.000001) / (targetDay - initialDay + 0.0000001));
              Log.d("Main", "targetday="+targetDay);

              // Gold takes precedence over the ratio checks; programFinished(true) shows it
              // through awardBadge(3).
              if (nextDay == targetDay && badgesreceived < 3) {
            	  programFinished(true);
                  editor.putInt("badgesreceived", 3);
                  editor.commit();
              }
              else if (ratio >= 2/(double)3 && badgesreceived < 2) {
                  Log.d("Main", "awarding silver badge");
                  editor.putInt("badgesreceived", 2);
                  editor.commit();
            	  awardBadge(2);
              }
              else if (ratio >= 1/(double)3 && badgesreceived < 1) {
                  Log.d("Main", "awarding bronze badge");
                  editor.putInt("badgesreceived", 1);
                  editor.commit();
            	  awardBadge(1);
              }

              // Day and factor are committed last, after any badge level written above.
              editor.putInt("day", nextDay);
              editor.putFloat("factor", factor);
              editor.commit();
           }
        }
            
    	else if (requestCode == REQUEST_DO_SOMETHING) { 
    		Log.d("Main", "returning from pause/repeats");
      
    		// Any result other than OK leaves the screen unchanged, so the day's sequence stops at
    		// that item.
    		if (resultCode == RESULT_OK) {
    			// Each exercise screen returns the position of the next item; a position equal to
    			// the list size means the day is done.
    			nextPosition = result.getIntExtra("position", 0);
               	if (nextPosition < schedule.getTodaysToDos().size()) {    
                    nextDoSomethingActivity(nextPosition);              
               	}

               	/* todays schedule is completed so provide feedback on how the exercises felt */
               	else {

               		// Feedback is asked only before the target day; at or past it, the closing
               		// message and the other-apps button are shown.
               		if (schedule.getDay() < targetDay) {	
               			startActivityForResult(new Intent(this, Feedback.class), REQUEST_FEEDBACK);
               		}
               		else {
               			welcome.setText(R.string.keepyourstrengthend);

               			Button startButton = (Button) findViewById(R.id.start_button);
               			startButton.setVisibility(View.GONE);
               			
               			Button tryotherButton = (Button) findViewById(R.id.tryother_button);
               			tryotherButton.setVisibility(View.VISIBLE);
               		}
               	} 
            } 
     	 }	 
         else if (requestCode == REQUEST_SETTINGS) {
        	  /* recall the whole startup routine because the settings may have changed */
               loadPreferences();
               
    	       // A missing program, or one finished under the old or the new goal, needs the full
    	       // startup to rebuild the screen; otherwise only the plan is redrawn.
    	       if (schedule.getDay() == -1) {
    	    	   // Startup is needed to run the intro when no day is stored.
    	    	   startup();
    	       }
    	       else if (schedule.getDay() >= Math.min(targetDay, target_days[schedule.getTarget()])) {
    	    	   startup();
    	       }
    	       else
    	           showTodaysPlan();
         }

    }	

    /**
     * Builds a display string of the whole day, with repeat counts as numbers and each pause as
     * one space, and bolds the current item. Example: items 5, pause, 4 at position 2 give "5 4"
     * with the bold span covering index 2 to 3.
     */
    private void nextDoSomethingActivity(int nextPosition) {
    	ArrayList<DoSomethingItem> todos = schedule.getTodaysToDos();
	    DoSomethingItem nextToDo = todos.get(nextPosition);
    	String type = nextToDo.getType();
    	
        Intent nextIntent = new Intent();

        if (type.equals("repeats"))
    	   nextIntent = new Intent(getApplicationContext(), Repeats.class);
        else if (type.equals("pause"))
    	   nextIntent = new Intent(getApplicationContext(), Pause.class);
 
        // The child screen shows this item and returns the next position in its result, which the
        // REQUEST_DO_SOMETHING branch passes back here.
        nextIntent.putExtra("position", nextPosition);
               
    	String setlist="";
    	int startpos = 0;
    	int endpos = 0;
      	for (int i=0; i<todos.size(); i++) {
      		if (todos.get(i).getType().equals("repeats")) {
      			if (i == nextPosition)
      				startpos = setlist.length();
      			
      			setlist += todos.get(i).getNumber();
                
      			if (i == nextPosition)
     				endpos = setlist.length();
      		}
      	    else if (todos.get(i).getType().equals("pause")) {
     			if (i == nextPosition)
    				startpos = setlist.length();
  			
     			setlist += " ";
                
     			if (i == nextPosition)
    				endpos = setlist.length();
     		}
      	}
        	
    	SpannableString str = new SpannableString(setlist);
    	// For a pause the span covers its single space, so the bold marks a position rather than
    	// visible digits.
    	str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startpos, endpos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	
    	nextIntent.putExtra("sets", str);
    	nextIntent.putExtra("daytotal", schedule.getTodaysTotal());
    	
       	startActivityForResult(nextIntent, REQUEST_DO_SOMETHING);
    }
   
    /**
     * Counts any active network info as available, without checking whether it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
   
    /**
     * Does nothing when reporting is turned off in preferences or no network is found. The
     * training id is created on the first report and kept after that.
     */
    private void sendFeedback(int currentDay, float factor, int feedback) {   

    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);   
    	boolean feedbackenabled = settings.getBoolean("feedbackenabled", true);
    	
    	if (!feedbackenabled || !isNetworkAvailable()) {
    		return;
    	}

    	Log.d("Main", "trainingid" + settings.getLong("trainingid", -1));
    	
    	if (settings.getLong("trainingid", -1) == -1) {
           SharedPreferences.Editor editor = settings.edit();
           // Current time minus a fixed offset, the same form as the install id written in
           // startup.
           editor.putLong("trainingid", System.currentTimeMillis() - 1300000000000l);
           editor.commit();   
    		
    	}
    	
       	int initialDay = settings.getInt("initialday", -1);
    	int initialDone = settings.getInt("initialnum", -1);
    	int gender = settings.getInt("gender", 0);
    	
    	String adsenabled = "0";
    	if (settings.getBoolean("adsenabled", true))
    		adsenabled = "1";
    	
    	long installid = settings.getLong("installid", -1);
    	long trainingid = settings.getLong("trainingid", -1);
    	long currenttime = System.currentTimeMillis() - 1300000000000l;
    	String deviceid = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);   
    	
    	// -9 means the factor matched none of the three levels, for example the -1 default before
    	// any factor was stored.
    	int factorcode = -9;
    	if (factor == UP_FACTOR) factorcode = 1;
    	else if (factor == DOWN_FACTOR) factorcode = -1;
    	else if (factor == 1.0f) factorcode = 0;
    	
    	String locale = getResources().getConfiguration().locale.getDisplayName();
    	int mcc = getResources().getConfiguration().mcc;
    	int mnc = getResources().getConfiguration().mnc;
    	
    	Calendar cal = Calendar.getInstance();
    	TimeZone tz = cal.getTimeZone();
    	String timezone = tz.getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
    	
    	// Stays 0 if the package lookup fails.
    	int version = 0;
        
    	try { 
    		PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pi.versionCode;
    	} 
        catch (PackageManager.NameNotFoundException e) {
    	}
    	
    	Uri.Builder builder = new Uri.Builder();  
    	
    	builder.appendQueryParameter("o", ""+currenttime); /* on */
        builder.appendQueryParameter("a", ""+adsenabled); /* adsenabled */
        builder.appendQueryParameter("p", "pullups"); /* program */
        builder.appendQueryParameter("d", ""+deviceid); /* device */
        builder.appendQueryParameter("i", ""+installid); /* installid */
        builder.appendQueryParameter("t", ""+trainingid); /* trainingid */
        builder.appendQueryParameter("n", ""+initialDone); /* numdone */ 
        builder.appendQueryParameter("s", ""+initialDay); /* startingday */
        builder.appendQueryParameter("c", ""+currentDay); /* currentday */
        builder.appendQueryParameter("m", ""+factorcode); /* modification */
        builder.appendQueryParameter("f", ""+feedback); /* feedback */
        builder.appendQueryParameter("g", ""+gender); /* gender */
        builder.appendQueryParameter("b", ""+mcc); /* mcc */
        builder.appendQueryParameter("e", ""+mnc); /* mnc */
        builder.appendQueryParameter("l", ""+locale); /* language/country */
       builder.appendQueryParameter("z", ""+timezone); /* timezone */
        builder.appendQueryParameter("v", ""+version); /* version */

    	
        // With no scheme or path set, the builder prints only "?" followed by the encoded
        // parameters, which is appended to the endpoint below.
        String query = builder.toString();
        Log.d("Main", query);
        
        final HttpClient client = new DefaultHttpClient();  
        final HttpGet get = new HttpGet("http://app.example/s.php" + query);  
    
    
        // Failures are ignored; feedback is sent once per answer and not retried. The request runs
        // off the main thread, where Android forbids network access.
        new Thread(new Runnable() {
           public void run() {
              try {  
                 client.execute(get);    
              } catch (ClientProtocolException e) {  
              } catch (IOException e) {  
              } finally {
                 // Shuts the connection manager down whether the request succeeded or threw.
                 client.getConnectionManager().shutdown();
              }
           }
        }).start();
    }
     
    /**
     * Starts Facebook authorization, then opens a stream.publish dialog whose picture and name
     * come from the stored badge level. Level 0 posts without picture or name. Error and cancel
     * callbacks do nothing.
     */
    private void facebookPost() {
  	  Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
  	  
  	  facebook.authorize(this,  new Facebook.DialogListener() {
  		   public void onComplete(Bundle values) {
  		   }
  			@Override
  		   public void onFacebookError(FacebookError error) {
  		   }
  			@Override
  			public void onError(DialogError e) {
  			}
  			@Override
  			public void onCancel() {
  			}
  		});

  	  Bundle parameters = new Bundle();
  	  parameters.putString("link", "http://app.example/apps/pullups");
  	  parameters.putString("caption", getApplication().getString(R.string.facebook_caption));
  	  parameters.putString("description", getApplication().getString(R.string.facebook_description));
      
      SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
      int badgesreceived = settings.getInt("badgesreceived", 0);
      
      if (badgesreceived == 1) {
  	    parameters.putString("picture", "http://app.example/images/bronze.png");
  	    parameters.putString("name", getApplication().getString(R.string.bronze_trophy_name));
      }  
      else if (badgesreceived == 2) {
  	    parameters.putString("picture", "http://app.example/images/silver.png");
  	    parameters.putString("name", getApplication().getString(R.string.silver_trophy_name));
      }  
      else if (badgesreceived == 3) {
  	    parameters.putString("picture", "http://app.example/images/gold.png");
  	    parameters.putString("name", getApplication().getString(R.string.gold_trophy_name));
      }  
      
      
  	  facebook.dialog(this, "stream.publish", parameters,
            new Facebook.DialogListener(){

                @Override
                public void onComplete(Bundle values) {
              		// A completed post closes the main screen.
              		finish();
                }

                @Override
                public void onFacebookError(FacebookError e) {
                }

                @Override
               public void onError(DialogError e) {
               }

                @Override
                public void onCancel() {
                }

            });
      
        }  
  	
    

}
