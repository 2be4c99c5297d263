/*
 * Draws a drop-down indicator for an HtcAutoCompleteTextView from two drawables the view supplies.
 * The secondary one is the base and is drawn while visible; the primary one is drawn on top only
 * when the view is highlighted or focused. The constructor picks the pair by the view's
 * dropDownStyle and builds a tint from the view's indicator color. It also writes the indicator
 * padding into the view's fields, which getPadding reads back later. Bounds, alpha and visibility
 * are passed on to both drawables.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class DropDownIndicatorDrawable extends Drawable
{
    final HtcAutoCompleteTextView view;
    private int color;
    private PorterDuffColorFilter colorFilter;
    private Drawable primaryDrawable;
    private Drawable secondaryDrawable;
    
    private Rect padding;

    public DropDownIndicatorDrawable(HtcAutoCompleteTextView dropDownList, Context context)
    {
        view = dropDownList;

        // init drawables
        dropDownList.initDrawables(dropDownList.dropDownStyle);
        // Style 1 takes array slots 0 and 1, style 2 takes slots 4 and 5, and any other style
        // takes slots 2 and 3. If the array is null, both drawables stay null.
        if (dropDownList.dropDownStyle == 1)
        {
            if (dropDownList.indicatorDrawables != null)
            {
                primaryDrawable = dropDownList.indicatorDrawables[0];
                secondaryDrawable = dropDownList.indicatorDrawables[1];
            }
        }
        else if (dropDownList.dropDownStyle == 2)
        {
            if (dropDownList.indicatorDrawables != null)
            {
                primaryDrawable = dropDownList.indicatorDrawables[4];
                secondaryDrawable = dropDownList.indicatorDrawables[5];
            }
        }
        else
        {
            if (dropDownList.indicatorDrawables != null)
            {
                primaryDrawable = dropDownList.indicatorDrawables[2];
                secondaryDrawable = dropDownList.indicatorDrawables[3];
            }
        }

        // set drawable color
        color = dropDownList.indicatorColor;
        // SRC_ATOP keeps the primary drawable's shape and paints the indicator color over its
        // opaque pixels.
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // init padding
        initPadding();
    }

    /**
     * Horizontal padding is margin_m on each side. Vertical padding is copied from the secondary
     * drawable's own padding. All four values are stored on the view, not on this drawable.
     */
    private void initPadding()
    {
        view.indicatorPaddingLeft = view.getResources()
                .getDimensionPixelSize(com.htc.lib1.theme.Dimens.margin_m);
        view.indicatorPaddingRight = view.indicatorPaddingLeft;

        padding = new Rect();
        secondaryDrawable.getPadding(padding);
        view.indicatorPaddingTop = padding.top;
        view.indicatorPaddingBottom = padding.bottom;
    }

    Drawable getPrimaryDrawable()
    {
        return primaryDrawable;
    }

    public void draw(Canvas canvas)
    {
        if (!secondaryDrawable.isVisible())
        {
            return;
        }
        secondaryDrawable.draw(canvas);

        // For style 1 the primary drawable is drawn untinted. Other styles set the tint only while
        // it is shown and clear it otherwise, so the next highlighted draw tints it again.
        if (view.indicatorHighlighted || view.isFocused())
        {
            if (view.dropDownStyle != 1)
            {
                primaryDrawable.setColorFilter(colorFilter);
            }
            primaryDrawable.draw(canvas);
        }
        else
        {
            if (view.dropDownStyle != 1)
            {
                primaryDrawable.clearColorFilter();
            }
        }

    }

    public int getIntrinsicHeight()
    {
        return secondaryDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth()
    {
        return secondaryDrawable.getIntrinsicWidth();
    }

    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Returns true with the view's stored padding whenever a secondary drawable exists, so any
     * later change to those view fields shows up here.
     */
    public boolean getPadding(Rect padding)
    {
        boolean result = false;
        if (secondaryDrawable != null)
        {
            padding.left = view.indicatorPaddingLeft;
            padding.top = view.indicatorPaddingTop;
            padding.right = view.indicatorPaddingRight;
            padding.bottom = view.indicatorPaddingBottom;
            result = true;
        }
        return result;
    }

    public boolean isStateful()
    {
        return true;
    }

    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        primaryDrawable.setBounds(bounds);
        secondaryDrawable.setBounds(bounds);
    }

    protected boolean onStateChange(int[] stateSet)
    {
        return super.onStateChange(stateSet);
    }

    /**
     * Marks the view's alphaChanged flag before passing the alpha on to both drawables.
     */
    public void setAlpha(int alpha)
    {
        view.alphaChanged = true;
        primaryDrawable.setAlpha(alpha);
        secondaryDrawable.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf)
    {

    }

    /**
     * Both drawables are updated, but only the secondary drawable's change is reported back.
     */
    public boolean setVisible(boolean visible, boolean restart)
    {
        primaryDrawable.setVisible(visible, restart);
        return secondaryDrawable.setVisible(visible, restart);
    }
}
