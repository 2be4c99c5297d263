package com.htc.simplelauncher;

import android.view.MotionEvent;

/**
 * Tells a Pressable when a touch on it starts and ends.
 */
public class GestureHelper {
	private final Pressable target;

	public GestureHelper(Pressable target) {
		this.target = target;
	}

	public void handleTouch(MotionEvent event) {
		// Moves and other actions are ignored; a cancel ends the press just as an up does.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				target.onPressStart();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				target.onPressEnd();
				break;
		}
	}
}
