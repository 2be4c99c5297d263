package com.htc.lib1.cc.view.bubble;

import android.database.DataSetObserver;

/*
 * The rows of a bubble list: a text and a bubble count for each position.
 */
public interface BubbleDataSource {
	CharSequence getItemText(int position);

	int getBubbleCount(int position);

	/** Whether the list shows headers, and its rows bubbles. */
	boolean hasHeaders();

	int getCount();

	/**
	 * These are adapter-style observers, told when the rows change or become invalid.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
