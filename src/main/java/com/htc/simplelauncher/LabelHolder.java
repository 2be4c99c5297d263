package com.htc.simplelauncher;

import android.content.ComponentName;

import java.util.HashMap;

/**
 * The labels of the launchable activities, as the package manager gives them.
 */
class LabelHolder {
	/**
	 * HashMap is not synchronized: fill it completely before another thread reads it.
	 */
	final HashMap<ComponentName, String> labels = new HashMap<ComponentName, String>();
}
