package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;

/**
 * A {@link ListPanel} whose items walk sideways, in one row. It follows the presses on its items
 * itself: a tap clicks the item, and a press held for the long-press time long-clicks it
 * ({@link LongPressRunnable}).
 *
 * @param <T> the adapter
 */
public abstract class AbsCrabWalkView<T extends Adapter> extends ListPanel<T> {
    /** The position of the pressed item, or -1. */
    int motionPosition = -1;
    /** The position of the first child; the view shows all the items. */
    int firstPosition;
    /** The row id of the pressed item. */
    long pressedId;
    /**
     * There is one runnable per view, so removeCallbacks in endPress cancels any pending long
     * press.
     */
    private final LongPressRunnable longPress = new LongPressRunnable(this);

    protected AbsCrabWalkView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * This makes the protected getWindowAttachCount available to the press checker in this
     * package.
     */
    int windowAttachCount() {
        return getWindowAttachCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This takes every touch from the children, so the view itself tracks presses on items.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            motionPosition = positionAt(event.getX(), event.getY());
            if (motionPosition >= 0) {
                // The id is read at press time, and a click reports that id.
                pressedId = adapter.getItemId(motionPosition);
                setPressed(true);
                // The child index is position less firstPosition; position 5 with firstPosition 3
                // is child 2.
                getChildAt(motionPosition - firstPosition).setPressed(true);
                // The long press compares against this count, so a press from an earlier
                // attachment does nothing.
                longPress.rememberWindowAttachCount();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            // Moving off the pressed item ends the press, so neither a click nor a long press
            // follows.
            if (motionPosition >= 0 && positionAt(event.getX(), event.getY()) != motionPosition) {
                endPress();
            }
            return true;
        case MotionEvent.ACTION_UP:
            // A press that the long press took is no longer pressed.
            if (isPressed() && motionPosition >= 0 && !dataChanged) {
                View item = getChildAt(motionPosition - firstPosition);
                performItemClick(item, motionPosition, pressedId);
            }
            // The press always ends, with or without a click, cancelling a pending long press.
            endPress();
            return true;
        case MotionEvent.ACTION_CANCEL:
            endPress();
            return true;
        default:
            // Other actions are consumed too, so the rest of the gesture keeps coming here.
            return true;
        }
    }

    private void endPress() {
        removeCallbacks(longPress);
        setPressed(false);
        // motionPosition may be -1 here. getChildAt returns null for an index out of range, hence
        // the check.
        View item = getChildAt(motionPosition - firstPosition);
        if (item != null) {
            item.setPressed(false);
        }
        motionPosition = -1;
    }

    /** The position of the item under the point, or -1. */
    private int positionAt(float x, float y) {
        // The search runs from the last child, drawn on top, so where children overlap the top one
        // wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return firstPosition + i;
            }
        }
        return -1;
    }
}
