/*
 * Thin wrapper over android.util.Log that builds prefixed tags and drops part of the output unless
 * ENABLED is true. All debug calls, warnings that take a Throwable and plain-message warnings are
 * gated by ENABLED; info, error and formatted-warning calls always log. logCallerTrace writes the
 * current call stack, one debug line per frame, under the same gate. getLogTag shapes the tags the
 * launcher classes log under.
 */
package com.htc.simplelauncher.util;

import android.util.Log;

public class Logger {
    /**
     * ENABLED is fixed when the class loads, from LauncherConfig.hwLayerEnabled. Logger must load
     * before LauncherConfig: LauncherConfig's initializer calls Logger first, so loading
     * LauncherConfig first fixes ENABLED while hwLayerEnabled is still false.
     */
    public static final boolean ENABLED = LauncherConfig.hwLayerEnabled;
    public static boolean debugEnabled = ENABLED;

    public static String logCallerTrace(int nMaxTrace, String tag) {
        return logCallerTrace(nMaxTrace, tag, null);
    }

    /**
     * Starts at index 2, skipping the two innermost frames. nMaxTrace caps the stop index only
     * when it exceeds 2: with 10 frames and nMaxTrace 5, frames 2, 3 and 4 are logged; with
     * nMaxTrace 2 or less, every frame from 2 on is logged. Returns an empty string when ENABLED
     * and null otherwise.
     */
    public static String logCallerTrace(int nMaxTrace, String tag, StackTraceElement[] traceElements) {
        String strRet = null;
        if (ENABLED) {
            if (traceElements == null) {
                traceElements = new Throwable().getStackTrace();
            }
            strRet = "";
            if (traceElements != null) {
                int nLength = traceElements.length;
                if (nLength > 2) {
                    int nTrace = nLength;
                    if (nLength > nMaxTrace && nMaxTrace > 2) {
                        nTrace = nMaxTrace;
                    }
                    int i = 2;
                    while (i < nTrace) {
                        logDebug(tag, "    [%s] %s, %s(), Line:%d", tag, traceElements[i].getFileName(), traceElements[i].getMethodName(), Integer.valueOf(traceElements[i].getLineNumber()));
                        i++;
                    }
                }
            }
        }
        return strRet;
    }

    /**
     * Builds "SimpleL." plus the simple class name and, when that is longer than 23 characters,
     * cuts it to 22 and appends "_". For example, "SimpleL.NotificationReceiver" (28 characters)
     * becomes "SimpleL.NotificationRe_", exactly 23.
     */
    public static String getLogTag(Class<?> paramClass) {
        final String APPEND = "_";
        final int MAX_TAG_LENGTH = 23;
        String tag = String.format("%s.%s", "SimpleL", paramClass.getSimpleName());
        StringBuffer sb = new StringBuffer(tag);
        if (sb.length() > MAX_TAG_LENGTH) {
            sb.replace(MAX_TAG_LENGTH - APPEND.length(), sb.length(), APPEND);
        }
        return sb.toString();
    }

    public static void logDebug(String tag, String msg) {
        if (ENABLED) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * The message is formatted only when ENABLED, so disabled calls skip the String.format work.
     */
    public static void logDebug(String tag, String format, Object... msg) {
        if (ENABLED) {
            Log.d(tag, String.format(format, msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarning(String tag, String format, Throwable tr) {
        if (ENABLED) {
            Log.w(tag, format, tr);
        }
    }

    /**
     * Unlike the debug overloads, this formats and logs whatever ENABLED is.
     */
    public static void logInfo(String tag, String format, Object... msg) {
        Log.i(tag, String.format(format, msg));
    }

    public static void logWarning(String tag, String msg) {
        if (ENABLED) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String format, Throwable tr) {
        Log.e(tag, format, tr);
    }

    /**
     * Not gated by ENABLED, unlike the other two warning overloads.
     */
    public static void logWarning(String tag, String format, Object... msg) {
        Log.w(tag, String.format(format, msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
