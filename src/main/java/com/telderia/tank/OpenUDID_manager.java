/*
 * Gives one id per install: sync reads it from private preferences or, on first run, stores a
 * fresh random UUID, and getOpenUDID returns null until sync has run.
 */
package com.telderia.tank;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// 本次安装的设备ID: 首次启动时随机生成, 保存在SharedPreferences中
public class OpenUDID_manager {
	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	private static String openUDID;

	public static void sync(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		openUDID = prefs.getString(PREF_KEY, null);
		if (openUDID == null) {
			openUDID = UUID.randomUUID().toString();
			// commit writes before it returns, so the id is stored at once.
			prefs.edit().putString(PREF_KEY, openUDID).commit();
		}
	}

	public static String getOpenUDID() {
		return openUDID;
	}
}
