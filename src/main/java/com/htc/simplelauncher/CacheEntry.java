package com.htc.simplelauncher;

import android.graphics.Bitmap;

/**
 * bitmap icon and string label, a simple way of delivering icon/label bundle
 */
public class CacheEntry {
	/**
	 * Plain mutable holder; getEntryForIntent hands out copies.
	 */
	public Bitmap icon;
	public String label;
}
