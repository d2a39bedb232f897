/*
 * Robolectric test of the launcher activity Enter. On first start, Enter opens TreatyUI, and both
 * Enter and Main record session start and end times that the Umeng library writes to its
 * preferences file. Once the "enterflag" flag is saved, launching goes straight to Main. The
 * static launch helper is also used by TreatyUITest.
 */
package com.dx.adclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Umeng keeps the first context it is given for the whole process: Surefire runs each test class in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class EnterTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The test reads the session times Umeng records from this preferences file.
	 */
	private final SharedPreferences umeng = app.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);

	/** Umeng records on its own thread: wait a little for it. */
	private long awaitUmeng(String key, long above) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about 5 s in all. If the value still hasn't passed the
		// bound, the assertion fails and names the key.
		for (int i = 0; i < 100 && umeng.getLong(key, 0) <= above; i++) {
			Thread.sleep(50);
		}
		assertTrue(key, umeng.getLong(key, 0) > above);
		return umeng.getLong(key, 0);
	}

	/** Starts the launcher activity of the manifest. */
	private static ActivityController<Enter> start(Context app) {
		// Starts Enter with the manifest's launcher intent, and setup() runs it through create,
		// start and resume.
		return Robolectric.buildActivity(Enter.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	/** Starts the app; returns the screen it opens. */
	static Intent launch(Context app) {
		return shadowOf(start(app).get()).getNextStartedActivity();
	}

	@Test
	public void startOpensTreatyThenMainAndBothReportToUmeng() throws InterruptedException {
		ActivityController<Enter> enter = start(app);
		awaitUmeng("a_start_time", 0);
		enter.pause();
		// Pausing Enter writes the end time. It is kept so that Main's pause can be checked for a
		// later value.
		long end = awaitUmeng("a_end_time", 0);
		assertEquals(TreatyUI.class.getName(), shadowOf(enter.get()).getNextStartedActivity().getComponent().getClassName());

		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		awaitUmeng("a_start_time", 0);
		main.pause();
		// Requiring a value above Enter's end time proves that Main's own pause wrote a new
		// record.
		awaitUmeng("a_end_time", end);

		// With the flag saved, the next launch must skip the treaty screen.
		Enter.flagSave(app, "enterflag", true);
		assertEquals(Main.class.getName(), launch(app).getComponent().getClassName());
	}
}
