package com.htc.simplelauncher;

/**
 * One item of the favorites store: what it is and where it sits. container is -100 for the
 * workspace and -101 for the hotseat, where screen gives the position.
 */
public class ItemInfo {
	/**
	 * Position fields start at -1, so one the loader never set can be told from cell or screen 0.
	 */
	long id = -1;
	long container = -1;
	int screen = -1;
	int cellX = -1;
	int cellY = -1;
	/**
	 * The loader does not read the spans from the store, so every item takes one cell.
	 */
	int spanX = 1;
	int spanY = 1;
	/**
	 * 0 for an application, 1 for a shortcut with its own title and icon, 2 for a contact.
	 */
	int itemType;
	public CharSequence title;
}
