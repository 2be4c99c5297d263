/*
 * Draws an icon button's background as two layers: a solid color layer built from the button's
 * background mode, and an optional foreground drawable set later. Drawing, bounds, intrinsic size
 * and padding are passed on to the layers, with the foreground taking precedence for size and
 * padding. Alpha and color filter reach the foreground only. The color layer is drawn only while
 * the owning button reports that its background is shown.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.htc.lib1.theme.Styles;

class IconButtonBackground extends Drawable {
    /*package*/ final HtcIconButton button;

    private Drawable foreground, background;
    private int backgroundColor;
    private Drawable colorDrawable;

    public IconButtonBackground(HtcIconButton _button, Context context) {
        this(_button, context, null, Styles.HtcButton);
    }

    public IconButtonBackground(HtcIconButton _button, Context context,
            AttributeSet attrs, int defStyle) {
        super();

        button = _button;
        // The color comes from the button's background mode as it stands at construction time.
        backgroundColor = BackgroundModes.getColor(button.getBackgroundMode());
        foreground = null;

        colorDrawable = new ColorDrawable(backgroundColor);
        background = colorDrawable;
        // SRC_ATOP paints the same color over whatever pixels the color layer draws.
        background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void drawForeground(Canvas canvas) {
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        if (button.isBackgroundShown()) {
            if (background != null) {
                background.draw(canvas);
            }
        }
    }

    public Drawable getForeground() {
        return foreground;
    }

    public void setForeground(Drawable drawable) {
        foreground = drawable;
        if (foreground != null) {
            foreground.setBounds(getBounds());
        }
        // A redraw is requested even when the foreground is cleared to null, so the old foreground
        // disappears.
        invalidateSelf();
    }

    /**
     * Background is drawn before foreground, so the foreground shows over it wherever both cover
     * the same pixels.
     */
    @Override
    public void draw(Canvas canvas) {
        drawBackground(canvas);
        drawForeground(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        // The foreground's size wins, and the color layer is consulted only when there is no
        // foreground. A ColorDrawable has no intrinsic size, so it reports -1.
        if (foreground != null) {
            return foreground.getIntrinsicHeight();
        } else if (background != null) {
            return background.getIntrinsicHeight();
        } else {
            return 0;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (foreground != null) {
            return foreground.getIntrinsicWidth();
        } else if (background != null) {
            return background.getIntrinsicWidth();
        } else {
            return 0;
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect paddings) {
        // Padding comes from the foreground, or else the background. With neither, the rect is
        // zeroed and false is returned. A null rect is left untouched and also gives false.
        if (paddings != null) {
            if (foreground != null) {
                return foreground.getPadding(paddings);
            } else if (background != null) {
                return background.getPadding(paddings);
            } else {
                paddings.top = paddings.bottom = paddings.left = paddings.right = 0;
            }
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        // Reporting true makes the host view forward its drawable state, and onStateChange hands
        // that state to the base class unchanged.
        return true;
    }

    /**
     * Both layers always get the same bounds; a foreground set later takes the current ones.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (background != null) {
            background.setBounds(bounds);
        }
        if (foreground != null) {
            foreground.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        return super.onStateChange(stateSet);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter are applied to the foreground only, so the color layer keeps its
        // own. With no foreground, both calls do nothing.
        if (foreground != null) {
            foreground.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (foreground != null) {
            foreground.setColorFilter(cf);
        }
    }
}
