/*
 * Stand-in for the channel SDK's helper. Sign-in signs in a local user with a token made at
 * that call; billing answers unpaid unless a test's own call to setPaying(true) says otherwise;
 * there is no exit screen. Every call is logged under the tag "SFOnlineHelper".
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener sLoginListener;
	private static boolean sPaying = false;

	public static void setPaying(boolean paying) {
		sPaying = paying;
	}

	public static void onCreate(Activity act, SFOnlineInitListener listener) {
		Log.i(TAG, "onCreate");
		listener.onResponse("success", "");
	}

	public static void setLoginListener(Activity act, SFOnlineLoginListener listener) {
		Log.i(TAG, "setLoginListener");
		sLoginListener = listener;
	}

	public static void login(Activity act, Object customParams) {
		Log.i(TAG, "login " + customParams);
		sLoginListener.onLoginSuccess(new SFOnlineUser(act.getPackageName(), "local", "player",
				UUID.randomUUID().toString()), customParams);
	}

	public static void logout(Activity act, Object customParams) {
		Log.i(TAG, "logout " + customParams);
		sLoginListener.onLogout(customParams);
	}

	public static void pay(Activity act, int unitPrice, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + count + " x " + itemName + " at " + unitPrice);
		if (!sPaying) {
			listener.onFailed("unpaid");
			return;
		}
		String orderNo = UUID.randomUUID().toString();
		listener.onOderNo(orderNo);
		listener.onSuccess(orderNo);
	}

	public static void setData(Context ctx, String key, String value) {
		Log.i(TAG, "setData " + key + " " + value);
	}

	public static void setRoleData(Context ctx, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void exit(Activity act, SFOnlineExitListener listener) {
		Log.i(TAG, "exit");
		listener.onNoExiterProvide();
	}

	public static void onResume(Activity act) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity act) {
		Log.i(TAG, "onPause");
	}

	public static void onRestart(Activity act) {
		Log.i(TAG, "onRestart");
	}

	public static void onStop(Activity act) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity act) {
		Log.i(TAG, "onDestroy");
	}
}
