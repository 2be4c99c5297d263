package com.htc.simplelauncher;

/**
 * What the launcher shows.
 */
enum ScreenType {
	/**
	 * The only screen; nothing else to switch to.
	 */
	WORKSPACE
}
