package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A check box: a click checks and unchecks it.
 *
 * @see HtcCompoundButton
 */
public class HtcCheckBox extends HtcCompoundButton {

    public HtcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable rest = ButtonDrawableUtil.createDrawable(context, attrs, 0, 0);
        Drawable on = ButtonDrawableUtil.createDrawable(context, attrs, 0, 6);
        // The rest image serves both unchecked states and the on image both checked ones; no mark
        // is drawn.
        setDrawables(rest, rest, null, on, on);
    }
}
