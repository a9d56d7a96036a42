/*
 * Stand-in for the Cocos2d-x engine's activity: it only loads the engine's native library
 * (here the stand-in of stubs/native), as the engine does before the game runs. No GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dlua");
	}
}
