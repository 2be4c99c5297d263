package com.htc.simplelauncher;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.htc.simplelauncher.util.LauncherConfig;
import com.htc.simplelauncher.util.Logger;

/**
 * The launcher's process: its config, icon cache and model, shared by every Launcher instance. The
 * model hears of package changes.
 */
public class LauncherApplication extends Application {
	/**
	 * Loads Logger before LauncherConfig, which fixes whether debug logging is on.
	 */
	private static final String TAG = Logger.getLogTag(LauncherApplication.class);
	IconCache iconCache;
	LauncherModel model;
	private final StateTracker stateTracker = new StateTracker();

	@Override
	public void onCreate() {
		super.onCreate();
		// LauncherConfig is set up first, before the icon cache and the model are built.
		LauncherConfig.init(this);
		iconCache = new IconCache(this);
		model = new LauncherModel(this, iconCache);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts name their package in a package: data uri, and an intent with data
		// only matches a filter that lists its scheme.
		filter.addDataScheme("package");
		registerReceiver(model, filter);
		// The external-storage broadcasts have no data uri, so they need a second filter without
		// the scheme.
		filter = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
		registerReceiver(model, filter);
	}

	StateTracker getStateTracker() {
		return stateTracker;
	}

	/**
	 * The launcher's state; 0 while the workspace loads.
	 */
	static class StateTracker {
		/**
		 * Stays -1 until the first setState.
		 */
		int state = -1;

		void setState(int state) {
			this.state = state;
			Logger.logDebug(TAG, "state %d", Integer.valueOf(state));
		}
	}
}
