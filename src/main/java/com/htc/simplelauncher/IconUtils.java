package com.htc.simplelauncher;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class IconUtils {
	/**
	 * Draws the drawable, centred and scaled to fit, into a square bitmap of the launcher's large
	 * icon size. A drawable without an intrinsic size fills the square.
	 */
	public static Bitmap createIconBitmap(Drawable icon, Context context) {
		int size = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconSize();
		int width = icon.getIntrinsicWidth();
		int height = icon.getIntrinsicHeight();
		// A drawable with no intrinsic size, such as a plain colour, reports -1 and fills the
		// whole square.
		if (width <= 0 || height <= 0) {
			width = height = size;
		}
		// The longer side is scaled to size: a 96x48 icon in a 144 square becomes 144x72, drawn 36
		// pixels from the top.
		float scale = (float) size / Math.max(width, height);
		width = Math.round(width * scale);
		height = Math.round(height * scale);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int left = (size - width) / 2;
		int top = (size - height) / 2;
		icon.setBounds(left, top, left + width, top + height);
		icon.draw(canvas);
		canvas.setBitmap(null);
		return bitmap;
	}
}
