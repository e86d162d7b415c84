/*
 * Connects the Lua game code with U8SDK for init, login, payment and role reporting, keeping all
 * state in static fields. setContext must be called first: it stores the activity and reads the
 * channel and sdkAppid meta-data. initSDK then registers a listener whose results reach Lua
 * through global functions such as doSdkLoginCallback and returnLogout. Login requests made before
 * the SDK reports init success are parked in luaFunctionId_login and replayed from the init
 * callback. Payment parses Lua's JSON into PayParams and fetches an order on a background task
 * behind a progress dialog. It then hands the completed params to U8Pay on the main thread.
 */
package com.telderia.tank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	/**
	 * Set by setContext; every dialog, toast, GL post and meta-data read here goes through it.
	 */
	private static Cocos2dxActivity context;
	private static JSONObject userObj;
	public static String TAG = "tank2_mzjh";
	private static ProgressDialog loadingDialog;
	/**
	 * Non-null only while a login waits for SDK init.
	 */
	public static Integer luaFunctionId_login;
	public static Integer luaFunctionId_pay;
	public static int sdkUserId;
	/**
	 * Set true by the init-success callback and false when Main is destroyed; login checks it.
	 */
	public static boolean isSDKInited;
	private static String sdkAppid;
	/**
	 * Posts to the GL thread, where the Lua engine runs, then calls the handle once and releases
	 * it, so the same handle must not be passed in again.
	 */
	public static void callbackOnGL(final int luaFunctionId, final String result) {
		context.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});
	}
	public static void callbackOnGL_login(final int luaFunctionId, final String result) {
		context.runOnGLThread(new Runnable(){
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
				Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
			}
		});
	}

	
	public static void getMuzhiJhPlatForm(final int luaCallbackFunction) {
		// Replies with the current channel number from U8SDK as a decimal string.
		String type = String.valueOf(U8SDK.getInstance().getCurrChannel());
		Log.d(TAG, "getMuzhiJhPlatForm: "+type);
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, type);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}
	// 获取状态栏高度
	public static void getStatusBarHeight(final int luaCallbackFunction) throws IOException {
		// The lookup returns 0 when the system has no status_bar_height dimension, and the reply
		// is then "0".
		int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = 0;
		if (resourceId > 0) {
			height = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallbackFunction, String.valueOf(height));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallbackFunction);
	}
	/**
	 * Holds the channel meta-data read in setContext; stays empty until then or if the package
	 * lookup fails.
	 */
	static String type = "";

	public static void getType(int luaFunctionId) {
		Log.d(TAG, "getType: " + type);
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, type);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
	}

	private static void hideProgressDialog(Activity context) {
		// Returns quietly when no dialog is showing; nulling the field lets showProgressDialog
		// create the next one.
		if (loadingDialog == null) {
			return;
		}
		loadingDialog.dismiss();
		loadingDialog = null;
	}
	public static void hwLogOut() {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				U8SDK.getInstance().destroyAccount();
			}
		});
	}
	/**
	 * Needs context from setContext; init and onCreate are called before the listener is set.
	 */
	public static void initSDK() {
		U8SDK.getInstance().init(context);
		U8SDK.getInstance().onCreate();
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
			@Override
			public void onInitResult(InitResult result) {

			}

			@Override
			public void onLoginResult(String s) {

			}

			@Override
			public void onPayResult(final PayResult payResult) {
				context.runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}

			@Override
			public void onSwitchAccount(String data){
				// Account switches and logouts all tell Lua through the same global returnLogout
				// with "1".
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout","1");
			}

			@Override
			public void onLogout() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout","1");
			}

			@Override
			public void onAuthResult(final UToken token) {
				Log.d("U8SDK","验证回调,token="+token);
				// The token check runs on the UI thread. Success sends "userId_token" to Lua, so
				// user 42 with token abc gives "42_abc", while failure only shows a toast.
				context.runOnUiThread(new Runnable() {
					public void run() {
						if (token.isSuc()) {
							Log.d("U8SDK","验证回调成功");
							//验证成功后的回调
							sdkUserId = token.getUserID();
							String result = sdkUserId+"_"+token.getToken();
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("doSdkLoginCallback", result);
						} else {
							Log.d("U8SDK","验证回调失败");
							//验证失败
							Toast.makeText(context,"获取Token失败",Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public void onSwitchAccount() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout","1");
			}

			@Override
			public void onResult(final int code, final String msg) {
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						Log.d("U8SDK","onResult:" + msg );
						// Only code 1 changes state; the other codes just toast, and unknown codes
						// show msg itself.
						switch (code){
							case 1:
								//初始化成功回调
								Toast.makeText(context,"初始化成功",Toast.LENGTH_SHORT).show();
								// Setting the flag before the replay lets login pass its init
								// check instead of parking the handle again.
								isSDKInited = true;
								if (luaFunctionId_login != null) {
									login(luaFunctionId_login); // the login that Lua asked for before init
								}
								break;
							case 2:
								//初始化失败回调
								Toast.makeText(context,"初始化失败",Toast.LENGTH_SHORT).show();
								break;
							case 4:
								//登录成功的回调
								Toast.makeText(context,"登录成功",Toast.LENGTH_SHORT).show();
								break;
							case 5:
								//登录失败的回调
								Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
								break;
							case 10:
								//支付成功的回调
								Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
								break;
							case 11:
								//支付失败的回调
								Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();
								break;
							case 8:
								//登出成功的回调
								U8Analytics.getInstance().logout();
								Toast.makeText(context,"登出成功",Toast.LENGTH_SHORT).show();
								break;
							case 9:
								//登出失败的回调
								Toast.makeText(context,"登出失败",Toast.LENGTH_SHORT).show();
								break;
							default:
								Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
								break;
						}
					}
				});
			}
		});
	}
	public static void login(final int luaFunctionId) {
		// A call before init only remembers the handle. A second early call overwrites it, and the
		// stored handle is replayed once code 1 arrives.
		if (!isSDKInited) {
			luaFunctionId_login = luaFunctionId; // logged in once init succeeds
			return;
		}
		// Cleared so the init callback will not replay a login that has already started.
		luaFunctionId_login = null;
		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId); // the result reaches Lua through doSdkLoginCallback
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				U8User.getInstance().login();
			}
		});
	}
	public static void onGotOrder(final PayParams params, final U8Order order) {
		Log.i("U8SDK","on Get Order");
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				// A null order means the order request gave nothing back: the player sees a toast
				// and no payment starts.
				if( order == null) {
					Log.i("u8sdk", "获取订单号失败");
					Toast.makeText(context, "获取订单号失败", Toast.LENGTH_LONG).show();
				} else {
					Log.i("u8sdk", "订单号:" + order.getOrder());
					params.setOrderID(order.getOrder());
					// The order's extension replaces the orderId that pay put into setExtension.
					params.setExtension(order.getExtension());
					U8Pay.getInstance().pay(params);
				}
			}
		});
	}

	public static void pay(final String jsonStr,final int luaFunctionId) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				try
				{
					// Every listed key must be present, or getString throws JSONException, which
					// is only printed, so no order is requested.
					JSONObject json=new JSONObject(jsonStr);
					String uid = json.getString("uid");
					String nickName = json.getString("nickName");
					String ulevel = json.getString("ulevel");
					String serverid = json.getString("serverid");
					String serverName = json.getString("serverName");
					String rechargeId = json.getString("rechargeId");
					String notifyUrl = json.getString("notifyUrl");
					String amount = json.getString("amount");
					String oddCoin = json.getString("oddCoin");
					String iapId = json.getString("iapId");
					String currencyType = json.getString("currencyType");
					String paymentType = json.getString("paymentType");
					String productName = json.getString("productName");    //商品名字
					String goodsCount = json.getString("goodsCount");    //购买商品数量
					String productId = json.getString("productId");    //购买商品ID
					String vip = json.getString("vip");    //玩家VIP等级
					String orderId = json.getString("orderId");

					final PayParams payParams = new PayParams();
					// Buy count and ratio are fixed; coin count, price and role level come from
					// numeric strings, so an amount of "600" sets price 600.
					payParams.setBuyNum(1);
					payParams.setRatio(10);
					payParams.setCoinNum(Integer.parseInt(oddCoin));
					payParams.setPrice(Integer.parseInt(amount));
					payParams.setProductId(productId);
					payParams.setProductName(productName);
					payParams.setProductDesc("购买"+iapId); //商品描述
					payParams.setRoleId(uid);
					payParams.setRoleLevel(Integer.parseInt(ulevel));
					payParams.setRoleName(nickName);
					payParams.setServerId(serverid);
					payParams.setServerName(serverName);
					// 订单的回调
					payParams.setPayNotifyUrl(notifyUrl);
					payParams.setVip(vip);
					payParams.setExtension(orderId);
					// execute is called here on the main thread, as AsyncTask requires.
					new OrderTask("http://order.example:9200/honor_account/account/order.do?plat=muzhiJh").execute(payParams);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		});
	}
	

	/**
	 * One-shot task: onPreExecute shows the dialog, doInBackground fetches the order off the main
	 * thread and keeps the params, and onPostExecute hides the dialog and continues with
	 * onGotOrder.
	 */
	static class OrderTask extends AsyncTask<PayParams, Void, U8Order> {
		private PayParams payParams;
		private String url;
		public OrderTask(String url) {
			this.url = url;
		}
		@Override
		protected U8Order doInBackground(PayParams... params) {
			// Only the first params entry is used; pay passes exactly one.
			payParams = params[0];
			return U8OrderUtils.getOrder(url, payParams);
		}
		@Override
		protected void onPostExecute(U8Order order) {
			hideProgressDialog(context);
			onGotOrder(payParams,order);
		}
		@Override
		protected void onPreExecute() {
			showProgressDialog(context, "正在获取订单号，请稍后...");
		}
	}

	public static void restartGame(Activity activity){
		// Restarts by launching the app's own launch intent with CLEAR_TOP, then exiting the
		// application and ending the process.
		final Intent i = activity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage( activity.getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		MyApplication.getInstance().AppExit();
		Cocos2dxHelper.terminateProcess();
	}
	public static void setContext(Cocos2dxActivity context_) {
		context = context_;
		try {
			// Reads the channel and sdkAppid entries from the application's manifest meta-data; if
			// the package lookup fails, both keep their earlier values.
			ApplicationInfo appInfo = context.getApplicationContext().getPackageManager()
					.getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
			type = appInfo.metaData.getString("channel");
			sdkAppid = appInfo.metaData.getString("sdkAppid");
			Log.d(TAG, "sdkAppid: "+sdkAppid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Reports role data as type 3. Any missing key or wrong type throws, is swallowed, and nothing
	 * is submitted.
	 */
	public static void setUserInfo(final String userJsonStr){
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				try{
					// userObj is shared and overwritten by each report.
					userObj = new JSONObject(userJsonStr);
					String roleId = userObj.getString("roleId");
					String roleName = userObj.getString("roleName");
					int roleLevel = userObj.getInt("roleLevel");
					int zoneId = userObj.getInt("zoneId");
					String zoneName = userObj.getString("zoneName");
					int vip= userObj.getInt("vip");
					int coin= userObj.getInt("coin");
					UserExtraData data = new UserExtraData();
					data.setDataType(3);
					data.setRoleID(roleId);
					data.setRoleName(roleName);
					data.setServerID(zoneId);
					data.setServerName(zoneName);
					data.setRoleLevel(roleLevel);
					data.setRoleVip(vip);
					data.setMoneyNum(coin);
					U8User.getInstance().submitExtraData(data);
				}catch(Exception e){
				}
			}
		});
	}
	private static void showProgressDialog(Activity context, String title) {
		// At most one dialog at a time: a second call while one is up does nothing and keeps the
		// first message.
		if (loadingDialog != null) {
			return;
		}
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setIndeterminate(true);
		// The user can cancel it; the cancel listener does nothing.
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage(title);
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {

			}
		});
		loadingDialog.show();
	}
	public static void showUserGuide(){
	}
	/**
	 * Makes no SDK call; it only tells Lua through returnLogout, the same path the SDK logout
	 * events take.
	 */
	public static void switchAccount() {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("returnLogout","1");
			}
		});

	}
	/**
	 * Same fields and parsing as setUserInfo, submitted with data type 4.
	 */
	public static void userLevelUp(final String userJsonStr) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				try {
					userObj = new JSONObject(userJsonStr);
					String roleId = userObj.getString("roleId");
					String roleName = userObj.getString("roleName");
					int roleLevel = userObj.getInt("roleLevel");
					int zoneId = userObj.getInt("zoneId");
					String zoneName = userObj.getString("zoneName");
					int vip = userObj.getInt("vip");
					int coin = userObj.getInt("coin");

					UserExtraData data = new UserExtraData();
					data.setDataType(4);
					data.setRoleID(roleId);
					data.setRoleName(roleName);
					data.setServerID(zoneId);
					data.setServerName(zoneName);
					data.setRoleLevel(roleLevel);
					data.setRoleVip(vip);
					data.setMoneyNum(coin);
					U8User.getInstance().submitExtraData(data);
				} catch (Exception e) {
				}
			}
		});
	}
}
