package com.htc.lib1.cc.util;

import android.widget.TextView;

/**
 * Text colours given by resource id.
 */
public class TextColorHelper {

    /**
     * Gives the view the colour (or colour state list) of the resource; 0 leaves its colour as it is.
     */
    public static void applyTextColor(TextView view, int colorResId) {
        if (colorResId != 0) {
            // getColorStateList also takes a plain colour, which becomes a one-state list.
            view.setTextColor(view.getContext().getColorStateList(colorResId));
        }
    }
}
