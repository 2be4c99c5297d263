/*
 * Sun weather: the iris-in effect applied to the sun bitmap, with its shadow and mask drawables
 * passed along.
 */
package com.htc.lib1.masthead.view;

import android.content.Context;
import android.content.res.Resources;

import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.view.Layer.Group;

class Sunny extends IrisIn {
    public Sunny(Context c) {
        super(c);
        init(c.getResources());
    }

    @Override
    public Group makeContent(Resources res) {
        return makeContentInner(res, R$drawable.sun_code,
                R$drawable.sun_shadow_code, R$drawable.sun_mask_code);
    }
}
