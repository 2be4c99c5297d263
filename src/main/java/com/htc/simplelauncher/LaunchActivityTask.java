/*
 * When run, records the launcher's launch activity id through ActivityTracker.
 */
package com.htc.simplelauncher;

final class LaunchActivityTask implements Runnable {
	
	@Override
	public void run() {
		ActivityTracker.track(LaunchActivityId.SimpleLauncherLaunchActivity_4);
	}
}
