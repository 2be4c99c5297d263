/*
 * When the reset animation ends, it clears all animation flags and the pending, animating and
 * removed collections of the owning HtcListView. It then requests a redraw and finally calls
 * onAnimationReset if a state listener is set.
 */
package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ListViewResetAnimListener extends AnimatorListenerAdapter {
    final HtcListView view;

    ListViewResetAnimListener(HtcListView owner) {
        view = owner;
    }
    
    public void onAnimationEnd(Animator animation) {
        view.resetting = false;
        view.animating = false;
        view.itemsChanged = false;
        view.animationStarted = false;
        view.pendingPositions.clear();
        view.pendingIds.clear();
        view.animatingViews.clear();
        view.removedViews.clear();
        view.invalidate();
        if (view.stateListener != null) {
            view.stateListener.onAnimationReset();
        }
    }
    
}
