/*
 * Stand-in for the push SDK: every call is logged under the tag "MiPushClient".
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
	private static final String TAG = "MiPushClient";

	public static void registerPush(Context ctx, String appID, String appToken) {
		Log.i(TAG, "registerPush " + appID);
	}

	public static void setUserAccount(Context ctx, String userAccount, String category) {
		Log.i(TAG, "setUserAccount " + userAccount);
	}

	public static void unregisterPush(Context ctx) {
		Log.i(TAG, "unregisterPush");
	}
}
