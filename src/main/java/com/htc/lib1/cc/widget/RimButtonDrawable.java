/*
 * Drawable with two layers: a solid background built from the button's background-mode color, and
 * a foreground taken from BackgroundModes. Both layers receive the drawable's bounds in
 * onBoundsChange. Alpha and color filters reach only the foreground, and intrinsic size and
 * padding come from the foreground first.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.htc.lib1.theme.Dimens;
import com.htc.lib1.theme.Styles;

/**
 * Draws the plain color background first and then the foreground over it; mode 7 adds a border
 * tint and a category color fill.
 */
class RimButtonDrawable extends Drawable {

	/**
	 * Same object as colorDrawable; drawn only while the button reports its background as shown.
	 */
	private Drawable backgroundDrawable;
    private int backgroundColor;
    private Drawable colorDrawable;
    /**
     * Queried for the background mode, background visibility and category color.
     */
    final HtcRimButton button;
    private Drawable foregroundDrawable;
    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int borderWidth;
    private int borderColor;
    private Paint categoryPaint;

    public RimButtonDrawable(HtcRimButton button, Context context) {
        this(button, context, null, Styles.HtcButton);
    }

    public RimButtonDrawable(HtcRimButton button, Context context, AttributeSet attrs, int defStyle) {
    	this.borderColor = 0xffdedede;
    	this.borderWidth = 0;
        this.button = button;
        int backgroundMode = button.getBackgroundMode();
        boolean alternate = BackgroundModes.isAlternate(backgroundMode);
        this.backgroundColor = BackgroundModes.getColor(backgroundMode);
        // The alternate flag selects variant 1 instead of 0.
        Drawable drawable = alternate ? BackgroundModes.getDrawable(context, attrs, defStyle, 1) : BackgroundModes.getDrawable(context,
                attrs, defStyle, 0);
        // mutate() gives this instance its own drawable state, so the filter and alpha set here do
        // not reach other users of the same resource.
        this.foregroundDrawable = drawable.mutate();
        this.colorDrawable = new ColorDrawable(this.backgroundColor);
        this.backgroundDrawable = colorDrawable;
        
        // Mode 7 only. The foreground is tinted with borderColor through SRC_ATOP, which recolors
        // its drawn pixels and keeps its shape. A fill paint takes the category color read now,
        // and later changes to it on the button are not picked up.
        if (button.getBackgroundMode() == 7) {
        	this.borderWidth = context.getResources().getDimensionPixelSize(Dimens.color_button_border_width);            
            this.foregroundDrawable.setColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP);
            if (this.categoryPaint == null) {
            	this.categoryPaint = new Paint();
            	this.categoryPaint.setAntiAlias(true);
            	this.categoryPaint.setColor(button.getCategoryColor());
            }
        }
    }

    private void drawForeground(Canvas canvas) {
        if (foregroundDrawable != null) {
            foregroundDrawable.draw(canvas);
            if (button.getBackgroundMode() == 7 && categoryPaint != null) {
                // fill the category color inside the border
                Rect bounds = foregroundDrawable.getBounds();
                int inset = borderWidth;
                // Fills the foreground bounds inset by the border width on each side: bounds
                // 0,0,100,60 with a border of 3 give a fill of 3,3,97,57.
                canvas.drawRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset,
                        categoryPaint);
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        if (button.isBackgroundShown() && backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
    }

    public Drawable getForegroundDrawable() {
        return foregroundDrawable;
    }

    /**
     * A replacement is neither mutated nor given bounds here; it receives bounds on the next
     * onBoundsChange. In mode 7 it is retinted with borderColor.
     */
    public void setForegroundDrawable(Drawable drawable) {
        this.foregroundDrawable = drawable;
        if (foregroundDrawable != null && button.getBackgroundMode() == 7) {
            foregroundDrawable.setColorFilter(borderColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

	
	@Override
	public void draw(Canvas canvas) {
        drawBackground(canvas);
        drawForeground(canvas);
	}

	/**
	 * Uses the foreground's height, then the background's, otherwise 0; the width below follows
	 * the same order.
	 */
	@Override
	public int getIntrinsicHeight() {
        return foregroundDrawable == null ? backgroundDrawable != null ? backgroundDrawable.getIntrinsicHeight() : 0 : foregroundDrawable.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
        return foregroundDrawable == null ? backgroundDrawable != null ? backgroundDrawable.getIntrinsicWidth() : 0 : foregroundDrawable.getIntrinsicWidth();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Padding comes from the foreground if there is one, otherwise from the background. With
	 * neither, rect is zeroed and false returned, and a null rect returns false untouched.
	 */
	@Override
	public boolean getPadding(Rect rect) {
        boolean result = false;
        if (rect != null) {
            if (foregroundDrawable != null) {
                result = foregroundDrawable.getPadding(rect);
            } else {
                if (backgroundDrawable != null) {
                    result = backgroundDrawable.getPadding(rect);
                } else {
                    rect.bottom = 0;
                    rect.right = 0;
                    rect.top = 0;
                    rect.left = 0;
                    result = false;
                }
            }
        }
        return result;
	}
	
	@Override
	public boolean isStateful() {
		return true;
	}

	/**
	 * Both layers share the bounds. Also records center and size: rect 10,20,110,80 gives center
	 * 60,50 and size 100x60.
	 */
	@Override
	protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(rect);
        }
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(rect);
        }
        centerX = (rect.left + rect.right) / 2;
        centerY = (rect.top + rect.bottom) / 2;
        width = rect.right - rect.left;
        height = rect.bottom - rect.top;
	}

	@Override
	protected boolean onStateChange(int[] stateSet) {		
		return super.onStateChange(stateSet);
	}

	/**
	 * Only the foreground takes the alpha; the background color draws unchanged.
	 */
	@Override
	public void setAlpha(int alpha) {
        if (foregroundDrawable != null) {
            foregroundDrawable.setAlpha(alpha);
        }
	}

	/**
	 * Replaces any filter on the foreground, including the mode 7 border tint.
	 */
	@Override
	public void setColorFilter(ColorFilter colorFilter) {
        if (foregroundDrawable != null) {
            foregroundDrawable.setColorFilter(colorFilter);
        }
	}	
}
