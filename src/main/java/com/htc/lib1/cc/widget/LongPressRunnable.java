/*
 * Runs as a delayed long-press check. If the view is still pressed at a valid position, it tries a
 * long press on the touched child and clears the pressed state afterward.
 */
package com.htc.lib1.cc.widget;

import android.view.View;

class LongPressRunnable extends AbsPressChecker implements Runnable {
	final AbsCrabWalkView view;

	LongPressRunnable(AbsCrabWalkView _view) {
		super(_view);
		view = _view;
	}

	public void run() {
		if (view.isPressed() && view.motionPosition >= 0) {

			// Try the long press on the child at the pressed position.
			int index = view.motionPosition - view.firstPosition;
			final View child = view.getChildAt(index);
			if (!view.dataChanged) {
				if (!sameWindow() || !view
						.performLongPress(child, view.motionPosition, view.pressedId)) {
					return;
				} else {
					view.setPressed(false);
					child.setPressed(false);
				}
			} else {
				view.setPressed(false);
				if (child != null) {
					child.setPressed(false);
				}
			}
		}

	}

}
