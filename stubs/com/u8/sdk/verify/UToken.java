// Stand-in for the U8 channel SDK's sign-in check result: a signed-in account, or a failed check.
package com.u8.sdk.verify;

public class UToken {
	private final boolean suc;
	private final int userID;
	private final String token;

	public UToken() {
		this(false, 0, null);
	}

	public UToken(int userID, String token) {
		this(true, userID, token);
	}

	private UToken(boolean suc, int userID, String token) {
		this.suc = suc;
		this.userID = userID;
		this.token = token;
	}

	public boolean isSuc() { return suc; }
	public int getUserID() { return userID; }
	public String getToken() { return token; }

	@Override
	public String toString() {
		return suc ? userID + "/" + token : "failed";
	}
}
