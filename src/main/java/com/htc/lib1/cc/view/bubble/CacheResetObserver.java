package com.htc.lib1.cc.view.bubble;

import java.util.Observable;
import java.util.Observer;

/*
 * CacheResetObserver resets the cached values held by the shared
 * display config object when notified.
 */
final class CacheResetObserver implements Observer {
	@Override
	public void update(Observable observable, Object data) {
		// Resetting the version and dropping the colors makes the next lookup load them again.
		DisplayConfig.cacheVersion = 0;
		DisplayConfig.accentColors = null;
	}
}
