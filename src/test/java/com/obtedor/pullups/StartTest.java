package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunAsksForTheInitialTestAndStartsIntro() {
		Main main = Robolectric.buildActivity(Main.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		assertEquals("An initial test is required.", ((TextView) main.findViewById(R.id.welcome)).getText().toString());
		assertEquals(Intro.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
