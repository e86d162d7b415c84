/*
 * Records the application in a static field and loads or creates the device id at start; AppExit
 * finishes the game activity when Main has one recorded.
 */
package com.telderia.tank;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		OpenUDID_manager.sync(this);
	}

	// 退出游戏: 关闭游戏的界面
	public void AppExit() {
		if (Main.s_instance != null) {
			Main.s_instance.finish();
		}
	}
}
