/*
 * Turns a button style id into a theme text style in two steps. toModeIndex reduces the id to an
 * index, and getStyleForIndex picks the style for that index.
 */
package com.htc.lib1.cc.widget;

import com.htc.lib1.theme.Styles;

class ButtonStyles {
    static final int defaultTextStyle = Styles.input_default_m;
    static final int primaryButtonStyle = Styles.b_button_primary_l;
    static final int bodyTextStyle = Styles.list_body_primary_m;

    // Maps a button style id to the index used by getStyleForIndex.
    static int toModeIndex(int btnStyleId) {
        switch (btnStyleId) {
        case 1:
            return 1;
        case 4:
            return 2;
        default:
            return 0;
        }
    }

    /**
     * Any index outside 0 to 2 falls back to the default text style. For example, id 4 gives index
     * 2 and the body style, and id 7 gives index 0 and the default style.
     */
    static int getStyleForIndex(int btnStyleIndex) {
        if (0 == btnStyleIndex) {
            return defaultTextStyle;
        } else if (1 == btnStyleIndex) {
            return primaryButtonStyle;
        } else if (2 == btnStyleIndex) {
            return bodyTextStyle;
        } else {
            return defaultTextStyle;
        }
    }
}
