package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The one text of a list row.
 */
public class HtcListItemSingleText extends TextView {
    private boolean useFontSizeInStyle;

    public HtcListItemSingleText(Context context) {
        super(context);
    }

    public HtcListItemSingleText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether {@link #setTextStyle} takes the style's text size too or keeps the current one.
     */
    public void setUseFontSizeInStyle(boolean use) {
        useFontSizeInStyle = use;
    }

    public void setTextStyle(int style) {
        // The size is read in pixels before the style replaces it. It is restored in pixels, so it
        // comes back exactly.
        float size = getTextSize();
        setTextAppearance(style);
        if (!useFontSizeInStyle) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
