package com.htc.simplelauncher;

import com.htc.simplelauncher.util.Logger;

/**
 * Usage tracking: records each launch in the log.
 */
class ActivityTracker {
	private static final String TAG = Logger.getLogTag(ActivityTracker.class);

	static void track(LaunchActivityId id) {
		// Only logs the id; nothing is counted or stored here.
		Logger.logInfo(TAG, "track %s", id);
	}
}
