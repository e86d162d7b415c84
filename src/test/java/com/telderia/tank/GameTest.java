/*
 * Base for the game's tests: each test gets a fresh Main, launched through setup after the static
 * Lua bridge records and SDK plugin records are cleared, and torn down afterwards. Helpers drain
 * the main looper, read a Lua function's last value and pop the next started activity.
 */
package com.telderia.tank;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

// Launches Main from the app's launcher intent as Android does, the SDK's init report included.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Main> game;
	protected Main main;

	@Before
	public void launch() {
		Cocos2dxLuaJavaBridge.functions.clear();
		Cocos2dxLuaJavaBridge.globals.clear();
		U8User.getInstance().setAccount(null);
		U8User.getInstance().submitted = null;
		U8Pay.getInstance().requested = null;
		// Background work runs on the calling thread at execute; onPostExecute is still posted to
		// the main looper, so tests call idle before they read results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context app = RuntimeEnvironment.getApplication();
		game = Robolectric.buildActivity(Main.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// setup runs the main-looper tasks posted during launch, so the SDK's init report has
		// arrived by the time a test starts.
		main = game.setup().get();
	}

	@After
	public void end() {
		game.pause().stop().destroy();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lua(int luaFunctionId) {
		return Cocos2dxLuaJavaBridge.functions.get(luaFunctionId);
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
