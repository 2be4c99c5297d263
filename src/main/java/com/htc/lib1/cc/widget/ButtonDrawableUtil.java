package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.htc.lib1.theme.Drawables;

/**
 * The images of the compound buttons by kind: 0 check box, 6 check box checked, 2 and 3 radio
 * button (light, dark), 8 and 9 radio button checked (light, dark).
 */
class ButtonDrawableUtil {

    /**
     * A new, mutable drawable of the kind, so that tinting it changes no other button.
     */
    static Drawable createDrawable(Context context, AttributeSet attrs, int defStyle, int kind) {
        int id;
        // Only the six kinds below have an image; any other kind throws rather than returning
        // null.
        switch (kind) {
        case 0:
            id = Drawables.common_checkbox_rest;
            break;
        case 6:
            id = Drawables.common_checkbox_on;
            break;
        case 2:
            id = Drawables.common_circle_outer;
            break;
        case 3:
            id = Drawables.common_b_circle_outer;
            break;
        case 8:
            id = Drawables.common_radio_rest_light;
            break;
        case 9:
            id = Drawables.common_radio_rest_dark;
            break;
        default:
            throw new IllegalArgumentException("No button drawable of kind " + kind);
        }
        // Each call returns a new mutated drawable, so buttons never share tint state.
        return context.getDrawable(id).mutate();
    }
}
