package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A count in a round bubble; a count that reaches the upper bound shows as the bound less one and
 * a plus (bound 100: "99+"), and no count (0 or less) hides the bubble.
 */
public class BubbleCountView extends TextView {
    /**
     * MAX_VALUE is the default, so only a count of MAX_VALUE itself shows a plus.
     */
    private int upperBound = Integer.MAX_VALUE;

    public BubbleCountView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xffd32f2f);
        // A radius of half the 24dp minimum width keeps the ends round.
        bubble.setCornerRadius(12 * density);
        setBackground(bubble);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (24 * density));
        int padding = (int) (6 * density);
        setPadding(padding, 0, padding, 0);
        // The bubble is hidden until a positive count is set.
        setVisibility(GONE);
    }

    public void setUpperBound(int bound) {
        upperBound = bound;
    }

    public void setBubbleCount(int count) {
        // The text is set even for 0, so it is current when the bubble shows again.
        setText(count >= upperBound ? (upperBound - 1) + "+" : Integer.toString(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
