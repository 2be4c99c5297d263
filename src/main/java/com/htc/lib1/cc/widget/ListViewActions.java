package com.htc.lib1.cc.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * What a helper of an {@link HtcListView} may ask of the list: its layout, scrolling, drawing and
 * touch handling, and the end of its row animation.
 */
interface ListViewActions {

    void requestUpdate();

    /**
     * HtcListView scrolls by dragPos for touch and by flingPos otherwise, and does nothing while
     * disabled.
     */
    void updateScroll(int dragPos, int flingPos, boolean isFromTouch, boolean enabled);

    void drawOverlay(Canvas c);

    void setActive(boolean active);

    boolean dispatchTouch(MotionEvent e);

    /**
     * In HtcListView this ends the running step of the row animation at once.
     */
    void resetState();

    boolean interceptTouch(MotionEvent e);

    void cancelAction();
}
