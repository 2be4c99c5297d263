/*
 * Single-method callback that hands its implementer a new Rect.
 */
package com.htc.lib1.cc.widget;

import android.graphics.Rect;

public interface BoundsListener {
	
	public abstract void onBoundsChanged(Rect newRect);
}
