// Stand-in for the U8 channel SDK's listener: the callbacks that the game implements.
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
	void onInitResult(InitResult result);
	void onLoginResult(String result);
	void onPayResult(PayResult result);
	void onSwitchAccount(String data);
	void onLogout();
	void onAuthResult(UToken token);
	void onSwitchAccount();
	void onResult(int code, String msg);
}
