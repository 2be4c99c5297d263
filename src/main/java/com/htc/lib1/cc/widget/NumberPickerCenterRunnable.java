/*
 * Runnable that sets centerRequested on the picker before centering its pendingCenterView, so
 * setCenterView already sees the flag.
 */
package com.htc.lib1.cc.widget;

class NumberPickerCenterRunnable implements Runnable {
    final HtcNumberPicker picker;

    NumberPickerCenterRunnable(HtcNumberPicker htcNumberPicker) {
    	picker = htcNumberPicker;
    }
    
    public void run() {
        picker.centerRequested = true;
        picker.setCenterView(picker.pendingCenterView);
    }
    
    
}
