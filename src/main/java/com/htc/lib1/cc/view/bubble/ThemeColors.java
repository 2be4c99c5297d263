/*
 * Returns the second shared accent color, loading DisplayConfig's colors before reading them.
 */
package com.htc.lib1.cc.view.bubble;

import android.content.Context;

public class ThemeColors
{	
	public static int getAccentColor(Context context) {
		DisplayConfig.loadAccentColors(context);
		return DisplayConfig.accentColors[1];
	}
}
