package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The list of the controls; list adapters of the library build their rows for it. Rows can be
 * animated out ({@link #animateRemoval}): they shrink and fade, the listener drops them from the
 * adapter, and the rows that take their place fade in.
 */
public class HtcListView extends ListView {
    private static final int ROW_ANIMATION_DURATION = 200;

    /** Set from {@link #animateRemoval} until the row animation is over. */
    boolean animating;
    /** Rows are marked; the next layout starts their animation. */
    boolean itemsChanged;
    boolean animationStarted;
    /** The marked rows are gone; the next layout shows the new rows and fades them in. */
    boolean layoutAfterAnimation;
    boolean resetting;
    /** The marked rows: their positions and row ids. */
    final ArrayList<Integer> pendingPositions = new ArrayList<Integer>();
    final ArrayList<Long> pendingIds = new ArrayList<Long>();
    /** The rows whose scale or alpha the running animation changes. */
    final ArrayList<View> animatingViews = new ArrayList<View>();
    /** The views of the marked rows. */
    final ArrayList<View> removedViews = new ArrayList<View>();
    ListStateListener stateListener;
    /** What helpers of the list may ask of it. */
    final ListViewActions actions = new ListViewDelegate(this);
    private final ListViewInvalidator invalidator = new ListViewInvalidator(this);
    private Animator rowAnimator;

    public HtcListView(Context context) {
        super(context);
    }

    public HtcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener hears of each layout and of the steps of the row animation: in
     * {@link ListStateListener#onClearState()} it drops the marked rows from the adapter and
     * notifies it.
     */
    public void setListStateListener(ListStateListener listener) {
        stateListener = listener;
    }

    /**
     * Lets the rows at these adapter positions shrink and fade out, then tells the listener to
     * drop them; does nothing while a row animation runs.
     */
    public void animateRemoval(int... positions) {
        // Only one removal runs at a time. A call made during an animation, or without an adapter,
        // is dropped and its positions are forgotten.
        if (animating || getAdapter() == null) {
            return;
        }
        animating = true;
        itemsChanged = true;
        removedViews.clear();
        // This sorts the caller's array in place when one is passed, so the pending lists run from
        // top to bottom.
        Arrays.sort(positions);
        for (int position : positions) {
            pendingPositions.add(position);
            // The ids are read before the data changes, so the next layout animates only rows that
            // still show the marked item.
            pendingIds.add(getAdapter().getItemId(position));
        }
        requestLayout();
    }

    @Override
    protected void layoutChildren() {
        // These are the tops of the rows removed last time, read before layout moves their views.
        // With none, the value stays MAX_VALUE and no row fades in.
        int removedTop = Integer.MAX_VALUE;
        for (View removed : removedViews) {
            removedTop = Math.min(removedTop, removed.getTop());
        }
        super.layoutChildren();
        // animationStarted keeps the shrink from starting twice when several layouts come before
        // it ends.
        if (itemsChanged && !animationStarted) {
            animationStarted = true;
            int first = getFirstVisiblePosition();
            for (int i = 0; i < pendingPositions.size(); i++) {
                int position = pendingPositions.get(i);
                // Rows out of view give null and are skipped. A row whose id differs no longer
                // holds the marked item.
                View row = getChildAt(position - first);
                if (row != null && getAdapter().getItemId(position) == pendingIds.get(i)) {
                    animatingViews.add(row);
                    removedViews.add(row);
                }
            }
            startRowAnimation(0f, new ListViewClearAnimListener(this));
        } else if (layoutAfterAnimation) {
            layoutAfterAnimation = false;
            resetting = true;
            animatingViews.clear();
            for (int i = 0; i < getChildCount(); i++) {
                // Rows reaching below the removed rows' top have taken their place. They start
                // transparent and fade in.
                if (getChildAt(i).getBottom() > removedTop) {
                    animatingViews.add(getChildAt(i));
                    getChildAt(i).setAlpha(0f);
                }
            }
            startRowAnimation(1f, new ListViewResetAnimListener(this));
        }
        // The listener hears every layout, whether or not it is animated.
        if (stateListener != null) {
            stateListener.onLayoutUpdate();
        }
    }

    /** Takes the animating rows to the alpha (and, when shrinking, the scale) given. */
    private void startRowAnimation(float to, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> parts = new ArrayList<Animator>();
        for (View row : animatingViews) {
            // A target of 0 shrinks and fades the rows; any other target only fades them to that
            // alpha.
            ObjectAnimator part = to == 0f
                    ? ObjectAnimator.ofPropertyValuesHolder(row, PropertyValuesHolder.ofFloat(SCALE_X, 0f),
                            PropertyValuesHolder.ofFloat(SCALE_Y, 0f), PropertyValuesHolder.ofFloat(ALPHA, 0f))
                    : ObjectAnimator.ofFloat(row, ALPHA, to);
            part.addUpdateListener(invalidator);
            parts.add(part);
        }
        set.playTogether(parts);
        set.setDuration(ROW_ANIMATION_DURATION);
        set.addListener(listener);
        // The animator is kept so that resetState can end it.
        rowAnimator = set;
        set.start();
    }

    /** Lays the rows out anew. */
    void requestUpdate() {
        requestLayout();
    }

    /** Scrolls the rows by a drag step (from touch) or a fling step; not while disabled. */
    void updateScroll(int dragPos, int flingPos, boolean isFromTouch, boolean enabled) {
        if (enabled) {
            scrollListBy(isFromTouch ? dragPos : flingPos);
        }
    }

    /** Draws what the list shows over its rows: scroll bars and foreground. */
    void drawOverlay(Canvas c) {
        onDrawForeground(c);
    }

    void setActive(boolean active) {
        setActivated(active);
    }

    boolean dispatchTouch(MotionEvent e) {
        // This goes to super, so a helper reaches ListView's own dispatch.
        return super.dispatchTouchEvent(e);
    }

    /** Ends the running step of the row animation at once; its listener restores the rows. */
    void resetState() {
        if (rowAnimator != null) {
            rowAnimator.end();
        }
    }

    boolean interceptTouch(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    /** Drops a pending click or long press. */
    void cancelAction() {
        cancelPendingInputEvents();
    }
}
