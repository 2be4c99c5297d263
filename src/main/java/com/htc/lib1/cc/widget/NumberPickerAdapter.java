/*
 * Adapter that turns an inclusive integer range into picker rows, largest value first, with
 * optional text labels per row. Each row view is an HtcDateTimeText restyled on every bind from
 * the owning picker's fields: style, up to three shadows, text style and color. Its text is either
 * the label for that position or the zero-padded number cut to the picker's digit count.
 */
package com.htc.lib1.cc.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class NumberPickerAdapter extends BaseAdapter
{
    /**
     * Optional labels by position; when present they replace the numeric text.
     */
    private String[] displayValues = null;
    public int[] values;
    protected int count;
    protected int minValue;
    protected int maxValue;

    final HtcNumberPicker picker;

    public NumberPickerAdapter(HtcNumberPicker picker, int aMinValue, int aMaxValue)
    {
        this.picker = picker;
        minValue = aMinValue;
        maxValue = aMaxValue;
        // The range is inclusive: min 0 and max 3 give count 4 and values 3, 2, 1, 0.
        count = maxValue - minValue + 1;
        values = new int[count];
        // values are listed from the largest to the smallest
        for (int i = 0; i < count; ++i)
        {
            values[i] = count - i - 1 + minValue;
        }
    }

    /**
     * Copies the first count labels; aDisplayValues must hold at least count entries.
     */
    public NumberPickerAdapter(HtcNumberPicker picker, int aMinValue, int aMaxValue, String[] aDisplayValues)
    {
        this(picker, aMinValue, aMaxValue);
        displayValues = new String[count];
        for (int i = 0; i < count; ++i)
        {
            displayValues[i] = aDisplayValues[i];
        }
    }

    public int getMinValue()
    {
        return minValue;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Reuses convertView, which must be an HtcDateTimeText. Every setting is reapplied because a
     * recycled view still carries the previous row's style, shadows and text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        HtcDateTimeText result;
        if (convertView == null)
        {
            result = new HtcDateTimeText(picker.pickerContext);
        }
        else
        {
            result = (HtcDateTimeText) convertView;
        }

        result.setPickerStyle(picker.pickerStyle, picker.getKeyOfPicker());
        // Shadows fill slots 0, 1 and 2, each only when the matching TextShadow is set.
        if (picker.shadowEnabled)
        {
            if (picker.firstShadow != null)
            {
                result.setShadow(0, picker.firstShadow.shadowRadius, picker.firstShadow.shadowDx, picker.firstShadow.shadowDy, picker.firstShadow.shadowColor);
            }

            if (picker.secondShadow != null)
            {
                result.setShadow(1, picker.secondShadow.shadowRadius, picker.secondShadow.shadowDx, picker.secondShadow.shadowDy, picker.secondShadow.shadowColor);
            }

            if (picker.thirdShadow != null)
            {
                result.setShadow(2, picker.thirdShadow.shadowRadius, picker.thirdShadow.shadowDx, picker.thirdShadow.shadowDy, picker.thirdShadow.shadowColor);
            }
        }
        // Labels take precedence over numbers. Values below 10 are padded to two digits, then a
        // positive digitCount keeps the last digitCount characters: 7 becomes "07", or "7" with
        // digitCount 1, and 2015 with digitCount 2 becomes "15". digitCount must not exceed the
        // text length.
        String currentValue = null;
        if (displayValues != null)
        {
            currentValue = displayValues[position];
        }
        else if (values != null)
        {
            currentValue = Integer.toString(values[position]);
            if (values[position] < 10)
            {
                currentValue = "0" + currentValue;
            }
            if (picker.digitCount > 0)
            {
                int tempLength = currentValue.length();
                currentValue = currentValue.substring(tempLength - picker.digitCount,tempLength);
            }
        }
        if (picker.useTextStyle == true)
        {
            result.setTextStyle(picker.textStyle);
        }
        // Always resets to the normal text color on bind.
        result.setTextColor(picker.textColor);
        result.setText(currentValue);
        
        return result;
    }
}
