/*
 * Forwards every ListViewActions method unchanged to one HtcListView and returns its result where
 * the method has one. It keeps no state of its own, so behaviour and call-order rules are entirely
 * the list's.
 */
package com.htc.lib1.cc.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Routes each ListViewActions call to the matching member of HtcListView, giving outside helpers
 * access to the list's own handling.
 */
class ListViewDelegate implements ListViewActions {
    /**
     * Target of every forwarded call, fixed for the delegate's lifetime.
     */
    final HtcListView listView;

    ListViewDelegate(HtcListView htcListView) {
        listView = htcListView;
    }
    
    @Override
    public void requestUpdate() {
        listView.requestUpdate();
    }
    
    @Override
    public void updateScroll(int dragPos, int flingPos, boolean isFromTouch, boolean enabled) {
        listView.updateScroll(dragPos, flingPos, isFromTouch, enabled);
    }
    
    @Override
    public void drawOverlay(Canvas c) {
        listView.drawOverlay(c);
    }
    
    @Override
    public void setActive(boolean active) {
    	listView.setActive(active);
    }
    
    @Override
    public boolean dispatchTouch(MotionEvent e) {
        return listView.dispatchTouch(e);
    }
    
    @Override
    public void resetState() {
        listView.resetState();

    }
    
    @Override
    public boolean interceptTouch(MotionEvent e) {
        return listView.interceptTouch(e);
    }
    
    @Override
    public void cancelAction() {
        listView.cancelAction();
    }

}
