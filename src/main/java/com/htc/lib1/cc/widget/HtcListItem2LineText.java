package com.htc.lib1.cc.widget;

import android.content.Context;

/**
 * The two texts of a list row, laid out for a list item measure.
 */
public class HtcListItem2LineText extends TextPairLayout {

    public HtcListItem2LineText(Context context, int layoutMode) {
        super(context);
        // The mode is a list item measure. It is applied right after the base is constructed.
        setLayoutMode(layoutMode);
    }
}
