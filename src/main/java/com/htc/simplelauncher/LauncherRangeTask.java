/*
 * Captures an item list plus a start and an end index, and when run passes all three to the
 * launcher's bindItemsRange.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class LauncherRangeTask implements Runnable
{
	final Launcher launcher;
	final ArrayList items;
	final int startIndex;
	final int endIndex;
	
	LauncherRangeTask(Launcher launcher, ArrayList list, int start, int end) {
		this.launcher = launcher;
		items = list;
		startIndex = start;
		endIndex = end;
	}
	
	@Override
	public void run() {
		launcher.bindItemsRange(items, startIndex, endIndex);
	}
}
