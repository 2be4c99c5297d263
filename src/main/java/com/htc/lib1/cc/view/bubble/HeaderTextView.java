package com.htc.lib1.cc.view.bubble;

import android.content.Context;
import android.widget.TextView;

/*
 * A header title of a bubble list, built by its BubbleItemFactory.
 */
class HeaderTextView extends TextView {
	/**
	 * The class is package-private; only the bubble list's own classes build headers.
	 */
	HeaderTextView(BubbleItemFactory factory, Context context) {
		super(context);
	}
}
