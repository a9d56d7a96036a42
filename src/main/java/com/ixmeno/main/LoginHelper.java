/*
 * Gives the whole process one LoginHelper whose two volatile fields let a value written on one
 * thread be read at once on another. A static GET helper, independent of the instance, reads a
 * URL's whole body on the calling thread.
 */
package com.ixmeno.main;

import com.calsanor.and.BuildConfig;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the channel SDK's signed-in user and whether the login check has passed.
 */
public class LoginHelper {
	private static LoginHelper _ins = null;
	private volatile SFOnlineUser mUser = null;
	private volatile boolean mLogin = false;

	/**
	 * Creates the instance on first use; synchronized so two threads calling first cannot each
	 * create their own.
	 */
	public static synchronized LoginHelper instance() {
		if (_ins == null)
			_ins = new LoginHelper();
		return _ins;
	}

	public boolean isDebug() {
		return BuildConfig.DEBUG;
	}

	public boolean isLogin() {
		return mLogin;
	}

	public void setLogin(boolean login) {
		mLogin = login;
	}

	public SFOnlineUser getOnlineUser() {
		return mUser;
	}

	public void setOnlineUser(SFOnlineUser user) {
		mUser = user;
	}

	/**
	 * GETs the url and returns the body as UTF-8 text.
	 */
	public static String executeHttpGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Each timeout is 5 seconds, so an unreachable or silent server fails with an IOException
		// instead of blocking the caller indefinitely.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try {
			// Throws IOException for an HTTP error status as well as for network failures, so a
			// caller gets no body in either case.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally {
			// Runs whether reading succeeded or threw, so the connection is always released.
			conn.disconnect();
		}
	}
}
