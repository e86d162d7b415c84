// Stand-in for the U8 channel SDK's user plugin; the channel's sign-in is not rebuilt. login() signs in the account
// that a test's own call set (none: a failed check), exit() finishes the game's activity (no exit dialog), and
// submitExtraData keeps and prints the role data.
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

public class U8User {
	private static final U8User instance = new U8User();
	private UToken account;
	public UserExtraData submitted;

	public static U8User getInstance() {
		return instance;
	}

	public void setAccount(UToken account) {
		this.account = account;
	}

	public void login() {
		if (account != null) {
			U8SDK.getInstance().getListener().onResult(4, "login success");
			U8SDK.getInstance().getListener().onAuthResult(account);
		} else {
			U8SDK.getInstance().getListener().onResult(5, "login failed");
			U8SDK.getInstance().getListener().onAuthResult(new UToken(0, null));
		}
	}

	public void exit() {
		System.out.println("U8User exit");
		U8SDK.getInstance().getContext().finish();
	}

	public void submitExtraData(UserExtraData data) {
		System.out.println("U8User submitExtraData " + data);
		submitted = data;
	}
}
