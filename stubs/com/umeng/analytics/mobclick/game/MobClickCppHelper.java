/*
 * Stand-in for the analytics SDK: every call is logged under the tag "MobClickCppHelper".
 */
package com.umeng.analytics.mobclick.game;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {
	private static final String TAG = "MobClickCppHelper";

	public static void init(Context ctx, String appKey, String channel) {
		Log.i(TAG, "init " + appKey + " " + channel);
	}

	public static void onResume(Context ctx) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context ctx) {
		Log.i(TAG, "onPause");
	}
}
