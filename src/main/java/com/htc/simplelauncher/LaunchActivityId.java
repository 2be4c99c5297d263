package com.htc.simplelauncher;

/**
 * The launches that ActivityTracker counts.
 */
enum LaunchActivityId {
	/**
	 * Its name is what ActivityTracker writes to the log, since toString gives the name.
	 */
	SimpleLauncherLaunchActivity_4
}
