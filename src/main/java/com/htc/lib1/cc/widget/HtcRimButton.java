package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A rimButton component with single line text ellipsized at the end, consists iconButton and text. <br>
 *
 * @see HtcIconButton
 */
public class HtcRimButton extends HtcIconButton {

    private RimButtonDrawable rimDrawable;

    private int centerX = 0;
    private int centerY = 0;
    private boolean paddingSet = false;
    private boolean rimMode = false;

    public HtcRimButton(Context context) {
        this(context, null);
    }

    /**
     * The constructor to make specific style HtcRimButton programmatically
     
     * <pre>
     * This constructor assign style resource to view directly without parsing xml attributeSet
     </pre>
     
     * @param context context
     * @param theStyleId the style ID
     */
    public HtcRimButton(Context context, int theStyleId, boolean useGlyphStyle) {
        // Defaults styleModifier to 1.
        this(context, theStyleId, useGlyphStyle, 1);
    }

    public HtcRimButton(Context context, int theStyleId, boolean useGlyphStyle, int styleModifier) {
        super(context, theStyleId, useGlyphStyle, styleModifier);
        // Attribute parsing runs with null attrs and defStyle 0, so every padding reads as -1 and
        // the fallback paddings apply.
        initFromAttributes(context, null, 0);
    }

    public HtcRimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor to set specific HtcRimButton style via themes/styles
     
     * @param context context
     * @param attrs the default attribute set from styles, themes, etc.
     * @param defStyle A resource identifier of a style resource that supplies default values for the view, used only if defStyleRes is 0 or can not be found in the theme. Can be 0 to not look for defaults.
     */
    public HtcRimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle);
    }

    private void initFromAttributes(Context ctx, AttributeSet attrs, int defStyle) {

        final Resources r = ctx.getResources();
        final int sideMargin = r.getDimensionPixelSize(com.htc.lib1.theme.R.dimen.margin_m);

        // Must run before the padding code below: it creates or captures rimDrawable, whose
        // padding supplies the default top and bottom.
        setRimMode(true);

        final TypedArray a = ctx.obtainStyledAttributes(attrs, com.htc.lib1.theme.R.styleable.View, defStyle, 0);
        final int padding = a.getDimensionPixelSize(1, -1);
        final int paddingLeft = a.getDimensionPixelSize(2, -1);
        final int paddingTop = a.getDimensionPixelSize(3, -1);
        final int paddingRight = a.getDimensionPixelSize(4, -1);
        final int paddingBottom = a.getDimensionPixelSize(5, -1);
        a.recycle();

        // -1 is the "not given" marker for each attribute; any explicit padding marks paddingSet.
        paddingSet = padding != -1 || paddingLeft != -1 || paddingTop != -1 || paddingRight != -1 || paddingBottom != -1;

        int left, top, right, bottom;

        // Order of priority: padding > explicit values > _default_
        left = padding >= 0 ? padding : paddingLeft;
        // A non-negative overall padding wins on every side; otherwise the per-side value, which
        // may still be -1.
        right = padding >= 0 ? padding : paddingRight;
        top = padding >= 0 ? padding : paddingTop;
        bottom = padding >= 0 ? padding : paddingBottom;

        Rect paddingRim;
        if (rimDrawable != null) {
            paddingRim = new Rect();
            rimDrawable.getPadding(paddingRim);
        }else{
        	paddingRim = null;
        }

        // Unset sides fall back: left and right to margin_m, top and bottom to the rim drawable's
        // own padding, or 0 without one. Example: with no padding attributes and a rim padding top
        // of 6, the result is (margin_m, 6, margin_m, rim bottom).
        left = left >= 0 ? left : sideMargin;
        top = top >= 0 ? top : paddingRim == null ? 0 : paddingRim.top;
        right = right >= 0 ? right : sideMargin;
        bottom = bottom >= 0 ? bottom : paddingRim == null ? 0 : paddingRim.bottom;
        setPadding(left, top, right, bottom);

        // Background mode 0 picks button_primary_l; any other mode picks b_button_primary_l.
        int textAppearance = getBackgroundMode() == 0 ? com.htc.lib1.theme.R.style.button_primary_l : com.htc.lib1.theme.R.style.b_button_primary_l;

        setTextAppearance(ctx, textAppearance);
        setSingleLine(true);
        // The fading edge is switched off only when the ellipsize mode actually changes.
        if (getEllipsize() != TextUtils.TruncateAt.END) {
            setEllipsize(TextUtils.TruncateAt.END);
            setHorizontalFadingEdgeEnabled(false);
        }
    }

    /**
     * set new rim mode which can lead rimButton to show rim or not
     * @param shouldShowRim set true show rim bg and set false hide rim bg
     */
    @Override
    public void setRimMode(boolean shouldShowRim) {
        Drawable d = getBackground();
        // A RimButtonDrawable background becomes the rim itself; any other background is kept as
        // the rim's foreground, so switching rim mode off restores it. On first creation with the
        // rim shown, the existing background is not kept.
        if (d instanceof RimButtonDrawable) {
            rimDrawable = (RimButtonDrawable)d;
        } else if (rimDrawable == null) {
            rimDrawable = new RimButtonDrawable(this, getContext());
            if (!shouldShowRim && d != null) {
                rimDrawable.setForegroundDrawable(d);
            }
        } else {
            rimDrawable.setForegroundDrawable(d);
        }
        rimMode = shouldShowRim;
        setBackground(rimMode? rimDrawable: rimDrawable.getForegroundDrawable());
        // Content multiply stays off while the rim is shown, and follows the default only without
        // the rim.
        setContentMultiplyOn(!shouldShowRim && getDefaultContentMultiplyOn());
    }

    @Override
    @Deprecated
    protected final void setMultiplyAlpha(int alpha) {
        // Intentionally ignored: multiply alpha is not applied to this button.

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken from the current clip bounds on every draw, overriding the
        // size-based value set in onSizeChanged.
        final Rect canvasBox = canvas.getClipBounds();
        centerX = (canvasBox.left + canvasBox.right) / 2;
        centerY = (canvasBox.top + canvasBox.bottom) / 2;
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes and unchanged sizes keep the previous center; e.g. w=101 gives centerX 51
        // after rounding 50.5.
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            centerX = Math.round(w * 0.5f);
            centerY = Math.round(h * 0.5f);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The color state flips on ACTION_UP only, after the superclass has handled the event, and
        // never while the button is locked.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            if (isToggleable() && !isLocked()) {
                setColorOn(!isColorOn());
            }
            break;
        }
        return handled;
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // In rim mode a plain drawable becomes the rim's foreground and the rim stays the real
        // background; a RimButtonDrawable replaces the rim instead.
        if (rimMode && rimDrawable != null) {
            if (d instanceof RimButtonDrawable) {
                rimDrawable = (RimButtonDrawable)d;
            } else {
                rimDrawable.setForegroundDrawable(d);
            }
        }
        super.setBackgroundDrawable(rimMode? rimDrawable: d);
    }

}
