package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.htc.lib1.theme.Styleables;

/**
 * The background modes of the icon buttons: mode 0 is the normal look and any other mode the
 * alternate one; mode 7 also fills the button with its category colour.
 */
class BackgroundModes {
    private static final int[] OVERLAY = {android.R.attr.colorControlHighlight};

    static boolean isAlternate(int mode) {
        // Any nonzero mode, 7 included, counts as alternate.
        return mode != 0;
    }

    /**
     * The colour that fills a button of this mode while its colour is on; light, so its text
     * stays readable.
     */
    static int getColor(int mode) {
        // There are only two colours; every nonzero mode shares the alternate one.
        return isAlternate(mode) ? 0xFFFFE082 : 0xFFBBDEFB;
    }

    /**
     * The rim of the normal (index 0) or alternate (index 1) mode, from the attributes or the
     * style defStyle, such as Styles.HtcButton.
     */
    static Drawable getDrawable(Context context, AttributeSet attrs, int defStyle, int index) {
        // defStyle is the default style resource; no default style attribute is used.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HtcButton, 0, defStyle);
        Drawable rim = a.getDrawable(index);
        a.recycle();
        return rim;
    }

    /**
     * The translucent tint of a pressed control, the theme's highlight colour.
     */
    static int getOverlayColor(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY);
        // Black at alpha 0x40, about a quarter opaque, is used when the theme has no highlight
        // colour.
        int color = a.getColor(0, 0x40000000);
        a.recycle();
        return color;
    }
}
