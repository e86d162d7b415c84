/*
 * Hosts the Cocos2d-x game activity and exposes static methods that Lua calls through the Lua-Java
 * bridge. Each of these takes a Lua function handle, answers it with one string and then releases
 * it. Activity lifecycle, result, intent and permission callbacks are forwarded to U8SDK. onCreate
 * stores the instance in s_instance, which the URL-opening and APK-update methods need, and hands
 * the activity to SDKHelper before SDK init. Download progress and size are read from whichever
 * UpdateManager the latest updateApk call created.
 */
package com.telderia.tank;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8User;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Main extends Cocos2dxActivity{
	public static Main s_instance;
	private static UpdateManager updateManager;
	/**
	 * Reads the size from the manager built by updateApk, so it answers for the most recent
	 * download started.
	 */
	public static void getApkSize(final int luaCallbackFunction) {
		int apkSize = updateManager.getApkSize();
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, String.valueOf(apkSize));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}
	public static void getAppVersion(final int luaCallbackFunction) {
		// A fixed number; getPackageInfo sends the same value after the package name.
		int version = 1625113;
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, String.valueOf(version));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}
	
	public static void getPackageInfo(final int luaCallbackFunction) {
		// The reply is the package name and that number joined by a pipe, for Lua to split on '|'.
		String sendPackageInfos = "com.telderia.tank2.mzjh"+"|"+1625113;
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, sendPackageInfos);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}
    public static void getProgress(final int luaCallbackFunction) {
        int progress=updateManager.getProgress();
		System.out.println("APK!!!getProgress:"+progress);
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, String.valueOf(progress));
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
    }
    
    public static void getRegistrationID(final int luaCallbackFunction) {
		// Always answers with an empty string.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, "");
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
    }
	public static void getUUID(final int luaCallbackFunction){
		String openUDIDStr = OpenUDID_manager.getOpenUDID();
		Log.d(SDKHelper.TAG, "getUUID: "+openUDIDStr);
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, openUDIDStr);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}

	public static void openAgreementUrl(String type){
    	String url = "";
    	// Only "1" (channel agreement) and "2" (channel privacy) pick a page, both keyed by the
    	// current channel ID. Any other number leaves url empty and just logs, and a non-numeric
    	// string makes parseInt throw NumberFormatException.
    	int urlType = Integer.parseInt(type);
		if(urlType == 1){ //跳转渠道协议
			url = "http://sdk.example:8080/MySDK/user/getChannelAgreement?channelID="+ U8SDK.getInstance().getCurrChannel();
		} else if(urlType == 2){ //跳转渠道隐私
			url = "http://sdk.example:8080/MySDK/user/getChannelPrivacy?channelID="+ U8SDK.getInstance().getCurrChannel();
		}
		if(!url.isEmpty()){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			Main.s_instance.startActivity(intent);
		} else{
			Log.d(SDKHelper.TAG,"打开链接为空");
		}
	}

	public static void showNotice(final String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Main.s_instance.startActivity(intent);
	}
		
	/**
	 * Each call replaces the shared manager, so later getProgress and getApkSize calls report this
	 * download.
	 */
	public static void updateApk(String url) {
		System.out.println("APK!!!CALL:"+url);
		updateManager=new UpdateManager(Main.s_instance);
		updateManager.downloadApk(url);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The SDK sees the result before the superclass does.
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		U8SDK.getInstance().onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	 @Override  
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
			// setContext must run before initSDK, which passes the stored context to U8SDK.init;
			// s_instance is only usable after this method has run.
			SDKHelper.setContext(this);
			SDKHelper.initSDK();
	       System.out.println("Tank onCreate");
	       s_instance = this;
	       this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		   AndroidBug5497Workaround.assistActivity(this);
	    }	 
	 
		@Override
		protected void onDestroy() {
			super.onDestroy();
			U8SDK.getInstance().onDestroy();
			// Clearing the flag makes a later login wait for a fresh init-success result before
			// calling the SDK.
			SDKHelper.isSDKInited = false;
			System.out.println("Main onDestroy");
		}
		
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch(keyCode)
	        {
	        // The back key is consumed here and handed to the SDK's exit handling instead of the
	        // superclass.
	        case KeyEvent.KEYCODE_BACK:
	        	System.out.println("Main on key down");
	        	U8User.getInstance().exit();
		        return true;
	        default:
		        return super.onKeyDown(keyCode, event);
	        }
	    }
	    
		@Override
		public void onNewIntent(Intent intent) {
			U8SDK.getInstance().onNewIntent(intent);
			super.onNewIntent(intent);
		}

		@Override
		public void onPause() {
			super.onPause();
			U8SDK.getInstance().onPause();
			System.out.println("Main onPause");
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			U8SDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
		}

		@Override
		protected void onRestart() {
			super.onRestart();
			U8SDK.getInstance().onRestart();
			System.out.println("Main onRestart");
		}

		@Override
		public void onResume() {
			super.onResume();		
			U8SDK.getInstance().onResume();
			System.out.println("Main onResume");

		}

		@Override
		protected void onStart() {
			super.onStart();
			U8SDK.getInstance().onStart();
			System.out.println("Main onStart");

		}

		@Override
		protected void onStop() {
			super.onStop();
			U8SDK.getInstance().onStop();
			System.out.println("Main onStop");
		}
}
