/*
 * Robolectric tests of Main. They cover scanning installed user apps into the list, the timed
 * steps of the clearing progress dialog, the lock on clearing that DianJin activation codes lift,
 * and the dialog on back. Timed steps run on the paused main looper, which idle() moves forward by
 * a given number of milliseconds. Activation responses are injected through the listener Main gave
 * the DianJin stub.
 */
package com.dx.adclear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.listener.AppActivatedListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void setUp() {
		// activatedCount is static on Main, so each test sets it back to 0 before the activity is
		// built, and counts from one test never unlock clearing in another.
		ReflectionHelpers.setStaticField(Main.class, "activatedCount", 0);
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private static void idle(long millis) {
		// Moves the main looper's clock forward and runs every post that falls due in that time.
		// idle(0) runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps a dialog button; the dialog hands the tap on through the main looper. */
	private static void tap(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle(0);
	}

	private static String message(Object dialog) {
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	/** The offer wall reports to the listener that Main set: only these tests call it. */
	private static void activate(int... codes) {
		// Reads the listener that Main registered on the stub's static field.
		AppActivatedListener listener = ReflectionHelpers.getStaticField(DianJinPlatform.class, "appActivatedListener");
		for (int code : codes) {
			listener.onAppActivatedResponse(code);
		}
	}

	/**
	 * The label is set to the package name, so the list row shows the name and scan() can compare
	 * names.
	 */
	private void install(String name, int flags) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.flags = flags;
		pi.applicationInfo.nonLocalizedLabel = name;
		shadowOf(main.getPackageManager()).installPackage(pi);
	}

	private List<String> scan() {
		main.findViewById(R.main.search_btn).performClick();
		idle(0);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(message(wait).startsWith("正在获取你的应用"));
		// 4500 ms is long enough for the delayed end of the scan. After it, the wait dialog must
		// be closed and the success toast shown.
		idle(4500);
		assertFalse(wait.isShowing());
		assertEquals("获取成功！可以点击清除广告清理和拦截广告！！", getTextOfLatestToast());
		ListAdapter list = ((android.widget.ListView) main.findViewById(R.main.lv)).getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getView(i, null, null);
			// Checks that MyAdapter put the very Drawable from the row's map into the icon view.
			assertSame(((Map<?, ?>) list.getItem(i)).get("icon"), ((ImageView) row.findViewById(R.id.icon)).getDrawable());
			names.add(((TextView) row.findViewById(R.id.appName)).getText().toString());
		}
		return names;
	}

	@Test
	public void scanListsUserAppsOnlyAndRescanReplacesList() {
		install("user.app", 0);
		install("system.app", ApplicationInfo.FLAG_SYSTEM);
		// Both a system app and an updated system app must be left out of the list.
		install("updated.app", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		List<String> names = scan();
		assertTrue(names.contains("user.app"));
		assertFalse(names.contains("system.app") || names.contains("updated.app"));
		// A second scan giving the same list shows that a rescan replaces the rows instead of
		// appending them.
		assertEquals(names, scan());
	}

	/** Taps "YES!!直接清除广告" and runs the clearing steps to their end. */
	private void clear() {
		main.findViewById(R.main.sure_btn).performClick();
		// In this dialog, the negative button is the one that starts clearing.
		tap(getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		ProgressDialog steps = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在提取手机设置信息！！", message(steps));
		// The three messages appear in turn: the second after 4500 ms, the third after 6000 ms
		// more, and the dialog closes 5000 ms later, 15.5 s in all.
		idle(4500);
		assertEquals("正在设置广告清理和拦截命令！！", message(steps));
		idle(6000);
		assertTrue(message(steps).startsWith("正在清除手机中存在的广告"));
		idle(5000);
		assertFalse(steps.isShowing());
	}

	@Test
	public void lockedClearingOffersTheOfferWall() {
		main.findViewById(R.main.sure_btn).performClick();
		AlertDialog ask = getLatestAlertDialog();
		// The positive button declines. After 20 s, no step dialog or new alert has appeared,
		// because the latest alert is still the closed ask.
		tap(ask, AlertDialog.BUTTON_POSITIVE);
		idle(20000);
		assertFalse(ask.isShowing());
		assertSame(ask, getLatestAlertDialog());

		clear();
		// With activatedCount at 0, clearing ends in this locked notice instead of the success
		// toast. Its positive button opens the offer wall, which the stub only logs.
		AlertDialog locked = getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(locked).getTitle());
		assertEquals(main.getString(R.string.app_integral), message(locked));
		tap(locked, AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowLog.getLogsForTag("DianJinPlatform").get(0).msg.startsWith("showOfferWall"));
	}

	@Test
	public void unlockedClearingSucceeds() {
		// Two code-7 responses unlock clearing, as activationCodes shows for the "isc" flag.
		activate(7, 7);
		clear();
		assertEquals("广告清除成功！拦截设置成功！重启手机后生效！！", getTextOfLatestToast());
		// Clearing ended without a locked notice, so the latest alert is still the confirmation,
		// now closed.
		assertFalse(getLatestAlertDialog().isShowing());
	}

	@Test
	public void activationCodes() {
		// A single 7 does not set "isc". It turns true only after the second 7, and an 8 turns it
		// back off. A 7 followed by 9 leaves it false and shows the duplicate-download toast. Code
		// 3 shows the activation-failed toast.
		activate(7);
		assertFalse(Enter.getFlag(main, "isc"));
		activate(7);
		assertTrue(Enter.getFlag(main, "isc"));
		activate(8);
		assertFalse(Enter.getFlag(main, "isc"));
		activate(7, 9);
		assertFalse(Enter.getFlag(main, "isc"));
		assertEquals("该手机已经下载过该应用,不可重复下载！", getTextOfLatestToast());
		activate(3);
		assertEquals("应用激活失败", getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeLeavingAndRotationKeepsTheProcess() {
		// Recreating the activity, as on rotation, must not kill the process.
		main = controller.recreate().get();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("确定要退出吗?", message(getLatestAlertDialog()));
		// The positive button keeps the app open, and the negative button finishes it.
		tap(getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		tap(getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		controller.pause().stop().destroy();
		// Tearing Main down leaves the DianJin listener unset and kills the process.
		assertNull(ReflectionHelpers.getStaticField(DianJinPlatform.class, "appActivatedListener"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
