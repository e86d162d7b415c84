/*
 * Checks the values that Main and SDKHelper hand to Lua under the given function ids, and the
 * pages that the link calls open.
 */
package com.telderia.tank;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppFactsTest extends GameTest {
	@Test
	public void appFactsReachLua() throws Exception {
		Main.getAppVersion(1);
		Main.getPackageInfo(2);
		Main.getRegistrationID(3);
		Main.getUUID(4);
		// Syncing again reloads the id from the stored preferences, so id 5 must equal id 4, which
		// shows that the id persists.
		OpenUDID_manager.sync(main.getApplication()); // the app starting anew on the same preferences
		Main.getUUID(5);
		SDKHelper.getStatusBarHeight(6);
		SDKHelper.getType(7);
		SDKHelper.getMuzhiJhPlatForm(8);
		assertEquals("1625113", lua(1));
		assertEquals(main.getPackageName() + "|1625113", lua(2));
		assertEquals("", lua(3));
		assertFalse(lua(4).isEmpty());
		assertEquals(lua(4), lua(5));
		assertTrue(Integer.parseInt(lua(6)) > 0);
		assertEquals("muzhiJh", lua(7));
		assertEquals("1001", lua(8));
	}

	@Test
	public void linksOpenTheChannelPages() {
		Main.openAgreementUrl("1");
		assertView("http://sdk.example:8080/MySDK/user/getChannelAgreement?channelID=1001");
		Main.openAgreementUrl("2");
		assertView("http://sdk.example:8080/MySDK/user/getChannelPrivacy?channelID=1001");
		Main.openAgreementUrl("3");
		// An unknown link kind starts no activity.
		assertNull(nextStarted());
		Main.showNotice("http://notice.example/1");
		assertView("http://notice.example/1");
	}

	/**
	 * Pops the next started intent, so each opened page is checked only once, and checks that it
	 * is a VIEW of the url.
	 */
	private static void assertView(String url) {
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}
}
