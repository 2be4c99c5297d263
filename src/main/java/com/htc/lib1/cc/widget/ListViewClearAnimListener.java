/*
 * Runs when the clearing animation ends and first restores scale and alpha to 1 on every view that
 * was animating. Then it either discards all pending animation state on the list or leaves it for
 * a later layout, and tells the state listener in both cases.
 */
package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListViewClearAnimListener extends AnimatorListenerAdapter {
    final HtcListView view;

    ListViewClearAnimListener(HtcListView owner) {
        view = owner;
    }
    
    public void onAnimationEnd(Animator animation) {
        int i = 0;
        View item;
        for (int j = view.animatingViews.size(); i < j; i++) {
            item = view.animatingViews.get(i);
            item.setScaleX(1.0F);
            item.setScaleY(1.0F);
            item.setAlpha(1.0F);
        }

        // The list counts as empty when it has no items, or when an empty view is set and the
        // adapter reports empty. A null adapter takes the else branch.
        if (view.getAdapter() != null && (view.getAdapter().getCount() == 0 || view.getEmptyView() != null
                && view.getAdapter().isEmpty())) {
            view.animating = false;
            view.itemsChanged = false;
            view.animationStarted = false;
            view.pendingPositions.clear();
            view.pendingIds.clear();
            view.animatingViews.clear();
            if (view.stateListener != null) {
                view.stateListener.onClearState();
                view.stateListener.onAnimationReset();
            }
        } else {
            // Pending positions, ids and animating views are kept here; the flag is left for the
            // list to act on after the animation.
            view.layoutAfterAnimation = true;
            if (view.stateListener != null) {
                view.stateListener.onClearState();
            }
        }
    }
}
