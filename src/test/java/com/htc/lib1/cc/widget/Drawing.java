package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Draws controls and images into bitmaps for the tests. */
final class Drawing {

    /**
     * Measured exactly and laid out at the origin, so the view fills the bitmap. A width or height
     * of 0 makes createBitmap throw.
     */
    static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The centre pixel of the view drawn at the size it measures to. */
    static int centre(View view) {
        // UNSPECIFIED is 0, so both specs carry size 0 and the view takes the size it wants.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // Halves are integer: a 25 by 25 view is sampled at (12, 12).
        return draw(view, w, h).getPixel(w / 2, h / 2);
    }

    /** The centre pixel of the drawable drawn at its own size. */
    static int centre(Context context, int drawableId) {
        Drawable d = context.getDrawable(drawableId);
        return pixel(context, drawableId, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
    }

    /** A pixel of the drawable drawn at its own size. */
    static int pixel(Context context, int drawableId, int x, int y) {
        Drawable d = context.getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bounds must be set, because a drawable's bounds start empty and it would draw
        // nothing.
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        d.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
