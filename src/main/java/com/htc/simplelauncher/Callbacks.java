package com.htc.simplelauncher;

import java.util.ArrayList;

/**
 * What the loader binds its items to, on the main thread: finishBindings first, then the items
 * in ranges, then onBindComplete.
 */
interface Callbacks {
	/**
	 * The page whose items are bound first; never negative.
	 */
	int getCurrentPage();

	/**
	 * Starts a bind: the items bound before go.
	 */
	void finishBindings();

	/**
	 * Binds items[start, end).
	 */
	void bindItems(ArrayList<ItemInfo> items, int start, int end);

	/**
	 * The page that was bound synchronously.
	 */
	void bindPage(int page);

	/**
	 * Comes last in a bind, after every range has gone to bindItems.
	 */
	void onBindComplete();

	/**
	 * Items whose apps were added or changed and resolve.
	 */
	void bindAppsAdded(ArrayList<ItemInfo> items);

	/**
	 * Items of these packages whose apps went; permanent when the packages are gone for good.
	 */
	void bindAppsUpdated(ArrayList<String> packages, ArrayList<ItemInfo> removed, boolean permanent);
}
