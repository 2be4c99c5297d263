package com.htc.lib1.cc.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Routes each ListViewActions call to the matching synthetic accessor on HtcListView, giving
 * outside helpers access to its private members.
 */
class ListViewDelegate implements ListViewActions {
    final HtcListView listView;

    ListViewDelegate(HtcListView htcListView) {
        listView = htcListView;
    }
    
    @Override
    public void requestUpdate() {
        HtcListView.access$1800(listView);
    }
    
    @Override
    public void updateScroll(int dragPos, int flingPos, boolean isFromTouch, boolean enabled) {
        HtcListView.access$2000(listView, dragPos, flingPos, isFromTouch, enabled);
    }
    
    @Override
    public void drawOverlay(Canvas c) {
        HtcListView.access$2100(listView, c);
    }
    
    @Override
    public void setActive(boolean x) {
    	HtcListView.access$2200(listView, x);
    }
    
    @Override
    public boolean dispatchTouch(MotionEvent e) {
        return HtcListView.access$2300(listView, e);
    }
    
    @Override
    public void resetState() {
        HtcListView.access$2400(listView);

    }
    
    @Override
    public boolean interceptTouch(MotionEvent e) {
        return HtcListView.access$2500(listView, e);
    }
    
    @Override
    public void cancelAction() {
        HtcListView.access$2700(listView);
    }

}
