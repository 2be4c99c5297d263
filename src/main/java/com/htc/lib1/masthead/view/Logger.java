package com.htc.lib1.masthead.view;

import android.util.Log;

/**
 * Log helper of the masthead views. LOGD guards messages that are costly to build; it is on when
 * the "Masthead" tag is loggable at DEBUG level.
 */
final class Logger {
	/**
	 * Read once, when the class loads.
	 */
	static boolean LOGD = Log.isLoggable("Masthead", Log.DEBUG);

	/**
	 * The message is formatted only when args are given.
	 */
	static void d(String tag, String fmt, Object... args) {
		// With no args, fmt is logged as is, so a '%' in it is never read as a format.
		Log.d(tag, args.length == 0 ? fmt : String.format(fmt, args));
	}

	static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
