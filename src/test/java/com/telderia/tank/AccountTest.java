/*
 * Checks the account paths between SDKHelper, the SDK listener and Lua: login held until init,
 * submission of role data, logout and account switch, restart, and callbacks on the GL thread.
 * Outcomes are read from recorded Lua calls, toasts and started activities.
 */
package com.telderia.tank;

import android.content.Intent;
import android.os.Process;

import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.cocos2dx.lib.Cocos2dxLuaJavaBridge.globals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends GameTest {
	@Test
	public void loginOnceInitedBringsTheAccountToLua() {
		U8User.getInstance().setAccount(new UToken(42, "t0k"));
		// Launch has already seen init, so the flag is cleared to check that a login made before
		// init sends nothing to Lua yet.
		SDKHelper.isSDKInited = false; // as before the SDK's init report
		SDKHelper.login(1);
		assertNull(globals.get("doSdkLoginCallback"));
		// Replaying the init report delivers the held login: user 42 with token t0k reaches Lua as
		// 42_t0k.
		U8SDK.getInstance().getListener().onResult(1, "init success");
		assertEquals("42_t0k", globals.remove("doSdkLoginCallback"));
		// With no account the sign-in check fails, so a toast reports the token failure and Lua
		// hears nothing.
		U8User.getInstance().setAccount(null);
		SDKHelper.login(1);
		assertEquals("获取Token失败", ShadowToast.getTextOfLatestToast());
		assertNull(globals.get("doSdkLoginCallback"));
	}

	@Test
	public void roleDataReachesTheSdk() {
		String role = "{roleId:'r1',roleName:'Ace',roleLevel:12,zoneId:3,zoneName:'S3',vip:2,coin:900}";
		// zoneId and zoneName reach the SDK as the server id and name, and vip and coin reach it
		// as roleVip and moneyNum.
		SDKHelper.setUserInfo(role);
		assertEquals("dataType=3 roleID=r1 roleName=Ace roleLevel=12 serverID=3 serverName=S3 roleVip=2 moneyNum=900",
				U8User.getInstance().submitted.toString());
		SDKHelper.userLevelUp(role);
		assertTrue(U8User.getInstance().submitted.toString().startsWith("dataType=4 roleID=r1 "));
		U8User.getInstance().submitted = null;
		// Without coin, neither call submits anything.
		SDKHelper.setUserInfo(role.replace(",coin:900", ""));
		SDKHelper.userLevelUp(role.replace(",coin:900", ""));
		assertNull(U8User.getInstance().submitted);
	}

	@Test
	public void logoutAndAccountSwitchReachLua() {
		SDKHelper.hwLogOut();
		// Each route must give 1 to returnLogout; remove clears the value, so the next assert sees
		// only a new call.
		assertEquals("1", globals.remove("returnLogout"));
		assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
		SDKHelper.switchAccount();
		assertEquals("1", globals.remove("returnLogout"));
		U8SDK.getInstance().getListener().onSwitchAccount();
		assertEquals("1", globals.remove("returnLogout"));
		U8SDK.getInstance().getListener().onSwitchAccount("data");
		assertEquals("1", globals.remove("returnLogout"));
	}

	@Test
	public void restartRelaunchesTheGameAndEndsTheProcess() {
		SDKHelper.restartGame(main);
		Intent relaunch = nextStarted();
		assertEquals(Main.class.getName(), relaunch.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void callbacksOnTheGLThreadReachTheirLuaFunctions() {
		SDKHelper.callbackOnGL(5, "a");
		SDKHelper.callbackOnGL_login(6, "b");
		assertEquals("a", lua(5));
		assertEquals("b", lua(6));
	}
}
