/*
 * Forwards every key event on a view to LauncherKeyHandler and returns its consumed flag.
 */
package com.htc.simplelauncher;

import android.view.KeyEvent;
import android.view.View;

class LauncherKeyListener implements View.OnKeyListener
{
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		return LauncherKeyHandler.handleKeyEvent(view, keyCode, event);
	}
}
