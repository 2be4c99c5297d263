/*
 * Supplies list metrics: a margin in pixels from a theme dimension, and a row height picked by the
 * display's size category. Two-line rows take the tallest value for a category; single-line rows
 * are taller on wide displays. For example, category 3, single line and wide gives 56.
 */
package com.htc.lib1.cc.view.bubble;

import android.content.Context;

import com.htc.lib1.theme.Dimens;

public class ListDimensions
{
	public static int getMarginPx(Context context) {
		return context.getResources().getDimensionPixelSize(Dimens.margin_m);
	}

	public static int getRowHeight(Context context, boolean twoLine) {
		int result;
		int category = DisplayConfig.getDisplayInfo(context).sizeCategory;
		
		switch (category) {
		
		case 5: 
			result = (twoLine ? 128 : (DisplayConfig.currentDisplay.isWide ? 100 : 84)); 
			break;
		case 4: 
			result = (twoLine ? 91 : (DisplayConfig.currentDisplay.isWide ? 71 : 60)); 
			break;
		case 3: 
			result = (twoLine ? 72 : (DisplayConfig.currentDisplay.isWide ? 56 : 47)); 
			break;
		case 2: 
			result = (twoLine ? 63 : (DisplayConfig.currentDisplay.isWide ? 49 : 41)); 
			break;
		
		case 21:
			result = (twoLine ? 106 : (DisplayConfig.currentDisplay.isWide ? 84 : 70)); 
			break;
		case 19:
			result = (twoLine ? 58 : (DisplayConfig.currentDisplay.isWide ? 45 : 38)); 
			break;
		case 18:
			result = (twoLine ? 58 : (DisplayConfig.currentDisplay.isWide ? 45 : 38));
			break;
		
			// Unknown categories reuse the values of category 5.
			default:
			result = (twoLine ? 128 : (DisplayConfig.currentDisplay.isWide ? 100 : 84));
			break;
		}
		return result;
	}
}
