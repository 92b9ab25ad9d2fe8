/*
 * Asks how many pullups the user managed and for their gender, and returns both to the calling
 * activity. The done listener reads the field and does nothing while it is empty. Otherwise it
 * sends the parsed count as "numDone" plus a gender code with RESULT_OK before closing.
 */
package com.obtedor.pullups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

public class Test extends Activity {

	private EditText numberDone;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        Button doneButton = (Button) findViewById(R.id.initial_done_button);
        doneButton.setOnClickListener(doneListener);
        
        //disable link image for smaller layouts
		int height = getResources().getDisplayMetrics().heightPixels;
		
		// This is the same exact-height check as on the selection screen: only 480, 320 or 640
		// pixels hide the header image.
		if (height == 480 || height == 320 || height == 640) {
			ImageView linkImage = (ImageView) findViewById(R.id.sportheader);
			linkImage.setVisibility(ImageView.GONE);
		}
		
		//field for the initial number of pullups
		numberDone = (EditText) findViewById(R.id.repeats_managed);
		
    }

    private View.OnClickListener doneListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			Intent result = new Intent();
			Editable number = numberDone.getText();
			String numberString = number.toString();
			// don't finish with empty field
			if ( numberString.equals("") ) return;
			// store number of done repeats
			int num = Integer.parseInt( numberString );
			result.putExtra("numDone", num);
			// store gender
			RadioButton female_radio = (RadioButton) findViewById(R.id.female_radio);
			// Gender defaults to 1 and switches to 2 only if the female radio is checked; these
			// are the codes the repeats screen maps to male and female for ad targeting.
			int gender = 1;
			if (female_radio.isChecked()) {
				gender = 2;
			}
			result.putExtra("gender", gender);
			// send stuff back
            setResult(RESULT_OK, result);
			finish();
		}		
	};
	
}
