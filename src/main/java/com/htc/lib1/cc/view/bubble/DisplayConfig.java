package com.htc.lib1.cc.view.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.htc.lib1.cc.support.ObserverRegistry;

/*
 * Shared display facts and theme colours of the bubble list. The colours are cached until a
 * configuration change resets the cache (CacheResetObserver).
 */
final class DisplayConfig {
	/** 0 when the colours must be loaded again. */
	static int cacheVersion;
	/** The theme's primary and accent colours. */
	static int[] accentColors;
	/** The display info last read. */
	static DisplayInfo currentDisplay;

	static {
		// This runs once, when the class loads. The observer is in place before any colours are
		// cached.
		ObserverRegistry.register(ObserverRegistry.TOPIC_CONFIGURATION, new CacheResetObserver());
	}

	static synchronized void loadAccentColors(Context context) {
		// Watching comes first so that configuration changes reach the observer. Watching the same
		// application again does nothing.
		ObserverRegistry.watch(context);
		// The colours are loaded once, then kept until cacheVersion is set back to 0.
		if (accentColors == null || cacheVersion == 0) {
			// Ascending attribute ids, as obtainStyledAttributes requires.
			TypedArray a = context.obtainStyledAttributes(
					new int[] {android.R.attr.colorPrimary, android.R.attr.colorAccent});
			// Dark grey and blue are used when the theme lacks these attributes.
			accentColors = new int[] {a.getColor(0, Color.DKGRAY), a.getColor(1, Color.BLUE)};
			a.recycle();
			cacheVersion = 1;
		}
	}

	/**
	 * Reads the display: wide when landscape; the size category is the screen size class with
	 * its long-screen bits (e.g. 2 normal, 18 normal and not long).
	 */
	static DisplayInfo getDisplayInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		DisplayInfo info = new DisplayInfo();
		info.isWide = metrics.widthPixels > metrics.heightPixels;
		info.sizeCategory = context.getResources().getConfiguration().screenLayout
				& (Configuration.SCREENLAYOUT_SIZE_MASK | Configuration.SCREENLAYOUT_LONG_MASK);
		info.display = context.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
		// Each call replaces the shared info, even for another context.
		currentDisplay = info;
		return info;
	}
}
