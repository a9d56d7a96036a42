package com.snowfish.cn.ganga.helper;

/** Stand-in for the channel SDK's sign-in callback. */
public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String msg, Object customParams);

	void onLogout(Object customParams);
}
