package com.htc.lib1.masthead.view;

import android.content.Context;
import android.content.res.Resources;

import com.htc.lib1.masthead.R$drawable;

/**
 * A hot-weather scene: the sun, its shadow and a mask, shown with an iris-in effect.
 */
class Hot extends IrisIn {

    public Hot(Context context) {
        super(context);
        init(context.getResources());
    }

    @Override
    public Layer.Group makeContent(Resources res) {
        // Arguments are the sun, its shadow and the mask, in that order.
        return makeContentInner(res, R$drawable.sun_hot_code, R$drawable.sun_hot_shadow_code, R$drawable.sun_mask_code);
    }
}
