package com.htc.lib1.cc.view.table;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears which child of a scrolling group is now at its centre.
 */
public interface CenterViewListener {

    /**
     * centerView is one of group's children.
     */
    void onCenterViewChanged(ViewGroup group, View centerView);
}
