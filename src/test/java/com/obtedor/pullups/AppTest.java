package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts Main as the launcher does and joins the screens it opens as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The same preferences file the app uses, so tests can seed a stored plan and check what the
	 * app writes.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Stores a plan as the first run leaves it; statistics are off unless a test turns them on. */
	static void plan(int day, int initialDay, float factor, int target) {
		// commit writes at once, so the plan is stored before the next step starts Main and reads
		// it.
		prefs().edit().putInt("day", day).putInt("initialday", initialDay).putFloat("factor", factor)
				.putInt("target", target).putBoolean("feedbackenabled", false).commit();
	}

	static Main startMain() {
		// A launcher intent starts Main as the home screen would; setup() takes it through create,
		// start and resume.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(Main.class, launch).setup().get();
	}

	/** Starts Main on a stored plan and hands it a feedback answer as the Feedback screen does. */
	static Main feedback(int day, int initialDay, float factor, int target, int answer) {
		plan(day, initialDay, factor, target);
		Main main = startMain();
		// Calls onActivityResult directly, so the Feedback screen itself is never run.
		main.onActivityResult(Main.REQUEST_FEEDBACK, Activity.RESULT_OK, new Intent().putExtra("feedback", answer));
		return main;
	}

	/** Creates the screen that the parent started last, which must be of the given class. */
	static <T extends Activity> T opened(Activity parent, Class<T> screen) {
		return openedController(parent, screen).get();
	}

	/** As opened, but keeps the controller so that a test can take the screen through its life. */
	static <T extends Activity> ActivityController<T> openedController(Activity parent, Class<T> screen) {
		// Takes the start off the parent's queue, so each start can be opened only once; with none
		// queued the next line fails.
		Intent intent = shadowOf(parent).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Hands a closed screen's result back to the parent that started it. */
	static void handBack(Activity parent, Activity child) {
		// The child's own starting intent lets the parent match the request code it started the
		// child with.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
