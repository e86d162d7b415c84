package com.telderia.tank;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

// Starts the game as Android would, under Robolectric (the host here): Main from the app's launcher intent, taken
// through its lifecycle. Run: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<Main> game = Robolectric.buildActivity(Main.class, launch).setup();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		game.pause().stop().destroy();
	}
}
