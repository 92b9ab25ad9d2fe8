/*
 * Opens each menu entry and the main screen's extra buttons from a started Main and checks what
 * they show, store or start. Log rows are written straight into the exercise database; Settings
 * and its reset dialog are worked through and their results handed back to Main. Store links are
 * checked through the view intents Main starts, and sharing through the lines the share client
 * writes to the log. Each test first stores a plan, so Main opens no first-run screen.
 */
package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class MenuTest extends AppTest {

	/**
	 * Writes one row straight into the exerciselog table: the date in milliseconds since the
	 * epoch, a feedback answer of -1, 0 or 1, and the day's total.
	 */
	private static void logDay(long date, int feedback, int total) {
		ContentValues values = new ContentValues();
		values.put("date", date);
		values.put("feedback", feedback);
		values.put("total", total);
		new LogData(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("exerciselog", null, values);
	}

	/**
	 * Builds the view the list adapter gives for a row and joins its date, total and feedback mark
	 * with spaces, for example a date then " 10 o".
	 */
	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.date)).getText() + " " + ((TextView) row.findViewById(R.id.total)).getText()
				+ " " + ((TextView) row.findViewById(R.id.feedback)).getText();
	}

	@Test
	public void theLogListsTheDaysNewestFirstWithTheirFeedbackMarks() {
		plan(3, 0, 1f, 0);
		Main main = startMain();
		shadowOf(main).clickMenuItem(R.id.log);
		ExerciseLog log = opened(main, ExerciseLog.class);
		// Before any row is written, the list's empty view is shown.
		assertEquals(View.VISIBLE, log.findViewById(android.R.id.empty).getVisibility());

		logDay(86400000L, 1, 6);
		logDay(3 * 86400000L, 0, 10);
		logDay(2 * 86400000L, -1, 8);
		// The log is opened again from the menu so that the rows just written are read by a new
		// screen.
		shadowOf(main).clickMenuItem(R.id.log);
		ExerciseLog filled = opened(main, ExerciseLog.class);
		// Coming back to the log requeries its cursor, as Android restarts managed cursors.
		assertTrue(shadowOf(filled).getManagedCursors().get(0).requery());
		ListView list = filled.getListView();
		DateFormat format = DateFormat.getDateInstance();
		assertEquals(3, list.getAdapter().getCount());
		// Rows come newest date first, whatever the insert order, and the answers 0, -1 and 1 show
		// as o, - and +.
		assertEquals(format.format(new java.util.Date(3 * 86400000L)) + " 10 o", row(list, 0));
		assertEquals(format.format(new java.util.Date(2 * 86400000L)) + " 8 -", row(list, 1));
		assertEquals(format.format(new java.util.Date(86400000L)) + " 6 +", row(list, 2));
	}

	private static Settings settings(Main main) {
		shadowOf(main).clickMenuItem(R.id.settings);
		return opened(main, Settings.class);
	}

	@Test
	public void settingsShowAndStoreTheGoalAndTheBoxesAndMainRedrawsThePlan() {
		plan(20, 2, 1f, 3);
		Main main = startMain();
		Settings settings = settings(main);
		// The spinner position is the stored target, ads count as allowed while unset, and sharing
		// is off because plan stores feedbackenabled as false.
		assertEquals(3, ((Spinner) settings.findViewById(R.id.target_spinner)).getSelectedItemPosition());
		assertTrue(((CheckBox) settings.findViewById(R.id.allowads_checkbox)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.sharefeedback_checkbox)).isChecked());
		((Spinner) settings.findViewById(R.id.target_spinner)).setSelection(1);
		// One click unchecks ads, which Done stores as adsenabled false.
		click(settings, R.id.allowads_checkbox);
		click(settings, R.id.settings_done_button);
		assertTrue(settings.isFinishing());
		handBack(main, settings);
		assertEquals(1, prefs().getInt("target", -1));
		assertFalse(prefs().getBoolean("adsenabled", true));
		// Target 1 is the 12 pull-up goal, and Main redraws its progress line as soon as the
		// Settings result is handed back.
		assertEquals("Your progress towards 12 pull-ups:", text(main, R.id.progress_text));
	}

	@Test
	public void aGoalBelowTheCurrentDayFinishesTheProgram() {
		// Day 20 is before 20 pull-ups' day 43 but past 8 pull-ups' day 13.
		plan(20, 2, 1f, 3);
		Main main = startMain();
		// Position 0 is target 0, whose last day 13 lies below the stored day 20.
		Settings settings = settings(main);
		((Spinner) settings.findViewById(R.id.target_spinner)).setSelection(0);
		click(settings, R.id.settings_done_button);
		handBack(main, settings);
		assertEquals("You have finished the program. Choose a higher goal in the settings to go on.",
				text(main, R.id.welcome));
		assertEquals(View.GONE, main.findViewById(R.id.setstable).getVisibility());
	}

	@Test
	public void resetAsksFirstThenEmptiesEverythingAndStartsOver() {
		plan(20, 2, 1f, 3);
		logDay(86400000L, 1, 6);
		Main main = startMain();
		Settings settings = settings(main);
		click(settings, R.id.reset_everything_button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Cancelling closes the dialog and leaves Settings open with the plan untouched.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal runs on the main looper, so the looper is run before the dialog
		// is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(settings.isFinishing());
		assertEquals(20, prefs().getInt("day", -1));

		click(settings, R.id.reset_everything_button);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Confirming removes the stored plan and every log row and closes Settings; with no day
		// stored, Main starts the first run again at Intro.
		assertTrue(settings.isFinishing());
		assertFalse(prefs().contains("day"));
		assertFalse(prefs().contains("target"));
		assertEquals(0, new LogData(main).getReadableDatabase().rawQuery("SELECT * FROM exerciselog", null).getCount());
		handBack(main, settings);
		opened(main, Intro.class);
	}

	@Test
	public void aboutOpensAndItsButtonReturns() {
		plan(3, 0, 1f, 0);
		Main main = startMain();
		shadowOf(main).clickMenuItem(R.id.about);
		About about = opened(main, About.class);
		// The done button finishes the screen, which returns to Main.
		click(about, R.id.about_done_button);
		assertTrue(about.isFinishing());
	}

	@Test
	public void storeLinksOpenTheMarketAndQuitCloses() {
		plan(3, 0, 1f, 0);
		Main main = startMain();
		shadowOf(main).clickMenuItem(R.id.moreapps);
		shadowOf(main).clickMenuItem(R.id.rate);
		// Two menu items and then the button each start a view intent; the loop reads them back in
		// that order.
		click(main, R.id.tryother_button);
		List<String> opened = new ArrayList<>();
		for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null;) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			opened.add(intent.getDataString());
		}
		// More apps and the try-other button both open the same publisher search, while rate opens
		// this app's own page.
		String publisher = "market://search?q=pub:%22Example%20Publisher%22";
		assertEquals(List.of(publisher, "market://details?id=com.obtedor.pullups", publisher), opened);
		click(main, R.id.quit_button);
		assertTrue(main.isFinishing());
	}

	@Test
	public void sharingABadgePostsItsPictureAndNameThenCloses() {
		// Day 4 with target 0 earns the bronze badge, which shows the share button.
		Main main = feedback(4, 0, 1f, 0, 0);
		click(main, R.id.facebook_button);
		List<String> posted = new ArrayList<>();
		// The share client logs its action and then each parameter as key=value under this tag, so
		// the posted picture and name are read from the log.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook")) {
			posted.add(item.msg);
		}
		assertTrue(posted.toString(), posted.contains("picture=http://app.example/images/bronze.png"));
		assertTrue(posted.contains("name=Bronze pull-up badge"));
		assertTrue(main.isFinishing());
	}
}
