package com.htc.simplelauncher;

import android.net.Uri;

/**
 * The favorites store that LauncherProvider serves: one row per item of the home screen.
 */
public class FavoritesContract {
	static final String AUTHORITY = "com.htc.simplelauncher.settings";
	static final String TABLE = "favorites";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

	/**
	 * The row with this id; notify says whether a change of it is announced to observers.
	 */
	public static Uri getItemUri(long id, boolean notify) {
		// The id becomes the last path segment and notify a query parameter: id 7 with false gives
		// favorites/7?notify=false.
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id))
				.appendQueryParameter("notify", String.valueOf(notify)).build();
	}
}
