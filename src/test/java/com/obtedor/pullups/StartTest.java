/*
 * With nothing stored, Main asks for the initial test and opens Intro as its first screen.
 */
package com.obtedor.pullups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void firstRunAsksForTheInitialTestAndStartsIntro() {
		Main main = startMain();
		assertEquals("An initial test is required.", text(main, R.id.welcome));
		opened(main, Intro.class);
	}
}
