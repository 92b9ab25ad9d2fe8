/*
 * Edits the stored preferences: the chosen target, whether ads are allowed and whether feedback is
 * shared. onCreate loads each value from the shared preferences file into its widget, and the done
 * button writes all three back in one commit and closes the screen. The reset button opens a
 * confirmation dialog whose Yes choice removes the training progress keys and calls the log
 * database helper's onUpgrade before closing.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

public class Settings extends Activity implements Constants {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        Button doneButton = (Button) findViewById(R.id.settings_done_button);
        doneButton.setOnClickListener(doneListener);
        
        Button resetButton = (Button) findViewById(R.id.reset_everything_button);
        resetButton.setOnClickListener(resetListener);
    	
		// Restore preferences
       SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
       
       // -1 is the fallback when no target has been saved yet, for example after a reset has
       // removed the key.
       int target = settings.getInt("target", -1);
       
       Spinner target_spinner = (Spinner) findViewById(R.id.target_spinner);
       ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
               this, R.array.target_entries, android.R.layout.simple_spinner_item);
       adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       target_spinner.setAdapter(adapter);
       // The stored value is a spinner position, the same index the done listener saves, so the
       // order of the target entries array fixes what each number means.
       target_spinner.setSelection(target);
       
       // Both checkboxes default to checked when their keys are absent.
       boolean adsenabled = settings.getBoolean("adsenabled", true);
       CheckBox adsBox = (CheckBox) findViewById(R.id.allowads_checkbox);
       adsBox.setChecked(adsenabled);
       
       boolean feedbackenabled = settings.getBoolean("feedbackenabled", true);
       CheckBox feedbackBox = (CheckBox) findViewById(R.id.sharefeedback_checkbox);
       feedbackBox.setChecked(feedbackenabled);
    }

    private View.OnClickListener doneListener = new View.OnClickListener() {
 		
 		public void onClick(View v) {
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);	
			SharedPreferences.Editor editor = settings.edit();
			
			Spinner target_spinner = (Spinner) findViewById(R.id.target_spinner);
			// Saves the selected position index, not the entry text.
			editor.putInt("target", target_spinner.getSelectedItemPosition());

			CheckBox adsBox = (CheckBox) findViewById(R.id.allowads_checkbox);
			editor.putBoolean("adsenabled", adsBox.isChecked());
			
			CheckBox feedbackBox = (CheckBox) findViewById(R.id.sharefeedback_checkbox);
			editor.putBoolean("feedbackenabled", feedbackBox.isChecked());
			
			// Commit the edits!
			editor.commit();

			finish();
		}		
	};

	private View.OnClickListener resetListener = new View.OnClickListener() {
	 		
 		public void onClick(View v) {
         	// The id argument is not used by onCreateDialog, which always builds the same reset
         	// confirmation.
         	Dialog alert = onCreateDialog(0);
         	alert.show();
		}		
	};

    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            break;
	        }
	    }
	};
	
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops the back key from dismissing the dialog, so the user must
        // answer Yes or No.
        builder.setMessage(getApplication().getString(R.string.security_question))
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        // delete everything!
                		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                		SharedPreferences.Editor editor = settings.edit();
                		// reset preferences
                		editor.remove("day");
                		editor.remove("factor");
                		editor.remove("initialday");
                		editor.remove("initialnum");
                		editor.remove("target");
                		editor.remove("trainingid");
                		editor.remove("badgesreceived");
                		// Commit the edits!
                		editor.commit();
                		finish();
                		
                   		LogData defineLog = new LogData(Settings.this);
        				SQLiteDatabase db = defineLog.getWritableDatabase();
        				// Passing the same old and new version makes the helper's onUpgrade run
        				// directly on a writable database; the helper is closed right after.
        				defineLog.onUpgrade(db, 1, 1);
        				defineLog.close();
        				
        				finish();
                   }
               })
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
        return alert;
    }
}
