/*
 * Checks the update download against a local server: a missing file starts nothing, while a
 * 50000-byte file ends at progress 100 and size 50000, with an installer intent whose file holds
 * the served bytes.
 */
package com.telderia.tank;

import android.content.Intent;

import gameserver.GameServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UpdateTest extends GameTest {
	@Test
	public void updateDownloadsTheApkThenOpensTheInstaller() throws Exception {
		GameServer server = new GameServer();
		byte[] apk = new byte[50000];
		// A fixed seed gives the same bytes on every run.
		new Random(7).nextBytes(apk);
		server.serve("/tank.apk", apk);
		String address = "http://localhost:" + server.getPort();
		Main.updateApk(address + "/missing.apk");
		idle();
		assertNull(nextStarted());
		Main.updateApk(address + "/tank.apk");
		idle();
		// Stopping the server first shows that progress and size stay readable after the download
		// has ended.
		server.stop();
		Main.getProgress(1);
		Main.getApkSize(2);
		assertEquals("100", lua(1));
		assertEquals("50000", lua(2));
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
	}
}
