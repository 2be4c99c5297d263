/*
 * When run, asks the launcher to refresh itself through refreshLauncher.
 */
package com.htc.simplelauncher;

class LauncherRunnable implements Runnable
{
	final Launcher launcher;
	
	LauncherRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.refreshLauncher();
	}

}
