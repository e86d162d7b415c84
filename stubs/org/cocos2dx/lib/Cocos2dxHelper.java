// Stand-in for the Cocos2d-x engine's helper: only the process exit that the game calls.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	public static void terminateProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
