/*
 * Reacts only to the first workspace draw: it schedules the launcher's delayed refresh for 500 ms
 * later and posts a task that removes this listener.
 */
package com.htc.simplelauncher;

import android.view.ViewTreeObserver;

class LauncherDrawListener implements ViewTreeObserver.OnDrawListener
{
	final Launcher launcher;
	private boolean drawn;
	
	LauncherDrawListener(Launcher launcher) {
		this.launcher = launcher;
		drawn = false;
	}
	
	@Override
	public void onDraw() {
		if (!drawn) {
			drawn = true;
			launcher.workspace.postDelayed(launcher.delayedRefresh, 500L);
			launcher.workspace.post(new RemoveDrawListenerTask(this, this));
		}
	}
}
