/*
 * Stand-in for the Cocos2d-x engine's helper. There is no GL thread here, so a task for it
 * runs at once on the calling thread.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static void runOnGLThread(Runnable r) {
		r.run();
	}
}
