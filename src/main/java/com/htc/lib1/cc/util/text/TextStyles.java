package com.htc.lib1.cc.util.text;

import android.content.Context;

/**
 * Text choices that the theme makes for the controls.
 */
public class TextStyles {

    /**
     * Whether the theme shows button and header texts in capitals.
     */
    public static boolean shouldUseAllCaps(Context context) {
        // This is read on each call, so no cached value outlives a configuration change.
        return context.getResources().getBoolean(com.htc.lib1.theme.R.bool.all_caps);
    }
}
