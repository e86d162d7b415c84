// Stand-in for the U8 channel SDK's sign-in check result: a signed-in account, or a failed check.
package com.u8.sdk.verify;

public class UToken {
	private final int userID;
	private final String token;

	// no token: a failed check
	public UToken(int userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public boolean isSuc() { return token != null; }
	public int getUserID() { return userID; }
	public String getToken() { return token; }
}
