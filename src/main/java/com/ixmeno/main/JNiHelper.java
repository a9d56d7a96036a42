/*
 * Bridges the Cocos2d-x engine and Android through static methods for device utilities, browser
 * and web views, voice recording and MiPush, while the native declarations let Java pass values
 * and connectivity changes into the engine. All state lives in static fields that init fills from
 * the game activity, so init must run before any other method here. The methods that use
 * KingdomsActivity.MainActivity also need that field set, which KingdomsActivity.onCreate does
 * just after calling init.
 */
package com.ixmeno.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import com.ixmeno.sdk.VoiceSDK;
import com.ixmeno.util.Util;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JNiHelper {
	private static String TAG = JNiHelper.class.getSimpleName();
	private static Context sContext = null;
    private static Util myUtil = null;
    private static VoiceSDK mVoice = null;
    public static void init(Activity act) {
        sContext = act;
        myUtil = Util.getInstance();
        myUtil.setContext(act);
    	mVoice = new VoiceSDK(act);
    	mVoice.init();
        // Tells the native side on the GL thread whenever connectivity changes.
        act.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast arrives on the main thread, so the native callback is posted to
                // the GL thread where the engine's code runs.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        connectionChange();
                    }
                });
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
	public static String getDeviceInfo()
	{
		return myUtil.getDeviceInfo().toString();
	}
	public static String getPackageName()
	{
		return KingdomsActivity.MainActivity.getPackageName();
	}
	
	public static String getVersion() {
		// This is a fixed string and is not read from the package, so it only changes when this
		// line is edited.
		return "1.01";
	}
	public static void beginVibrate(int type) {
		myUtil.beginVibrate(type);
	}

	public static boolean isNetworkConnected() {
		return myUtil.isNetworkConnected();
	}
	public static boolean isWifiConnected() {
		return myUtil.isWifiConnected();
	}
	public static void openUrl(String url) {
		// sContext is an activity, so startActivity needs no FLAG_ACTIVITY_NEW_TASK; a URL that no
		// installed app can handle makes startActivity throw ActivityNotFoundException.
		sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	/**
	 * Shows the page over the game in a full-screen dialog, which back closes.
	 */
	public static void openMyWebview(final String url, final int id)
	{
		// Views may only be built on the UI thread, so the work is posted there; the caller's id
		// is set on the new WebView.
		KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
			public void run() {
				WebView web = new WebView(sContext);
				web.setId(id);
				web.loadUrl(url);
				Dialog dialog = new Dialog(sContext, android.R.style.Theme_NoTitleBar_Fullscreen);
				dialog.setContentView(web);
				dialog.show();
			}
		});
	}
	public static void voiceStart(String uid) {
		mVoice.start(uid);
	}
	public static void voiceStop() {
		mVoice.stop();
	}
	public static void voiceCancel() {
		mVoice.cancel();
	}
	/**
	 * These are implemented on the native side, and Java code calls them to pass values into the
	 * engine.
	 */
	public static native void Test1Callback(String st);
	public static native void Test2Callback(int a, int b);
	public static native void voiceOnBeginningOfSpeech();
	public static native void voiceOnBufferReceived(byte[] buffer);
	public static native void voiceOnEndOfSpeech();
	public static native void voiceOnError(int error);
	public static native void voiceOnEvent(int eventType, String params);
	public static native void voiceOnPartialResults(String results);
	public static native void voiceOnReadyForSpeech();
	public static native void voiceOnResults(String results);
	public static native void voiceOnRmsChanged(float rmsdB);
	public static native void connectionChange();
    public static void setMiPushAccount(String acc)
    {
        System.out.println("setMiPushAccount  account = " + acc);
        // Binds push delivery to this account name; the null argument leaves the category unset.
        MiPushClient.setUserAccount(sContext, acc , null);
    }
    
    public static void ungreisterMiPush()
    {
        System.out.println("java ungreisterMiPush...1111111 ");
        MiPushClient.unregisterPush(sContext);
    }
    
    public static void initGetIp() {
        myUtil.initGetIp();
    }
}
