package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.View;

/**
 * An item beside an action bar text, sized and given a baseline from the text's height.
 */
abstract class ActionBarItemView extends View {

    ActionBarItemView(Context context) {
        super(context);
    }

    abstract int getItemHeight();

    abstract boolean isBottomAligned();

    /**
     * The baseline is given to the item, worked out from the glyph height of getSampleText.
     */
    abstract void setBaseline(int baseline);

    /** Text whose glyph height the item's baseline is worked out from. */
    abstract String getSampleText();
}
