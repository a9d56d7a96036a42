package com.snowfish.cn.ganga.helper;

/** Stand-in for the channel SDK's init callback. */
public interface SFOnlineInitListener {
	void onResponse(String result, String msg);
}
