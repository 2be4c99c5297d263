package com.htc.simplelauncher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the focus between the cells of a workspace page with the arrow keys.
 */
class LauncherKeyHandler {
	/**
	 * Focuses the item in the next cell of the page in the key's direction. False, for other keys
	 * and where that cell is empty, leaves the key to the default focus search.
	 */
	static boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
		// One step along x or along y; any other key gives 0, 0.
		int dx = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
		int dy = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
		ItemInfo from = (ItemInfo) view.getTag();
		// Only key downs on items in container -100, the page cells, move the focus; everything
		// else goes to the default search.
		if ((dx == 0 && dy == 0) || from.container != -100 || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		ViewGroup workspace = (ViewGroup) view.getParent();
		for (int i = 0; i < workspace.getChildCount(); i++) {
			ItemInfo to = (ItemInfo) workspace.getChildAt(i).getTag();
			// A cell one step off the page matches no item, so that key also falls through to the
			// default search.
			if (to.container == -100 && to.screen == from.screen && to.cellX == from.cellX + dx && to.cellY == from.cellY + dy) {
				return workspace.getChildAt(i).requestFocus();
			}
		}
		return false;
	}
}
