/*
 * When run, records the launcher's launch activity id through ActivityTracker.
 */
package com.htc.simplelauncher;

class LauncherLaunchTask implements Runnable
{
	final Launcher launcher;
	
	LauncherLaunchTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		ActivityTracker.track(LaunchActivityId.SimpleLauncherLaunchActivity_4);
	}
}
