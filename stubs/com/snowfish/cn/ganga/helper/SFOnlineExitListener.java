package com.snowfish.cn.ganga.helper;

/** Stand-in for the channel SDK's exit callback. */
public interface SFOnlineExitListener {
	void onSDKExit(boolean isExit);

	void onNoExiterProvide();
}
