package com.htc.lib1.cc.view.bubble;

import android.database.DataSetObserver;

/*
 * ForwardingDataSetObservers are used by the BubbleListAdapter
 * to listen to changes in its data and update its factory
 * as needed. After the factory is updated, the observer
 * forwards the notification on to the observer that was
 * registered with the original data set.
 */
class ForwardingDataSetObserver extends DataSetObserver {

	final BubbleListAdapter owner;
	final DataSetObserver delegate;
	
	ForwardingDataSetObserver(BubbleListAdapter outer, DataSetObserver observer) {
		owner = outer;
		delegate = observer;
	}

	/**
	 * The cache is cleared before forwarding so the delegate's refresh rebuilds titles and headers
	 * from current data.
	 */
	@Override
	public void onChanged() {
		owner.invalidateCache();
		delegate.onChanged();
	}

	@Override
	public void onInvalidated() {
		owner.invalidateCache();
		delegate.onInvalidated();
	}
}
