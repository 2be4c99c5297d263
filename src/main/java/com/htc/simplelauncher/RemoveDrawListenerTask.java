/*
 * When run, unregisters the given draw listener from the workspace's view tree, reached through
 * the owner's launcher. It is posted rather than called inside onDraw because a draw listener
 * cannot be removed during its own callback. It does nothing if the workspace or its observer is
 * null.
 */
package com.htc.simplelauncher;

import android.view.ViewTreeObserver;

class RemoveDrawListenerTask implements Runnable 
{
	final LauncherDrawListener owner;
	final ViewTreeObserver.OnDrawListener listener;
	
	RemoveDrawListenerTask(LauncherDrawListener launcherListener, ViewTreeObserver.OnDrawListener onDrawListener) {
		owner = launcherListener;
		listener = onDrawListener;
	}
	
	@Override
	public void run() {
		if (owner.launcher.workspace != null && owner.launcher.workspace.getViewTreeObserver() != null) {
			ViewTreeObserver viewTreeObserver = owner.launcher.workspace.getViewTreeObserver();
			viewTreeObserver.removeOnDrawListener(listener);
		}
	}
}
