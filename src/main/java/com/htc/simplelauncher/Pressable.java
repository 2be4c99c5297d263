package com.htc.simplelauncher;

/**
 * A view that shows when it is pressed.
 */
public interface Pressable {
	/**
	 * The view shows its pressed look from onPressStart until onPressEnd.
	 */
	void onPressStart();

	void onPressEnd();
}
