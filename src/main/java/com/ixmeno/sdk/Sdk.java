/*
 * Static facade that forwards calls to one concrete SDK subclass held in a single static instance.
 * create must run first, because it records the main activity and instantiates the subclass. After
 * that, the call* methods switch to the UI thread and forward to the instance's protected hooks.
 * Results go the other way through callLuaBack, which always runs on the GL thread and invokes
 * either a Lua callback handle or a named global Lua function with a string payload.
 */
package com.ixmeno.sdk;

import android.app.Activity;
import android.os.Handler;

import com.ixmeno.main.KingdomsActivity;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;

public abstract class Sdk {
	/**
	 * When false, tryLogin does not call doLogin at once and instead retries through a delayed
	 * loop.
	 */
	boolean				mHasInit	= true;
	/**
	 * _ins and ctx stay null until create runs, and every call* method dereferences both of them.
	 */
	private static Sdk	_ins		= null;
	private static Activity ctx = null;

	/**
	 * Starts the login sequence at attempt 1, on the UI thread.
	 */
	public static void callLogin() {
		ctx.runOnUiThread(new Runnable() {
			public void run() {
				_ins.tryLogin(1);
			}
		});
	}

	public static void callLogout() {
		ctx.runOnUiThread(new Runnable() {
			public void run() {
				_ins.doLogout();
			}
		});
	}

	public static void callLuaBack(final int cb, final String data) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(cb, data);
				// The handle is released right after its single call, so each cb serves exactly
				// one callback.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(cb);
			}
		});
	}

	public static void callLuaBack(final String global, final String data) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(global,
						data);
			}
		});
	}

	/**
	 * Flattens the map into "key=value\n" lines, e.g. {evt=failed} becomes "evt=failed\n", in the
	 * map's iteration order.
	 */
	public static void callLuaBack(String global, Map<String, String> map) {
		String result = "";
		for (Map.Entry<String, String> entry : map.entrySet())
			result += String.format("%s=%s\n", entry.getKey(), entry.getValue());
		callLuaBack(global, result);
	}

	public static void callLuaBack(String global, String[] keys, String[] values) {
		String result = "";
		// Pairing stops at the shorter array, so surplus keys or values are silently dropped.
		for (int i = 0; i < keys.length && i < values.length; ++i)
			result += String.format("%s=%s\n", keys[i], values[i]);
		callLuaBack(global, result);
	}

	public static void callPay(final String order) {
		ctx.runOnUiThread(new Runnable() {
			public void run() {
				try {
					_ins.doPay(order);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void callSendRoleInfo(final String role) {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					_ins.doSendRoleInfo(role);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	@SuppressWarnings("unchecked")
	public static <T extends Sdk> T cast() {
		return (T) _ins;
	}

	// 创建设定
	public static Sdk create(Class<?> sdk) {
		try {
			assert _ins == null;
			ctx = KingdomsActivity.MainActivity;
			// Needs an accessible no-arg constructor; if reflection fails, the exception is
			// printed and whatever _ins already held is returned.
			_ins = (Sdk) sdk.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return _ins;
	}

	public static Sdk instance() {
		assert _ins != null;
		return _ins;
	}

	protected abstract void doLogin();

	protected abstract void doPay(String order) throws JSONException;

	public abstract void init();

	public boolean onBackPressed() {
		return false;
	}

	/**
	 * The Handler binds to the calling thread's looper, which is the UI thread when reached
	 * through callLogin; if init never completes, attempts 1 to 8 run one second apart and then
	 * the sequence stops without notice.
	 */
	protected void tryLogin(final int times) {
		if (mHasInit)
			doLogin();
		else {
			// retry once per second, at most up to the 8th attempt
			if (times < 8)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						tryLogin(times + 1);
					}
				}, 1000);
		}
	}

	protected void doLogout() {
	}

	protected void doSendRoleInfo(String info) throws JSONException {
	}

}
