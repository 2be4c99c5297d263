/*
 * Observer that, on any notification, zeroes every entry of ListItemDimens.primaryHeights. After
 * that, loadItemDimens sees a nonzero font size that differs from the stored one and recomputes
 * the entry.
 */
package com.htc.lib1.cc.widget;

import java.util.Observable;
import java.util.Observer;

final class DimensResetObserver implements Observer {
	public void update(Observable observable, Object data) {
		for (int i = 0; i < ListItemDimens.primaryHeights.length; i++) {
			ListItemDimens.primaryHeights[i] = 0;
		}
	}
}
