package com.htc.lib1.cc.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
 * The group that shows a bubble list's headers: a BubbleListAdapter gives header views to it and
 * row views to an HtcListView.
 */
public class HeaderListGroup extends LinearLayout {
	public HeaderListGroup(Context context) {
		super(context);
	}

	/**
	 * This constructor lets layouts inflate the group from XML.
	 */
	public HeaderListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
