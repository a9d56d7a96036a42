/*
 * Keeps one process-wide Util that holds the Android Context given by setContext and uses it for
 * vibration and connectivity queries. Each of those methods dereferences mCtx, so calling one
 * before setContext throws NullPointerException. initGetIp scans the network interfaces and stores
 * an IPv4 address in a volatile field, which getDeviceInfo later reports next to the model and OS
 * release.
 */
package com.ixmeno.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts and services for JNiHelper. setContext must run before the rest is used.
 */
public class Util {
	private static Util _ins = null;
	private Context mCtx = null;
	// this device's own IPv4 address, found by initGetIp
	private volatile String mIp = "";

	public static synchronized Util getInstance() {
		if (_ins == null)
			_ins = new Util();
		return _ins;
	}

	public void setContext(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Reports mIp as it is at the moment of the call, so the ip is empty until initGetIp has found
	 * an address.
	 */
	public JSONObject getDeviceInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("model", Build.MODEL);
			info.put("version", Build.VERSION.RELEASE);
			info.put("ip", mIp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	// type 0 is a short buzz, any other type a long one
	public void beginVibrate(int type) {
		Vibrator vibrator = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(type == 0 ? 200 : 500);
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public boolean isNetworkConnected() {
		NetworkInfo info = activeNetwork();
		// A null active network, which is what no connection gives, counts as not connected.
		return info != null && info.isConnected();
	}

	public boolean isWifiConnected() {
		NetworkInfo info = activeNetwork();
		// True only for a connected Wi-Fi network; a connected mobile network gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public void initGetIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					// Takes the first match in enumeration order and stops. IPv6 and loopback
					// addresses are skipped, and if nothing matches, mIp keeps its earlier value.
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
						mIp = addr.getHostAddress();
						return;
					}
				}
			}
		} catch (SocketException e) {
			// A failure to list interfaces is only printed; mIp stays as it was.
			e.printStackTrace();
		}
	}
}
