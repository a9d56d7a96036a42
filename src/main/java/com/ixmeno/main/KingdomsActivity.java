/*
 * Hosts the Cocos2d-x game and wires it to its SDKs across the activity lifecycle. onCreate takes
 * orientation from the native side, initialises JNiHelper, analytics and the YiJie SDK, and
 * publishes itself as MainActivity. In debug builds it keeps the screen on and records the Wi-Fi
 * address that getLocalIpAddress later returns. MiPush registration runs only in the main process,
 * and IP lookup runs on its own thread. Lifecycle callbacks go to SFOnlineHelper and
 * MobClickCppHelper, back presses go through the SDK exit flow, and destruction ends the whole
 * process.
 */
package com.ixmeno.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.WindowManager;

import com.ixmeno.sdk.Sdk;
import com.ixmeno.sdk.YiJieSDK;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.umeng.analytics.mobclick.game.MobClickCppHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.calsanor.and.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class KingdomsActivity extends Cocos2dxActivity {
	static String hostIPAdress = "0.0.0.0";
    public static Activity MainActivity;
    public static final String TAG = "com.inceptionxunsh.threekingdoms";
    //小米
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    
    @Override
    protected void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
        if(nativeIsLandScape()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		// init must come before any other JNiHelper use, and MainActivity is only assigned two
		// lines later.
		JNiHelper.init(this);
        MobClickCppHelper.init(this,"YOUR_UMENG_APP_KEY", this.getString(R.string.channel));
        MainActivity = this;
        Sdk.create(YiJieSDK.class).init();
        if (nativeIsDebug()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Only Wi-Fi or Ethernet counts here. OK opens Wi-Fi settings and then ends the
			// process, while Cancel just dismisses the warning.
			if (!isNetworkConnected()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Warning");
				builder.setMessage("Please open WIFI for debuging...");
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(
										android.provider.Settings.ACTION_WIFI_SETTINGS));
								finish();
								System.exit(0);
							}
						});
				builder.setNegativeButton("Cancel", null);
				builder.setCancelable(true);
				builder.show();
			}
			// show() does not block, so this runs whether or not the warning was shown.
			hostIPAdress = getHostIpAddress();
		}
		System.out.println("KingdomsActivity====11111111111 ");
		if (shouldInit()) {
			MiPushClient.registerPush(this.getApplicationContext(), APP_ID, APP_KEY);
			System.out.println("KingdomsActivity====222222222 ");
		}
		
        // The thread keeps initGetIp off the UI thread that runs onCreate.
        Thread getIpThread = new Thread(){
            @Override
            public void run() {
                System.out.println("getIP Thread====11111111111 ");
                JNiHelper.initGetIp();
            }
        };
        getIpThread.start();
    }
    
    /**
     * Returns true only when a running process has this process's pid and is named exactly like
     * the package, so any other process of the app skips push registration.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    
    public String getHostIpAddress() {		
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		return 	(ipAddress & 0xFF ) + "." +
		((ipAddress >>>= 8) & 0xFF) + "." +
		((ipAddress >>>= 8) & 0xFF) + "." +
		((ipAddress >>>= 8) & 0xFF);
	}

	public static String getLocalIpAddress() {
		return hostIPAdress;
	}

	@Override 
    public void onResume() {
    	SFOnlineHelper.onResume(this);       
        super.onResume();
        MobClickCppHelper.onResume(this);
    }
    @Override 
    public void onPause() {
    	SFOnlineHelper.onPause(this);     
        super.onPause();
        MobClickCppHelper.onPause(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
	private static native boolean nativeIsLandScape();
	private static native boolean nativeIsDebug();

	/**
	 * Only Wi-Fi counts as connected, plus Ethernet where the platform defines TYPE_ETHERNET;
	 * mobile data or no active network returns false.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			List<Integer> networkTypes = new ArrayList<Integer>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			try {
				// The Ethernet constant is looked up by reflection. If the field is absent, the
				// list keeps Wi-Fi alone, while an access failure is rethrown unchecked.
				final Field TYPE_ETHERNET_FIELD = ConnectivityManager.class
						.getDeclaredField("TYPE_ETHERNET");
				networkTypes.add(TYPE_ETHERNET_FIELD.getInt(null));
			} catch (final NoSuchFieldException nsfe) {
			} catch (final IllegalAccessException iae) {
				throw new RuntimeException(iae);
			}
			if (networkInfo != null && networkTypes.contains(networkInfo.getType())) {
				return true;
			}
		}
		return false;
	}
	@Override
    protected void onRestart() {
        SFOnlineHelper.onRestart(this);    
        super.onRestart();
    }
    @Override
    protected void onStop() {
        SFOnlineHelper.onStop(this);
        super.onStop();
    }
    @Override
    protected void onDestroy() {
    	SFOnlineHelper.onDestroy(this);   
        super.onDestroy();
        // Kills the process 500 ms after destruction through a main-thread Handler, which also
        // discards static state such as MainActivity and the JNiHelper fields.
        new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				Process.killProcess(Process.myPid());
				
			}}, 500);
        
    }
    @Override
	public void onBackPressed() { 
    	// If the SDK offers its own exit flow, onSDKExit finishes only when isExit is true.
    	// Otherwise Sdk.instance() may consume the press, and only if it does not is the local
    	// confirm dialog shown.
    	SFOnlineHelper.exit(this, new SFOnlineExitListener() {
			
			@Override
			public void onSDKExit(boolean isExit) {
				if (isExit) {
					System.out.println("SFOnlineHelper.exit==== onSDKExit,finish ");
					finish();
				}
			}
			
			@Override
			public void onNoExiterProvide() {
				System.out.println("SFOnlineHelper.exit==== onNoExiterProvide ");
				if (!Sdk.instance().onBackPressed()) {
					new AlertDialog.Builder(KingdomsActivity.this)
						.setTitle(R.string.exit)
						.setMessage(R.string.exit_tips)
						.setPositiveButton(R.string.confirm,
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								System.out.println("SFOnlineHelper.exit==== onNoExiterProvide,onClick ");
								finish();
							}
						}).setNegativeButton(R.string.cancel, null).show();
				}
			}
		});
    }
     
}
