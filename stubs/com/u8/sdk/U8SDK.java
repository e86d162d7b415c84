// Stand-in for the U8 channel SDK's core; the channel's sign-in and billing are not rebuilt. It keeps the game's
// activity and listener, reports init success, reads the channel number from the manifest's meta-data U8_CHANNEL
// and prints each activity call that the game hands on.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class U8SDK {
	private static final U8SDK instance = new U8SDK();
	private Activity context;
	private IU8SDKListener listener;

	public static U8SDK getInstance() {
		return instance;
	}

	public Activity getContext() {
		return context;
	}

	public IU8SDKListener getListener() {
		return listener;
	}

	public void init(Activity context) {
		this.context = context;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				log("init success");
				listener.onResult(1, "init success");
			}
		});
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public int getCurrChannel() {
		try {
			Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("U8_CHANNEL");
			return Integer.parseInt(String.valueOf(channel));
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public void destroyAccount() {
		listener.onResult(8, "logout success");
		listener.onLogout();
	}

	private static void log(String call) {
		System.out.println("U8SDK " + call);
	}

	public void onCreate() { log("onCreate"); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult"); }
	public void onBackPressed() { log("onBackPressed"); }
	public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
	public void onDestroy() { log("onDestroy"); }
	public void onNewIntent(Intent intent) { log("onNewIntent"); }
	public void onPause() { log("onPause"); }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("onRequestPermissionsResult"); }
	public void onRestart() { log("onRestart"); }
	public void onResume() { log("onResume"); }
	public void onStart() { log("onStart"); }
	public void onStop() { log("onStop"); }
}
