/*
 * Runs training days through Main and its Repeats, Pause and Feedback screens, handing each result
 * back as the app does, then checks the stored plan, the exercise log and what Main shows. Several
 * tests skip the screens and give Main a feedback or step result directly, to see how an answer
 * moves the day and factor, when badges come and when statistics go out. Others check the pause
 * timer and its whistle through the media player shadow, and where the ad banner sits in the
 * screens' layouts.
 */
package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class TrainingDayTest extends AppTest {

	@Test
	public void aWholeDayRunsItsSetsAndPausesThenLogsTheFeedbackAndMovesOn() {
		plan(0, 0, 1f, 0);
		Main main = startMain();
		click(main, R.id.start_button);
		// Day 0 is 1 2 1 1 1, a pause after each set but the last.
		for (int position = 0; position < 9; position += 2) {
			// Steps alternate: even positions are sets and odd ones pauses, so the loop visits the
			// five sets at 0 to 8 and opens a pause after each but the last.
			Repeats repeats = opened(main, Repeats.class);
			assertEquals("" + "12111".charAt(position / 2), text(repeats, R.id.todo));
			assertEquals("6", text(repeats, R.id.daytotal));
			Spanned sets = (Spanned) ((android.widget.TextView) repeats.findViewById(R.id.sets)).getText();
			StyleSpan bold = sets.getSpans(0, sets.length(), StyleSpan.class)[0];
			assertEquals(Typeface.BOLD, bold.getStyle());
			// Each of day 0's counts is one digit and a space, so the set at step p starts at
			// character p of "1 2 1 1 1 ", and only that set is bold.
			assertEquals(position, sets.getSpanStart(bold));
			click(repeats, R.id.done_button);
			handBack(main, repeats);
			if (position < 8) {
				Pause pause = opened(main, Pause.class);
				// The no-break button ends the pause at once and moves on to the next set.
				click(pause, R.id.nobreak_button);
				handBack(main, pause);
			}
		}
		Feedback feedback = opened(main, Feedback.class);
		// OK answers 0: day 0 moves on to 1 with the factor kept, and one log row holds day 0,
		// answer 0, total 6 and factor 1.
		click(feedback, R.id.ok_button);
		handBack(main, feedback);

		assertEquals(1, prefs().getInt("day", -1));
		assertEquals("Thanks, your feedback adjusts the plan. See you next time!", text(main, R.id.welcome));
		Cursor log = new LogData(main).getReadableDatabase().rawQuery("SELECT day, feedback, total, factor FROM exerciselog", null);
		assertTrue(log.moveToFirst());
		assertEquals(0, log.getInt(0));
		assertEquals(0, log.getInt(1));
		assertEquals(6, log.getInt(2));
		assertEquals(1f, log.getFloat(3), 0);
		assertEquals(1, log.getCount());
		// With statistics off, nothing is sent and no training id is stored.
		assertEquals(-1, prefs().getLong("trainingid", -1));
	}

	/**
	 * Starts Main on day 5 at target 3 with the given factor, gives it the answer, and checks the
	 * stored day and factor.
	 */
	private static void assertMoved(int answer, float factor, int nextDay, float nextFactor) {
		feedback(5, 0, factor, 3, answer);
		assertEquals(nextDay, prefs().getInt("day", -1));
		assertEquals(nextFactor, prefs().getFloat("factor", -1), 0);
	}

	@Test
	public void feedbackMovesTheLevelAndSkipsOrRepeatsADayAtTheEnds() {
		// The factor steps between 0.92, 1 and 1.08: answer 1 raises it a step, -1 lowers it and 0
		// keeps it, while the day moves on by one. Going up from 1.08 skips a day (5 to 7) and
		// resets the factor to 1; going down from 0.92 repeats day 5 instead.
		assertMoved(1, 1f, 6, 1.08f);
		assertMoved(1, 0.92f, 6, 1f);
		assertMoved(1, 1.08f, 7, 1f);
		assertMoved(0, 1.08f, 6, 1.08f);
		assertMoved(-1, 1f, 6, 0.92f);
		assertMoved(-1, 1.08f, 6, 1f);
		assertMoved(-1, 0.92f, 5, 0.92f);
	}

	@Test
	public void aCancelledFeedbackIsAskedAgain() {
		plan(5, 0, 1f, 3);
		Main main = startMain();
		// A cancelled answer reopens Feedback and leaves day 5 stored.
		main.onActivityResult(Main.REQUEST_FEEDBACK, Activity.RESULT_CANCELED, null);
		opened(main, Feedback.class);
		assertEquals(5, prefs().getInt("day", -1));
	}

	@Test
	public void badgesComeAtAThirdTwoThirdsAndTheTargetDayEachOnce() {
		// Target 8 pull-ups is day 13; starting from day 0, day 4 is past a third.
		Main main = feedback(4, 0, 1f, 0, 0);
		// plan never writes badgesreceived, so the count carries over between calls in this test;
		// each badge is given once, and the day-5 answer adds none and hides the trophy.
		assertEquals(1, prefs().getInt("badgesreceived", 0));
		assertEquals(View.VISIBLE, main.findViewById(R.id.trophy).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.facebook_button).getVisibility());
		assertEquals("Bronze badge! A third of the way to 8 pull-ups.", text(main, R.id.welcome));

		main = feedback(5, 0, 1f, 0, 0);
		assertEquals(View.GONE, main.findViewById(R.id.trophy).getVisibility());

		main = feedback(8, 0, 1f, 0, 0);
		assertEquals(2, prefs().getInt("badgesreceived", 0));
		assertEquals("Silver badge! Two thirds of the way to 8 pull-ups.", text(main, R.id.welcome));

		// From day 12, answer 1 at factor 1.08 would skip to day 14, but the day stops at the
		// target day 13, which gives gold.
		main = feedback(12, 0, 1.08f, 0, 1);
		assertEquals(3, prefs().getInt("badgesreceived", 0));
		assertEquals(13, prefs().getInt("day", -1));
		assertEquals("Gold badge! You reached 8 pull-ups.", text(main, R.id.welcome));
	}

	@Test
	public void theTargetDayEndsWithoutFeedback() {
		plan(13, 0, 1f, 0);
		Main main = startMain();
		// Position 9 comes after the last of the five sets at 0 to 8; on the target day Main shows
		// its closing text, swaps the start button for try-other and opens no Feedback.
		main.onActivityResult(Main.REQUEST_DO_SOMETHING, Activity.RESULT_OK, new Intent().putExtra("position", 9));
		assertEquals("Well done! Train now and then to keep your strength.", text(main, R.id.welcome));
		assertEquals(View.GONE, main.findViewById(R.id.start_button).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tryother_button).getVisibility());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void statisticsAreSentOnlyWithSharingOnAndANetwork() {
		plan(5, 0, 1f, 3);
		prefs().edit().putBoolean("feedbackenabled", true).commit();
		Main main = startMain();
		Intent answer = new Intent().putExtra("feedback", 0);
		// The address is not reached here; that failure is ignored.
		main.onActivityResult(Main.REQUEST_FEEDBACK, Activity.RESULT_OK, answer);
		// With sharing on and a network, the answer stores a training id.
		assertTrue(prefs().getLong("trainingid", -1) != -1);

		prefs().edit().remove("trainingid").commit();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the same answer stores no id.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		main.onActivityResult(Main.REQUEST_FEEDBACK, Activity.RESULT_OK, answer);
		assertEquals(-1, prefs().getLong("trainingid", -1));
	}

	private static ActivityController<Pause> pauseOfDayZero(Main main) {
		click(main, R.id.start_button);
		Repeats repeats = opened(main, Repeats.class);
		click(repeats, R.id.done_button);
		handBack(main, repeats);
		return openedController(main, Pause.class);
	}

	@Test
	public void aPauseCountsDownThenWhistlesAndMovesOn() {
		plan(0, 0, 1f, 0);
		// Every player reports a 500 ms length, so a started whistle completes within the next
		// second; each created player's shadow is collected.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Pause pause = pauseOfDayZero(startMain()).get();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// The countdown starts at 60 seconds, so after 10 it reads 50; the screen closes only once
		// it has run out.
		assertEquals("50", text(pause, R.id.countdown));
		assertFalse(pause.isFinishing());
		ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
		assertTrue(pause.isFinishing());
		// The pause hands back step 2, the set after the pause at step 1.
		assertEquals(2, shadowOf(pause).getResultIntent().getIntExtra("position", 0));
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Once the 500 ms whistle completes, its player is released and reaches END.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

		// Left with Back, a pause counts no more: no whistle and no move on.
		ActivityController<Pause> left = pauseOfDayZero(startMain());
		left.get().onBackPressed();
		assertTrue(left.get().isFinishing());
		// The left screen is taken through to destroy before the clock runs past its 60 seconds.
		left.pause().stop().destroy();
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals(1, players.size());
		assertNull(shadowOf(left.get()).getResultIntent());
	}

	@Test
	public void adsComeFirstWithTheStoredGenderOnlyWhenAllowed() {
		plan(0, 0, 1f, 0);
		// Gender 2 is the first run's female choice and reaches the ad request as FEMALE.
		prefs().edit().putInt("gender", 2).commit();
		Main main = startMain();
		click(main, R.id.start_button);
		LinearLayout layout = opened(main, Repeats.class).findViewById(R.id.mainLayout);
		assertTrue(layout.getChildAt(0) instanceof AdView);
		// The banner keeps the request it was given in a private field, read here by reflection.
		AdRequest request = ReflectionHelpers.getField(layout.getChildAt(0), "request");
		assertEquals(AdRequest.Gender.FEMALE, ReflectionHelpers.getField(request, "gender"));

		prefs().edit().putBoolean("adsenabled", false).commit();
		layout = pauseOfDayZero(startMain()).get().findViewById(R.id.mainLayout);
		// With ads off, the header image is the first child, and the Pause screen lays out the
		// same way.
		assertEquals(R.id.header_image, layout.getChildAt(0).getId());
	}
}
