/*
 * Runs the workspace's delayed refresh, and does nothing while the launcher has no workspace.
 */
package com.htc.simplelauncher;

class LauncherDelayedRefreshTask implements Runnable
{
	final Launcher launcher;
	
	LauncherDelayedRefreshTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (launcher.workspace != null) {
			launcher.workspace.onDelayedRefresh();
		}
	}
}
