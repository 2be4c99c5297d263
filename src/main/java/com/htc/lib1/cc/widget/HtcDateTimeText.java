package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A row of a number picker: one value, centred, with up to three shadow layers.
 */
public class HtcDateTimeText extends TextView {
    /**
     * One slot per layer; null means no layer. The array length fixes three layers, so a layer
     * outside 0 to 2 throws.
     */
    private final TextShadow[] shadows = new TextShadow[3];

    public HtcDateTimeText(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /**
     * Style 1 gives small digits, any other large ones; the row is tagged with the key of its picker.
     */
    public void setPickerStyle(int style, CharSequence key) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style == 1 ? 18 : 26);
        setTag(key);
    }

    /** Sets shadow layer 0, 1 or 2; a radius of 0 removes the layer. */
    public void setShadow(int layer, float radius, float dx, float dy, int color) {
        TextShadow shadow = null;
        // A radius of 0 or less leaves the slot null, which removes the layer.
        if (radius > 0) {
            shadow = new TextShadow();
            shadow.shadowRadius = radius;
            shadow.shadowDx = dx;
            shadow.shadowDy = dy;
            shadow.shadowColor = color;
        }
        shadows[layer] = shadow;
        invalidate();
    }

    public void setTextStyle(int style) {
        setTextAppearance(style);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn once per layer, the last layer under the others.
        boolean layered = false;
        // The loop runs from the last layer down, so layer 0 is painted last and ends up on top.
        for (int i = shadows.length - 1; i >= 0; i--) {
            TextShadow s = shadows[i];
            if (s != null) {
                getPaint().setShadowLayer(s.shadowRadius, s.shadowDx, s.shadowDy, s.shadowColor);
                super.onDraw(canvas);
                layered = true;
            }
        }
        if (layered) {
            // Without this the paint keeps layer 0's shadow, and a later draw with no layers would
            // still show it.
            getPaint().clearShadowLayer();
        } else {
            super.onDraw(canvas);
        }
    }
}
