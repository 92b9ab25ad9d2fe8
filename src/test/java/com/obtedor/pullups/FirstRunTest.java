/*
 * Drives the first run from the launcher through Intro, Selection and the initial Test screen,
 * then checks the plan Main stores and draws from the test result. Each closed screen's result is
 * handed back to Main, so the screens run in the order the app opens them. The later tests either
 * feed Main a test result directly or start it on a stored plan, to check the chosen day, the
 * factor and the finished state.
 */
package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;

public class FirstRunTest extends AppTest {

	@Test
	public void introSelectionAndTestGiveTodaysPlan() {
		Main main = startMain();
		Selection selection = selectionAfterIntro(main);
		click(selection, R.id.target1_button);
		handBack(main, selection);
		assertEquals(1, prefs().getInt("target", -1));
		// The app's screen class is written out in full because the simple name Test here means
		// the imported JUnit annotation.
		com.obtedor.pullups.Test test = opened(main, com.obtedor.pullups.Test.class);
		((EditText) test.findViewById(R.id.repeats_managed)).setText("5");
		// The female choice is stored as gender 2, as checked below.
		click(test, R.id.female_radio);
		click(test, R.id.initial_done_button);
		handBack(main, test);

		// 5 x 1.9 = 9.5 is nearest day 2, whose total is 10.
		assertEquals(2, prefs().getInt("day", -1));
		assertEquals(2, prefs().getInt("initialday", -1));
		assertEquals(5, prefs().getInt("initialnum", -1));
		assertEquals(2, prefs().getInt("gender", -1));
		assertEquals(1f, prefs().getFloat("factor", -1), 0);
		assertEquals("2 3 2 2 1 ", text(main, R.id.sets));
		assertEquals("10", text(main, R.id.daytotal));
		assertEquals("Your progress towards 12 pull-ups:", text(main, R.id.progress_text));
		ProgressBar progress = main.findViewById(R.id.training_progress);
		// The bar runs from the initial day to the goal's last day; for target 1 that day is 23,
		// so it spans 23 - 2 = 21 days and stands at 0 on day 2.
		assertEquals(23 - 2, progress.getMax());
		assertEquals(0, progress.getProgress());
	}

	/**
	 * Intro finishes on its ready button, and only after its result is handed back does Main open
	 * Selection.
	 */
	private static Selection selectionAfterIntro(Main main) {
		Intro intro = opened(main, Intro.class);
		click(intro, R.id.isready_button);
		assertTrue(intro.isFinishing());
		handBack(main, intro);
		return opened(main, Selection.class);
	}

	@Test
	public void leavingSelectionOrTestWithoutAResultClosesTheApp() {
		Main main = startMain();
		Selection selection = selectionAfterIntro(main);
		selection.onBackPressed();
		handBack(main, selection);
		// A cancelled Selection result makes Main finish; the second half checks the same for a
		// cancelled Test after a target was chosen.
		assertTrue(main.isFinishing());

		main = startMain();
		selection = selectionAfterIntro(main);
		click(selection, R.id.target0_button);
		handBack(main, selection);
		com.obtedor.pullups.Test test = opened(main, com.obtedor.pullups.Test.class);
		test.onBackPressed();
		handBack(main, test);
		assertTrue(main.isFinishing());
	}

	@Test
	public void doneWithAnEmptyFieldKeepsTheTestOpen() {
		// Built on its own, without Main, since only the Test screen's check of its empty field is
		// under test.
		com.obtedor.pullups.Test test = org.robolectric.Robolectric.buildActivity(com.obtedor.pullups.Test.class).setup().get();
		click(test, R.id.initial_done_button);
		assertFalse(test.isFinishing());
	}

	private static int dayForTest(int numDone) {
		Main main = startMain();
		Intent result = new Intent().putExtra("numDone", numDone).putExtra("gender", 1);
		// Gives Main the result as the Test screen returns it, with a repeat count and a gender.
		main.onActivityResult(Main.REQUEST_INITIAL_TEST, Activity.RESULT_OK, result);
		return prefs().getInt("day", -1);
	}

	@Test
	public void theInitialTestPicksTheNearestDayAndKeepsTheEarlierOnATie() {
		// Days 6, 7 and 8 total 18, 20 and 22: 10 x 1.9 = 19 ties 18 and 20, 11 x 1.9 = 20.9 is nearer 20.
		assertEquals(6, dayForTest(10));
		assertEquals(7, dayForTest(11));
		// No repeats at all still map to day 0, the first day.
		assertEquals(0, dayForTest(0));
	}

	@Test
	public void aLaterStartAppliesTheStoredFactorToRepeatsOnly() {
		plan(20, 2, 1.08f, 1);
		Main main = startMain();
		// Day 20 is 9 10 9 9 9 with 90-second pauses.
		assertEquals("10 11 10 10 10 ", text(main, R.id.sets));
		// The stored 1.08 scales day 20's 9 10 9 9 9 to 9.72 10.8 9.72 9.72 9.72, shown rounded as
		// 10 11 10 10 10 for a total of 51; pause lengths such as the 90 seconds at step 1 are not
		// scaled, and progress is 20 - 2 = 18.
		assertEquals("51", text(main, R.id.daytotal));
		assertEquals(90, Main.getSchedule().getTodaysToDos().get(1).getNumber());
		assertEquals(18, ((ProgressBar) main.findViewById(R.id.training_progress)).getProgress());
	}

	@Test
	public void aStoredDayAtTheTargetDayShowsTheFinishedProgram() {
		// Target 0 ends at day 13, so a stored day 13 leaves nothing to train and the sets table
		// is hidden.
		plan(13, 2, 1f, 0);
		Main main = startMain();
		assertEquals("You have finished the program. Choose a higher goal in the settings to go on.",
				text(main, R.id.welcome));
		assertEquals(View.GONE, main.findViewById(R.id.setstable).getVisibility());
	}
}
