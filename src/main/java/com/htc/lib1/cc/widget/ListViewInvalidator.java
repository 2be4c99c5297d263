/*
 * Animator update listener that invalidates the owning HtcListView on every frame, so each frame's
 * animated values get redrawn.
 */
package com.htc.lib1.cc.widget;

import android.animation.ValueAnimator;

class ListViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
    final HtcListView view;

    ListViewInvalidator(HtcListView htcListView) {
        view = htcListView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        view.invalidate();
    }
    
}
