package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.htc.lib1.cc.view.table.CenterViewListener;

/**
 * A scrolling column of numbers, largest at the top, three rows high unless told otherwise. The
 * row at the centre is the value, drawn in the centre colour; when scrolling stops the nearest
 * row is brought to the centre.
 */
public class HtcNumberPicker extends ListView implements AbsListView.OnScrollListener {
    Context pickerContext;
    int pickerStyle;
    boolean shadowEnabled;
    TextShadow firstShadow;
    TextShadow secondShadow;
    TextShadow thirdShadow;
    /** Digits shown of each value, counted from the end; 0 shows them all. */
    int digitCount;
    /**
     * When set, the rows take textStyle.
     */
    boolean useTextStyle;
    int textStyle;
    int textColor;
    int centerTextColor;
    /** Set while a posted request to centre {@link #pendingCenterView} runs. */
    boolean centerRequested;
    View pendingCenterView;

    private final CenterViewListener centerListener = new NumberPickerColorUpdater(this);
    private final Runnable centerRunnable = new NumberPickerCenterRunnable(this);
    private NumberPickerAdapter adapter;
    private NumberPickerValueListener valueListener;
    private int rowHeight;
    private int value;
    /** The value kept at the centre when the height changes. */
    private int target;

    public HtcNumberPicker(Context context) {
        super(context);
        pickerContext = context;
        // Ascending attribute ids, as obtainStyledAttributes requires.
        TypedArray a = context.obtainStyledAttributes(
                new int[] {android.R.attr.textColorSecondary, android.R.attr.colorAccent});
        textColor = a.getColor(0, Color.GRAY);
        centerTextColor = a.getColor(1, Color.BLUE);
        a.recycle();
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        // clipToPadding is off, so the rows in the padding above and below the centre slot still
        // show.
        setClipToPadding(false);
        setOnScrollListener(this);
    }

    /** Shows the values from max down to min; max is the value until another is set. */
    public void setRange(int min, int max) {
        adapter = new NumberPickerAdapter(this, min, max);
        // Row 0 is measured unconstrained, and its height stands for every row. The picker's
        // height and padding are derived from it.
        View row = adapter.getView(0, null, this);
        row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        rowHeight = row.getMeasuredHeight();
        // Position 0 shows max, so max is the starting value.
        value = max;
        target = max;
        setAdapter(adapter);
    }

    public void setOnValueChangedListener(NumberPickerValueListener listener) {
        valueListener = listener;
    }

    public int getValue() {
        return value;
    }

    /** Scrolls the row of the value to the centre. */
    public void setValue(int value) {
        target = value;
        // Positions count down from max: with max 59, value 45 is at position 14. The offset puts
        // the row's top at the top padding, which is the centre slot. Call setRange first, and
        // pass a value inside the range.
        setSelectionFromTop(adapter.maxValue - value, getPaddingTop() - getListPaddingTop());
    }

    /** The name of the value this picker sets (its content description), e.g. "Minute". */
    public CharSequence getKeyOfPicker() {
        return getContentDescription();
    }

    /**
     * Makes the row the centre row: colours the rows and tells the listener of a new value. A
     * posted request ({@link #centerRequested}) also scrolls the row to the centre.
     */
    void setCenterView(View view) {
        if (view != null && view.getParent() == this) {
            // Only a posted request scrolls, so the onScroll calls made during the scroll do not
            // start another one.
            if (centerRequested && view.getTop() != getPaddingTop()) {
                smoothScrollBy(view.getTop() - getPaddingTop(), 150);
            }
            centerListener.onCenterViewChanged(this, view);
            // The adapter's values array maps the row's position to its value.
            int newValue = adapter.values[getPositionForView(view)];
            target = newValue;
            // The listener hears only changes; setting the same value again is silent.
            if (newValue != value) {
                value = newValue;
                if (valueListener != null) {
                    valueListener.onValueChanged(this, value);
                }
            }
        }
        // The flag is cleared on every call, whether or not a row was centred, so a stale request
        // never scrolls later.
        centerRequested = false;
    }

    private View findCenterChild() {
        int centre = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The top is inclusive and the bottom exclusive, so a row on the centre line counts as
            // the lower one. The method returns null when no row covers the centre.
            if (child.getTop() <= centre && child.getBottom() > centre) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the picker is three rows high, capped by an AT_MOST limit.
        // Before setRange, rowHeight is 0 and the spec is left as it is.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && rowHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(3 * rowHeight, heightMeasureSpec),
                    MeasureSpec.EXACTLY);
        }
        // Padding of half the rest of the height lets the first and the last row reach the centre.
        int padding = Math.max(0, (MeasureSpec.getSize(heightMeasureSpec) - rowHeight) / 2);
        // The padding changes only with the height. The rows then move, so the target is scrolled
        // back to the centre after the measure.
        boolean moved = padding != getPaddingTop();
        if (moved) {
            setPadding(0, padding, 0, padding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (moved && adapter != null) {
            setValue(target);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Before setRange there are no values to report.
        if (adapter != null) {
            setCenterView(findCenterChild());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            pendingCenterView = findCenterChild();
            // Any earlier pending run is dropped, so only one centring runs when the scroll stops.
            removeCallbacks(centerRunnable);
            post(centerRunnable);
        }
    }
}
