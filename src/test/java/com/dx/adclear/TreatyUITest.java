/*
 * Tests that accepting the treaty saves "enterflag", finishes TreatyUI and opens Main, and that
 * the next start through Enter opens Main directly.
 */
package com.dx.adclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TreatyUITest {
	@Test
	public void acceptingOpensMainNowAndOnNextStart() {
		Context app = RuntimeEnvironment.getApplication();
		// Starts TreatyUI with the very intent Enter sends on a first launch.
		TreatyUI treaty = Robolectric.buildActivity(TreatyUI.class, EnterTest.launch(app)).setup().get();
		treaty.findViewById(R.ui_treaty.btn).performClick();

		assertTrue(Enter.getFlag(app, "enterflag"));
		assertTrue(treaty.isFinishing());
		assertEquals(Main.class.getName(), shadowOf(treaty).getNextStartedActivity().getComponent().getClassName());
		// A second launch reads the saved flag and skips the treaty.
		assertEquals(Main.class.getName(), EnterTest.launch(app).getComponent().getClassName());
	}
}
