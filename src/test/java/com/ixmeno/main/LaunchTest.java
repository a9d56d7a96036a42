/*
 * Robolectric tests that start the app from its launcher intent. launch() resolves the launcher
 * activity, runs the splash until its timer fires, and builds the game activity from the intent
 * the splash started. The other test classes reuse launch, logs and setNetwork. The SDK stubs log
 * each call under their own tag, so the tests check which SDK calls happened and in what order by
 * filtering ShadowLog.
 */
package com.ixmeno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calsanor.and.R;
import com.ixmeno.sdk.Sdk;
import com.ixmeno.sdk.YiJieSDK;
import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/**
 * Starts the app as Android's launcher does; the README's start command runs launchStartsTheGame.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** The splash runs out and the game activity that it starts is created. */
	public static ActivityController<KingdomsActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MySplashActivity.class.getName(), main.getComponent().getClassName());
		MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, main).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Child 0 is the single View the splash sets as its content, so its background is the
		// color from getBackgroundColor, expected to be white.
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Advances the main looper's clock by SPLASH_MS (2000 ms) so the delayed onSplashStop
		// runs; the splash should then be finishing and have started the game activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SFOnlineSplashActivity.SPLASH_MS));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(KingdomsActivity.class.getName(), next.getComponent().getClassName());
		// setup() drives the game activity through create, start and resume, so its startup SDK
		// calls and any dialog have already happened when launch returns.
		return Robolectric.buildActivity(KingdomsActivity.class, next).setup();
	}

	/**
	 * Keeps log order, not tag order, and writes each line as "tag message". A tag given twice
	 * adds its lines twice.
	 */
	public static List<String> logs(String... tags) {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			for (String tag : tags)
				if (item.tag.equals(tag))
					out.add(item.tag + " " + item.msg);
		return out;
	}

	/**
	 * A negative type leaves no active network (null NetworkInfo). Any other value sets a
	 * connected, available network of that ConnectivityManager type, such as TYPE_WIFI or
	 * TYPE_MOBILE.
	 */
	public static void setNetwork(int type) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void release() {
		// Without this, the property set by a debug test would carry over into later tests in the
		// same JVM.
		System.clearProperty("cocos2dlua.debug");
	}

	@Test
	public void launchStartsTheGame() {
		KingdomsActivity game = launch().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		// The created game activity is expected to store itself in the static MainActivity field.
		assertEquals(game, KingdomsActivity.MainActivity);
		assertTrue(Sdk.instance() instanceof YiJieSDK);
		// Checks only the first four SDK calls and their order: analytics init, channel SDK
		// onCreate, login listener, then push registration. Fewer than four lines makes subList
		// throw.
		assertEquals(List.of("MobClickCppHelper init YOUR_UMENG_APP_KEY guopan", "SFOnlineHelper onCreate",
				"SFOnlineHelper setLoginListener", "MiPushClient registerPush YOUR_MIPUSH_APP_ID"),
				logs("MobClickCppHelper", "SFOnlineHelper", "MiPushClient").subList(0, 4));
		// not a debug build: no warning
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void debugBuildWarnsWithoutWifi() throws Exception {
		System.setProperty("cocos2dlua.debug", "true");
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("10.1.2.3"));
		KingdomsActivity game = launch().get();
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("10.1.2.3", KingdomsActivity.getLocalIpAddress());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Warning", shadowOf(dialog).getTitle());
		// The negative button must close the warning without finishing the game; idle lets the
		// work posted by the click run first.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void debugBuildWithWifiDoesNotWarn() {
		System.setProperty("cocos2dlua.debug", "true");
		setNetwork(ConnectivityManager.TYPE_WIFI);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lifecycleReachesTheSdksInOrderAndDestroyKillsLater() {
		ActivityController<KingdomsActivity> controller = launch();
		ShadowLog.clear();
		// Walks pause, stop, restart, start, resume, pause, stop and destroy. The expected log
		// shows the channel SDK hearing every step but start, analytics hearing only pause and
		// resume, and the channel SDK always called before analytics.
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		assertEquals(List.of("SFOnlineHelper onPause", "MobClickCppHelper onPause", "SFOnlineHelper onStop",
				"SFOnlineHelper onRestart", "SFOnlineHelper onResume", "MobClickCppHelper onResume",
				"SFOnlineHelper onPause", "MobClickCppHelper onPause", "SFOnlineHelper onStop",
				"SFOnlineHelper onDestroy"), logs("SFOnlineHelper", "MobClickCppHelper"));
		// Destroy is expected to schedule killing the process 500 ms later: at 499 ms it has not
		// happened, and one more millisecond makes it happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backShowsTheExitDialogWhoseConfirmFinishes() {
		KingdomsActivity game = launch().get();
		// The first back press shows the exit dialog, and its cancel button must leave the game
		// running.
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.exit), shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.exit_tips), shadowOf(dialog).getMessage());
		assertEquals(game.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		// A second back press builds a new dialog, whose confirm button is expected to finish the
		// activity.
		game.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.confirm), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
