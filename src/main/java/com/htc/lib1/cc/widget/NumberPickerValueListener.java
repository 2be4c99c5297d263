/*
 * Callback that receives the picker and a value it reports.
 */
package com.htc.lib1.cc.widget;

public interface NumberPickerValueListener {
	
	public abstract void onValueChanged(HtcNumberPicker picker, int value);
}
