// Stand-in for the U8 channel SDK's analytics plugin: it only prints.
package com.u8.sdk.plugin;

public class U8Analytics {
	private static final U8Analytics instance = new U8Analytics();

	public static U8Analytics getInstance() {
		return instance;
	}

	public void logout() {
		System.out.println("U8Analytics logout");
	}
}
