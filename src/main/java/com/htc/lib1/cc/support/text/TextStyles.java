package com.htc.lib1.cc.support.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Text styles applied to paints that draw without a TextView.
 */
public class TextStyles {
    // Ascending attribute ids, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor};

    /**
     * Copies the text size and typeface of a text style into the paint, and its colour too when
     * withColor is set. A style id of 0 changes nothing; attributes the style lacks are kept.
     */
    public static void applyStyle(Context context, int style, TextPaint paint, boolean withColor) {
        if (style == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(style, ATTRS);
        int size = a.getDimensionPixelSize(0, 0);
        if (size > 0) {
            paint.setTextSize(size);
        }
        int typeface = a.getInt(1, -1);
        int textStyle = a.getInt(2, Typeface.NORMAL);
        // android:typeface uses 1 sans, 2 serif and 3 monospace; 0 or a missing value keeps the
        // paint's family.
        Typeface family = typeface == 1 ? Typeface.SANS_SERIF
                : typeface == 2 ? Typeface.SERIF
                : typeface == 3 ? Typeface.MONOSPACE : paint.getTypeface();
        // The typeface is always replaced, and a style without textStyle sets it to NORMAL.
        paint.setTypeface(Typeface.create(family, textStyle));
        // hasValue keeps the paint's colour when the style gives none.
        if (withColor && a.hasValue(3)) {
            paint.setColor(a.getColor(3, paint.getColor()));
        }
        // The TypedArray is handed back here and must not be read after.
        a.recycle();
    }
}
