/*
 * Adapts a BubbleDataSource to a ListAdapter: row count, text and bubble counts pass straight
 * through to the wrapped source, while views come from a BubbleItemFactory. The factory is given
 * this adapter as its source, so its lookups run through the same delegating methods. Each
 * observer the list registers is wrapped in a ForwardingDataSetObserver, so a data change clears
 * the factory's cached titles, headers and width before the list hears of it.
 */
package com.htc.lib1.cc.view.bubble;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.HashMap;
import java.util.Map;

public class BubbleListAdapter implements ListAdapter, BubbleDataSource {

	private BubbleDataSource dataSource;
	private BubbleItemFactory viewFactory;
	
	/**
	 * Maps each caller's observer to its wrapper, so unregistering can remove the exact object
	 * that was given to the source.
	 */
	private Map<DataSetObserver, DataSetObserver> observerMap = new HashMap<DataSetObserver, DataSetObserver>();
	
	public BubbleListAdapter(Context context, BubbleDataSource source) {
		dataSource = source;
		viewFactory = new BubbleItemFactory(context, this);
	}
	
	@Override
	public CharSequence getItemText(int position) {
		return dataSource.getItemText(position);
	}
	
	public void updateSelection(ViewGroup parent, int position, Object data) {
		viewFactory.setSelectedPosition(parent, position, data);
	}

	@Override
	public boolean hasHeaders() {
		return dataSource.hasHeaders();
	}
	
	/**
	 * Compares by identity, not equals.
	 */
	boolean wrapsSource(BubbleDataSource source) {
		return dataSource == source;
	}

	// Adapter and BubbleDataSource implementations
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getBubbleCount(int position) {
		return dataSource.getBubbleCount(position);
	}
	
	void invalidateCache() {
		viewFactory.clearCache();
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every id is 0, which matches hasStableIds returning false.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Type 1 for rows with a positive bubble count, else 0; both stay below the count of 2 from
	 * getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		return viewFactory.getViewType(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return viewFactory.getItemView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return viewFactory.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return (getCount() == 0);
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		DataSetObserver forwardObs = new ForwardingDataSetObserver(this, observer);
		// Registering the same observer twice replaces its stored wrapper, so only the latest
		// wrapper is found on unregister.
		observerMap.put(observer, forwardObs);
		dataSource.registerDataSetObserver(forwardObs);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSource.unregisterDataSetObserver(observerMap.remove(observer));
	}
}
