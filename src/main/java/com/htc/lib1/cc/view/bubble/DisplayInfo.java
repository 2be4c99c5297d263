package com.htc.lib1.cc.view.bubble;

import android.view.Display;

/*
 * Return type for getDisplayInfo
 */
public class DisplayInfo {
	/**
	 * Fields are public and unset until filled by the caller.
	 */
	public boolean isWide;
	public int sizeCategory;
	public Display display;
}
