package com.htc.simplelauncher;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads the text attributes of a style.
 */
public class StyleUtils {
	/**
	 * The style's android:textColor, or def when it has none.
	 */
	public static int getTextColor(Context context, int style, int def) {
		TypedArray a = context.obtainStyledAttributes(style, new int[] {android.R.attr.textColor});
		int color = a.getColor(0, def);
		// The array is recycled only after the value has been read, and must not be used
		// afterwards.
		a.recycle();
		return color;
	}

	/**
	 * The style's android:textSize in pixels, or def when it has none.
	 */
	public static int getTextSize(Context context, int style, int def) {
		TypedArray a = context.obtainStyledAttributes(style, new int[] {android.R.attr.textSize});
		// Rounded to whole pixels: 14sp at a scale of 1.5 gives 21.
		int size = a.getDimensionPixelSize(0, def);
		a.recycle();
		return size;
	}
}
