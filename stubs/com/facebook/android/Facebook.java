// Stand-in for the social network's client: no sign-in or post happens here. authorize answers
// at once; dialog writes its action and parameters to the log under the tag "Facebook".
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

	public interface DialogListener {
		public void onComplete(Bundle values);
		public void onFacebookError(FacebookError e);
		public void onError(DialogError e);
		public void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, DialogListener listener) {
		// The library's client calls onComplete only after sign-in, with session values; here it
		// comes at once with an empty Bundle.
		listener.onComplete(new Bundle());
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i("Facebook", action);
		for (String key : parameters.keySet()) {
			Log.i("Facebook", key + "=" + parameters.getString(key));
		}
		listener.onComplete(new Bundle());
	}
}
