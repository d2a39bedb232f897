/*
 * Robolectric test of DianJinDemo. The banner container must hold an OfferBanner as its first
 * child, a button must open the offer wall (seen only through the stub's log line), and back must
 * ask before leaving. The negative answer keeps the activity, and the positive answer finishes it.
 */
package com.norvania.dianjin.nomoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.nd.dianjin.OfferBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DianJinDemoTest {
	/**
	 * Presses back, checks the exit question, and returns the dialog so the caller can pick a
	 * button.
	 */
	private static AlertDialog backKey(DianJinDemo demo) {
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出点金Demo?", shadowOf(ask).getMessage().toString());
		return ask;
	}

	@Test
	public void demoShowsBannerOpensOfferWallAndAsksBeforeLeaving() {
		DianJinDemo demo = Robolectric.buildActivity(DianJinDemo.class).setup().get();
		LinearLayout banner = demo.findViewById(2130968586);
		assertTrue(banner.getChildAt(0) instanceof OfferBanner);

		demo.findViewById(2130968589).performClick();
		assertTrue(ShadowLog.getLogsForTag("DianJinPlatform").get(0).msg.startsWith("showOfferWall"));

		backKey(demo).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog delivers the click through the main looper, so the looper must run before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(demo.isFinishing());
		backKey(demo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(demo.isFinishing());
	}
}
