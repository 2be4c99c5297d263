package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row: its children side by side and centred vertically; the last one can be aligned to
 * the end of the row.
 */
public class HtcListItem extends LinearLayout {
    private boolean lastComponentAlign;

    public HtcListItem(Context context) {
        this(context, null);
    }

    public HtcListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtcListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLastComponentAlign(boolean align) {
        lastComponentAlign = align;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (lastComponentAlign && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            last.offsetLeftAndRight(getWidth() - getPaddingRight() - last.getRight());
        }
    }
}
