/*
 * On a center change, paints every child of the group in the picker's normal text color and then
 * the center view in centerTextColor. That order leaves only the center highlighted. Children must
 * be HtcDateTimeText, and a null group does nothing.
 */
package com.htc.lib1.cc.widget;

import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.view.table.CenterViewListener;

class NumberPickerColorUpdater implements CenterViewListener {
    final HtcNumberPicker picker;

    NumberPickerColorUpdater(HtcNumberPicker htcNumberPicker) {
    	picker = htcNumberPicker;
    }

    @Override
    public void onCenterViewChanged(ViewGroup group, View centerView) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                HtcDateTimeText dateTimeText = (HtcDateTimeText)group.getChildAt(i);
                if (dateTimeText != null) {
                    dateTimeText.setTextColor(picker.textColor);
                }
            }

            HtcDateTimeText dateTimeText = (HtcDateTimeText)centerView;
            if (dateTimeText != null) {
                dateTimeText.setTextColor(picker.centerTextColor);
            }
        }
    }
}
