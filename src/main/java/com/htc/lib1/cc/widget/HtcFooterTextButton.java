/*
 * Footer text button on top of HtcIconButton. The constructor reads a style and a layout mode from
 * the footer styleable and pixel sizes from resources, then sets the starting padding. Before each
 * measure, updateTextStyle picks the line wrapping and the text appearance. After each layout,
 * updatePadding sets the side padding again. isHorizontalLayout drives both: layout mode 1 or 2
 * forces the answer, and any other value follows the orientation of the Configuration captured at
 * construction.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.htc.lib1.theme.AttrIds;
import com.htc.lib1.theme.Dimens;
import com.htc.lib1.theme.Styleables;
import com.htc.lib1.theme.Styles;
import com.htc.lib1.cc.util.text.TextStyles;

/**
 * To create an Footer Text Button. HtcFooterTextButton contains the initial text that
 * describes the function of the button and lays out the container in which the text is
 * placed.
 */
public class HtcFooterTextButton extends HtcIconButton {
    private Resources resources = null;
    private Configuration configuration = null;

    private int margin = 0;
    private int spacing = 0;

    private int style = 0;
    private int layoutMode = 0;

    public HtcFooterTextButton(Context context) {
        this(context, null);
    }

    public HtcFooterTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.footerStyle);
    }

    public HtcFooterTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These must be set before initAttributes, which reads dimensions from resources and
        // reaches the configuration through updatePadding.
        resources = getContext().getResources();
        configuration = resources.getConfiguration();

        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.HtcFooter, defStyle, Styles.FooterBarStyle);
        // A style of 0 selects the separator text appearances in updateTextStyle; any other value
        // selects list body or primary button appearances.
        style = a.getInt(6, 0);
        layoutMode = a.getInt(5, 0);
        a.recycle();

        // margin pads the vertical layout and spacing pads the horizontal one.
        margin = resources.getDimensionPixelOffset(Dimens.margin_s);
        spacing = resources.getDimensionPixelOffset(Dimens.spacing);

        setBackgroundResource(0);
        setTextButtonMode(true);
        setBackgroundMode(0);

        updatePadding();
    }

    private void updateTextStyle() {
        CharSequence text = getText();
        if (text != null || TextUtils.isEmpty(text)) {
            // The pattern matches any text with at least one whitespace character. For example,
            // "OK" gets one marquee line, while "Send all" may take two lines with an end
            // ellipsis.
            if (!getText().toString().matches(".*\\s.*")) {
                // Text without whitespace stays on one line
                setSingleLine(true);
                setMaxLines(1);
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
                setHorizontalFadingEdgeEnabled(true);
            }
            else {
                // Text with whitespace may wrap to two lines
                setSingleLine(false);
                setMaxLines(2);
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        // The appearance is applied after the line settings, on every measure, so a change in
        // layout mode or orientation is picked up on the next pass.
        if (isHorizontalLayout()) {
            if (style == 0) {
                setTextAppearance(getContext(), Styles.fixed_separator_secondary_xs);
            }
            else {
                setTextAppearance(getContext(), Styles.fixed_list_body_xs);
            }
        }
        else {
            if (style == 0) {
                setTextAppearance(getContext(), Styles.fixed_separator_secondary_m);
            }
            else {
                setTextAppearance(getContext(), Styles.fixed_b_button_primary_m);
            }
        }
    }

    private boolean isHorizontalLayout() {
        boolean horizontalLayout = false;

        // For example, mode 0 in landscape gives horizontal, while mode 2 in landscape still gives
        // vertical.
        if (layoutMode == 1) {
            horizontalLayout = true;
        }
        else if (layoutMode == 2) {
            horizontalLayout = false;
        }
        else {
            horizontalLayout = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        return horizontalLayout;
    }

    private void updatePadding() {
        if (isHorizontalLayout()) {
            setPadding(spacing, 0, spacing, 0);
        }
        else {
            setPadding(margin, 0, margin, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Padding is re-applied after every layout so it keeps matching the current
        // isHorizontalLayout result.
        updatePadding();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text style comes first so that the line count and text size feed into the size measured
        // by the superclass.
        updateTextStyle();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoMotiveMode(boolean enable) {
        // ignored
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text passes through unchanged; other text is upper-cased with the default locale.
        if (text != null && TextStyles.shouldUseAllCaps(getContext())) {
            super.setText(text.toString().toUpperCase(), type);
        }
        else {
            super.setText(text, type);
        }
    }

}
