/*
 * Stand-in for the channel SDK's splash: it shows getBackgroundColor() and calls onSplashStop
 * when the splash has run for SPLASH_MS.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class SFOnlineSplashActivity extends Activity {
	public static final int SPLASH_MS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MS);
	}

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();
}
