/*
 * When run, brings the launcher back to its workspace, dismissing popups and hiding the soft
 * keyboard; nothing happens while the workspace is null.
 */
package com.htc.simplelauncher;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LauncherUpdateTask implements Runnable 
{
	final Launcher launcher;
	final boolean animate;
	
	LauncherUpdateTask(Launcher launcher, boolean animated_or_not) {
		this.launcher = launcher;
		animate = animated_or_not;
	}

	@Override
	public void run() {
		if (launcher.workspace != null) {
			launcher.dismissPopups();
			// Resets to the home screen only when animating, already on the workspace screen and
			// with no user interaction in progress.
			if (animate && launcher.screenType == ScreenType.WORKSPACE && !launcher.workspace.isInteracting()) {
				launcher.workspace.resetToHomeScreen(true);
			}
			if (animate) {
				launcher.setWorkspaceShown(true);
			} else {
				// Without animation, the switch is only recorded for later.
				launcher.pendingScreenType = ScreenType.WORKSPACE;
			}
			// hide the soft keyboard if a window is attached
			View focused = launcher.getWindow().peekDecorView();
			if (focused != null && focused.getWindowToken() != null) {
				InputMethodManager mgr = (InputMethodManager)launcher.getSystemService("input_method");
				mgr.hideSoftInputFromWindow(focused.getWindowToken(), 0);
			}
		}
	}
}
