/*
 * An empty test whose only work is GameTest's launch and teardown.
 */
package com.telderia.tank;

import org.junit.Test;

// Starts the game under Robolectric (the host here): Main from the app's launcher intent, through its lifecycle,
// printing what Main and the stand-ins print. Run: mvn -q test -Dtest=Start
public class Start extends GameTest {
	@Test
	public void start() {
	}
}
