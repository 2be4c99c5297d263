/*
 * When run, resets the launcher's requested orientation to unspecified, so the system chooses the
 * screen orientation again.
 */
package com.htc.simplelauncher;

import android.content.pm.ActivityInfo;

class LauncherOrientationTask implements Runnable
{
	final Launcher launcher;
	
	LauncherOrientationTask(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public void run() {
		launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
