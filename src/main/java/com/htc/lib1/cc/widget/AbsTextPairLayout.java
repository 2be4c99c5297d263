package com.htc.lib1.cc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.htc.lib1.theme.Styles;

/**
 * A primary text over a secondary one. Paired, the two are stacked and centred together; in the
 * special (automotive) mode they sit on the baselines of the mode's list item measure. A single
 * text is centred vertically.
 */
public abstract class AbsTextPairLayout extends ViewGroup {
    protected final Context context;
    /** The list item measure, -1 until one is set. */
    protected int layoutMode = -1;
    protected boolean specialMode;
    /** Text sizes in pixels that override the styles' sizes; 0 keeps the style's size. */
    protected final int[] textSizes = new int[2];
    /** The primary and the secondary text. */
    protected final TextView[] textViews = new TextView[2];

    protected AbsTextPairLayout(Context context) {
        super(context);
        this.context = context;
        // Both texts are always children, in fixed order: index 0 primary, 1 secondary.
        for (int i = 0; i < 2; i++) {
            textViews[i] = new TextView(context);
            textViews[i].setSingleLine();
            textViews[i].setEllipsize(TextUtils.TruncateAt.END);
            addView(textViews[i]);
        }
        // textSizes are still 0 here, so the styles' own sizes apply.
        setPrimaryTextStyle(Styles.list_primary_m);
        setSecondaryTextStyle(Styles.list_secondary_m);
    }

    public void setPrimaryTextStyle(int style) {
        applyTextStyle(0, style);
    }

    public void setSecondaryTextStyle(int style) {
        applyTextStyle(1, style);
    }

    private void applyTextStyle(int index, int style) {
        // setTextAppearance can replace the size, so a size set in textSizes is applied again
        // after it.
        textViews[index].setTextAppearance(style);
        if (textSizes[index] > 0) {
            textViews[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes[index]);
        }
    }

    public void setPrimaryText(CharSequence text) {
        textViews[0].setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        textViews[1].setText(text);
    }

    public void setSecondaryTextVisibility(int visibility) {
        textViews[1].setVisibility(visibility);
    }

    public TextView getPrimaryTextView() {
        return textViews[0];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A child may be narrower than the layout but not wider; an unspecified width stays
        // unspecified.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int width = 0;
        int height = 0;
        for (TextView text : textViews) {
            if (text.getVisibility() != GONE) {
                // The height is unbounded, so each text takes its natural single-line height.
                text.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                width = Math.max(width, text.getMeasuredWidth());
                // The texts are stacked: the width is the wider text's, the height the sum of
                // both.
                height += text.getMeasuredHeight();
            }
        }
        if (specialMode) {
            // Special mode is never shorter than the list item height of its measure.
            height = Math.max(height, ListItemDimens.getItemHeight(layoutMode));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Lays out text index (0 primary, 1 secondary) as one of the pair, offset pixels from the
     * start, or from the end when alignEnd is set.
     */
    protected void layoutPairedText(int index, boolean alignEnd, int offset) {
        TextView text = textViews[index];
        int top;
        if (specialMode) {
            int baseline = index == 0 ? ListItemDimens.getPrimaryTextY(layoutMode)
                    : ListItemDimens.getSecondaryTextY(layoutMode);
            // The text's baseline lands on the mode's baseline: baseline 40 with a text baseline
            // of 30 gives top 10.
            top = baseline - text.getBaseline();
        } else {
            int primary = textViews[0].getMeasuredHeight();
            // This centres the pair as one block. Height 100 with texts of 30 and 20 gives top 25
            // for the primary and 55 for the secondary.
            top = (getHeight() - primary - textViews[1].getMeasuredHeight()) / 2
                    + (index == 0 ? 0 : primary);
        }
        place(text, top, alignEnd, offset);
    }

    /** Lays out text index alone, centred vertically. */
    protected void layoutSingleText(int index, boolean alignEnd, int offset) {
        TextView text = textViews[index];
        place(text, (getHeight() - text.getMeasuredHeight()) / 2, alignEnd, offset);
    }

    private void place(TextView text, int top, boolean alignEnd, int offset) {
        // The width is cut to the room left after the offset: width 300, offset 16 and text 400
        // give 284.
        int width = Math.min(text.getMeasuredWidth(), getWidth() - offset);
        // With alignEnd the offset counts from the right edge: width 300, offset 16 and text 100
        // give left 184.
        int left = alignEnd ? getWidth() - offset - width : offset;
        text.layout(left, top, left + width, top + text.getMeasuredHeight());
    }
}
