package com.snowfish.cn.ganga.helper;

/** Stand-in for the channel SDK's billing callback. */
public interface SFOnlinePayResultListener {
	void onFailed(String msg);

	void onSuccess(String msg);

	void onOderNo(String orderNo);
}
