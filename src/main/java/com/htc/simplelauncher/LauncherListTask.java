/*
 * Carries an item list so that, when run later, it hands that list to the launcher's bindItems.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class LauncherListTask implements Runnable
{
	final Launcher launcher;
	final ArrayList items;
	
	LauncherListTask(Launcher launcher, ArrayList list) {
		this.launcher = launcher;
		items = list;
	}

	@Override
	public void run() {
		launcher.bindItems(items);
	}
}
