/*
 * Checks that launch leaves the SDK inited with its success toast and the screen kept on, and that
 * the back key is consumed and finishes Main.
 */
package com.telderia.tank;

import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends GameTest {
	@Test
	public void launchInitsTheSdkKeepsTheScreenOnAndTheBackKeyExits() {
		assertTrue(SDKHelper.isSDKInited);
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
	}
}
