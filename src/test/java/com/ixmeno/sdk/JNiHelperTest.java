/*
 * Robolectric tests of JNiHelper's static entry points, called as the native side calls them, each
 * after a full launch has given the bridge its activity and context. What the native side would
 * receive shows up as log lines tagged cocos2dlua. Effects on Android services show up through
 * their shadows, and effects on the SDKs through the stubs' logs.
 */
package com.ixmeno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.webkit.WebView;

import com.ixmeno.main.JNiHelper;
import com.ixmeno.main.KingdomsActivity;
import com.ixmeno.main.LaunchTest;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The statics of JNiHelper as the native side calls them, once the launch has set the bridge up.
 */
@RunWith(RobolectricTestRunner.class)
public class JNiHelperTest {
	private KingdomsActivity game;

	@Before
	public void launch() {
		game = LaunchTest.launch().get();
		// Drops the launch's own log lines so that the assertions see only what the test itself
		// caused.
		ShadowLog.clear();
	}

	@Test
	public void deviceFacts() throws Exception {
		// initGetIp fills in the ip that getDeviceInfo reports. The test then accepts any
		// non-loopback IPv4 address, not a particular one.
		JNiHelper.initGetIp();
		JSONObject info = new JSONObject(JNiHelper.getDeviceInfo());
		assertEquals(Build.MODEL, info.getString("model"));
		assertEquals(Build.VERSION.RELEASE, info.getString("version"));
		InetAddress ip = InetAddress.getByName(info.getString("ip"));
		assertTrue(ip instanceof Inet4Address && !ip.isLoopbackAddress());
		assertEquals("com.calsanor.and", JNiHelper.getPackageName());
	}

	@Test
	public void networkFollowsTheActiveNetwork() {
		// Steps through no network, then mobile, then Wi-Fi: isNetworkConnected is true for the
		// last two, isWifiConnected only for Wi-Fi.
		LaunchTest.setNetwork(-1);
		assertFalse(JNiHelper.isNetworkConnected());
		assertFalse(JNiHelper.isWifiConnected());
		LaunchTest.setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertTrue(JNiHelper.isNetworkConnected());
		assertFalse(JNiHelper.isWifiConnected());
		LaunchTest.setNetwork(ConnectivityManager.TYPE_WIFI);
		assertTrue(JNiHelper.isNetworkConnected());
		assertTrue(JNiHelper.isWifiConnected());
	}

	@Test
	public void vibrate() {
		// Type 1 is not 0, so the long 500 ms vibration is expected.
		JNiHelper.beginVibrate(1);
		Vibrator vibrator = game.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void links() {
		// Expected to start an ACTION_VIEW activity for the URL, seen as the game activity's next
		// started intent.
		JNiHelper.openUrl("http://example.com/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/news", view.getDataString());

		// The second argument becomes the WebView's view id, which lets the test find it in the
		// dialog. Back on the dialog must then close it.
		JNiHelper.openMyWebview("http://example.com/page", 42);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView web = dialog.findViewById(42);
		assertEquals("http://example.com/page", shadowOf(web).getLastLoadedUrl());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void voiceReachesTheRecognizerAndBack() {
		// Each JSON field is expected to become an extra of the same name on the recognizer
		// intent, keeping its type: numbers as ints, strings as strings.
		JNiHelper.voiceStart("{\"appid\":7,\"key\":\"k\",\"sample\":16000}");
		SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		Intent intent = shadowOf(recognizer).getLastRecognizerIntent();
		assertEquals(7, intent.getIntExtra("appid", 0));
		assertEquals("k", intent.getStringExtra("key"));
		assertEquals(16000, intent.getIntExtra("sample", 0));

		Bundle results = new Bundle();
		results.putString("origin_result", "{\"word\":\"hi\"}");
		// Each callback below is expected to log one cocos2dlua line, in order. Results pass the
		// origin_result string unchanged, the RMS value passes as 1.5, and the error passes its
		// code, ERROR_NETWORK being 2.
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		shadowOf(recognizer).triggerOnRmsChanged(1.5f);
		shadowOf(recognizer).triggerOnPartialResults(results);
		shadowOf(recognizer).triggerOnEndOfSpeech();
		shadowOf(recognizer).triggerOnResults(results);
		shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
		assertEquals(List.of("cocos2dlua voiceOnReadyForSpeech", "cocos2dlua voiceOnRmsChanged 1.5",
				"cocos2dlua voiceOnPartialResults {\"word\":\"hi\"}", "cocos2dlua voiceOnEndOfSpeech",
				"cocos2dlua voiceOnResults {\"word\":\"hi\"}", "cocos2dlua voiceOnError 2"),
				LaunchTest.logs("cocos2dlua"));
	}

	@Test
	public void voiceStartsWithDefaultsOnEmptyOrUnreadableJson() {
		// Empty and malformed JSON both fall back to a single extra, sample = 8000.
		for (String json : new String[] { "", "{not json" }) {
			JNiHelper.voiceStart(json);
			Intent intent = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
			assertEquals(8000, intent.getIntExtra("sample", 0));
			assertEquals(1, intent.getExtras().size());
		}
	}

	@Test
	public void eachVoiceEventReachesTheNativeSide() {
		VoiceListener listener = new VoiceListener();
		Bundle error = new Bundle();
		error.putString("reason", "busy");
		Bundle engine = new Bundle();
		engine.putInt("engine_type", 2);
		// The expected log carries the reason string for event 11 and the engine_type int for
		// event 12. Any other event, such as 5, has an empty detail, hence the trailing space.
		listener.onEvent(11, error);
		listener.onEvent(12, engine);
		listener.onEvent(5, new Bundle());
		listener.onBeginningOfSpeech();
		// Only the buffer's length, 3, is expected in the log, not its bytes.
		listener.onBufferReceived(new byte[3]);
		assertEquals(List.of("cocos2dlua voiceOnEvent 11 busy", "cocos2dlua voiceOnEvent 12 2",
				"cocos2dlua voiceOnEvent 5 ", "cocos2dlua voiceOnBeginningOfSpeech",
				"cocos2dlua voiceOnBufferReceived 3"), LaunchTest.logs("cocos2dlua"));
	}

	@Test
	public void networkChangeReachesTheNativeSide() {
		// The broadcast must reach a receiver registered during the launch; idle lets the delivery
		// run before the log is read.
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("cocos2dlua connectionChange"), LaunchTest.logs("cocos2dlua"));
	}

	@Test
	public void push() {
		JNiHelper.setMiPushAccount("acc1");
		// Setting the account and then ungreisterMiPush each log one MiPushClient line, in call
		// order.
		JNiHelper.ungreisterMiPush();
		assertEquals(List.of("MiPushClient setUserAccount acc1", "MiPushClient unregisterPush"),
				LaunchTest.logs("MiPushClient"));
	}
}
