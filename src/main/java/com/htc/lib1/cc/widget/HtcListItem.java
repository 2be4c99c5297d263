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
    /**
     * This is the measure given at construction; the constructors without one leave it 0.
     */
    private int itemMeasure;

    public HtcListItem(Context context) {
        this(context, null);
    }

    /**
     * A row at least as high as the list item measure (see {@link ListItemDimens}), with the medium
     * margin at its sides.
     */
    public HtcListItem(Context context, int itemMeasure) {
        // Calling this(context) sets the orientation and gravity first.
        this(context);
        this.itemMeasure = itemMeasure;
        applyItemMeasure(itemMeasure);
        int margin = ListItemDimens.getMarginMedium();
        setPadding(margin, 0, margin, 0);
    }

    public HtcListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtcListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * In automotive mode the row takes the automotive measure's height, else its own measure's;
     * alignLast aligns the last child to the end of the row.
     */
    public void setAutomotiveMode(boolean automotive, boolean alignLast) {
        // Measure 3 is the automotive one. Leaving automotive mode restores the row's own measure.
        applyItemMeasure(automotive ? 3 : itemMeasure);
        setLastComponentAlign(alignLast);
    }

    private void applyItemMeasure(int measure) {
        // The dimensions for the measure are loaded before its height is read.
        ListItemDimens.loadItemDimens(getContext(), measure);
        // The height is clamped at 0, so a negative item height never reaches setMinimumHeight.
        setMinimumHeight(Math.max(0, ListItemDimens.getItemHeight(measure)));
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
            // This runs after the normal layout, so every pass moves the last child again until
            // its right edge meets the right padding. The other children stay where they are.
            last.offsetLeftAndRight(getWidth() - getPaddingRight() - last.getRight());
        }
    }
}
