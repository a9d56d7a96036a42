/*
 * Concrete Sdk backed by an online-game helper library. init registers the init and login
 * listeners, login and logout forward to that library, and payment and role data are passed
 * through from JSON. Login, logout and pay outcomes go back to Lua as "key=value" lines through
 * global functions, with evt set to success or failed. After a successful login, the user is
 * stored in the shared LoginHelper and checked by an HTTP request on a background thread, and the
 * result sets the login flag that role reporting depends on.
 */
package com.ixmeno.sdk;

import android.util.Log;
import android.widget.Toast;

import com.ixmeno.main.KingdomsActivity;
import com.ixmeno.main.LoginHelper;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YiJieSDK extends Sdk{

	/**
	 * Set only at the end of init; until then, listener callbacks and role reporting skip all
	 * helper work.
	 */
	static LoginHelper helper = null;
	
	/**
	 * Builds a query string from the product code, channel id, channel user id and token, each
	 * URL-encoded as UTF-8; with no stored user it shows a toast on the UI thread and returns
	 * null.
	 */
	private String createLoginURL() throws UnsupportedEncodingException{
		String url = null;
		if(helper!=null
			&&helper.getOnlineUser()!=null){
			SFOnlineUser user = helper.getOnlineUser();
			url = "?app=" + URLEncoder.encode(user.getProductCode(), "utf-8")
					+"&sdk=" + URLEncoder.encode(user.getChannelId(), "utf-8")
					+"&uin=" + URLEncoder.encode(user.getChannelUserId(), "utf-8")
					+"&sess=" + URLEncoder.encode(user.getToken(), "utf-8");
		}else{
			KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(KingdomsActivity.MainActivity, "未登录",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		return url;
	}
	
	public void LoginCheck(final SFOnlineUser user) {
		if(helper==null){
			return;
		}
		// 直接标记登陆
		if(helper.isDebug()){
			helper.setLogin(true);
			return ;
		}
		Log.e("ganga", "LoginCheck user:" + user.toString());
		// Runs on a new thread because executeHttpGet performs a blocking network request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = "https://testomsdk.xiaobalei.com:5555/cp/user/paylog/checkLoginP";
					url += createLoginURL();
					if(url!=null){
						String result = LoginHelper.executeHttpGet(url);
						Log.e("ganga", "LoginCheck result:" + result);
						// Only a case-insensitive "SUCCESS" body marks the user logged in; any
						// other body, or null, clears the flag.
						if (result != null
								&& result.equalsIgnoreCase("SUCCESS")) {
							if(helper!=null) helper.setLogin(true);
						} else {
							// 需要注销
							if(helper!=null) helper.setLogin(false);
						}
					}
				} catch (Exception e) {
					Log.e("ganga", "LoginCheck ERROR:" + e.toString());
				}
			}
		}).start();
	}
	
	protected void doLogin(){
		SFOnlineHelper.login(KingdomsActivity.MainActivity,
				"Login"); 
	}
	
	protected void doLogout(){
		super.doLogout();
		SFOnlineHelper.logout(KingdomsActivity.MainActivity,
				"LoginOut");
	}
	
	protected void doPay(String json)throws JSONException{
		JSONObject jsonOrder = new JSONObject(json);
		System.out.println("jsonOrder:" + jsonOrder.toString());
		// optInt and optString supply 0 or "" for missing fields, so a partial order is still
		// sent.
		SFOnlineHelper.pay(KingdomsActivity.MainActivity, jsonOrder.optInt("unitPrice"), jsonOrder.optString("itemName"),
				jsonOrder.optInt("count"), jsonOrder.optString("callBackInfo"), jsonOrder.optString("callBackUrl"), new SFOnlinePayResultListener(){

					@Override
					public void onFailed(String msg) {
						Map<String,String> result = new HashMap<String,String>();
						result.put("evt", "failed");
						callLuaBack("SDKYIJIE_OnPay", result);
						System.out.println("onFailed" + msg);
					}

					@Override
					public void onOderNo(String orderNo) {
						// The order number is only printed and never sent to Lua.
						System.out.println("onOderNo:" + orderNo);
					}

					@Override
					public void onSuccess(String msg) {
						Map<String,String> result = new HashMap<String,String>();
						result.put("evt", "success");
						callLuaBack("SDKYIJIE_OnPay", result);
						System.out.println("onSuccess:" + msg);
					}});
	}
	
	protected void doSendRoleInfo(String info)throws JSONException{
		super.doSendRoleInfo(info);
		JSONObject json = new JSONObject(info);
		// Every report is forwarded with its type, whatever the login state.
		SFOnlineHelper.setData(KingdomsActivity.MainActivity, json.optString("type"), json.toString());
		if(helper!=null
			&&helper.isLogin()){
			// An enterServer report, matched case-insensitively, also sends role and zone fields,
			// but only after the login check has passed.
			if(json.optString("type").equalsIgnoreCase("enterServer")){
				SFOnlineHelper.setRoleData(KingdomsActivity.MainActivity, json.optString("roleId"),json.optString("roleName"),
						json.optString("roleLevel"), json.optString("zoneId"), json.optString("zoneName"));
			}
		}
	}
	
	public void init() {
		SFOnlineHelper.onCreate(KingdomsActivity.MainActivity, new SFOnlineInitListener(){
			@Override
			public void onResponse(String result, String msg) {
				// Only a "fail" result is logged; any other value is ignored.
				if(result.equalsIgnoreCase("success")){
					//成功，不需要任何处理
				}else if(result.equalsIgnoreCase("fail")){
					System.out.println("yijie init fail:" + result + "," + msg);
				}
			}});
		SFOnlineHelper.setLoginListener(KingdomsActivity.MainActivity, new SFOnlineLoginListener(){
			@Override
			public void onLoginFailed(String msg, Object arg1) {
				callLuaBack("SDKYIJIE_OnLogin", new String[]{"evt"}, new String[]{"failed"});
			}
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object arg1) {
				// Lua receives four lines, for example "evt=success\nuid=…\ntoken=…\nsdk=…\n".
				callLuaBack(
						"SDKYIJIE_OnLogin",
						new String[] { "evt", "uid", "token", "sdk" },
						new String[] { "success", user.getChannelUserId(),
								user.getToken(), user.getChannelId() });
				if(helper!=null) helper.setOnlineUser(user);
				// LoginCheck reads the user back through createLoginURL, so setOnlineUser has to
				// come first.
				LoginCheck(user);
			}
			@Override
			public void onLogout(Object arg0) {
				//logout
				callLuaBack("SDKYIJIE_OnLogout", new String[]{"evt"}, new String[]{"success"});
				if(helper!=null){
					helper.setOnlineUser(null);
					helper.setLogin(false);
				}
			}
		});
		// Assigned after the listeners are registered; a login callback arriving earlier finds
		// helper null and skips storing the user and the server check.
		helper = LoginHelper.instance();
	}
	

}
