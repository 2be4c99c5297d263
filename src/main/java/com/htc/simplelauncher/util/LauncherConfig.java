/*
 * Holds process-wide launcher settings as static fields. The static initializer fixes
 * hwLayerEnabled and builds passLaunchIntent when the class loads. init(Context) must run before
 * isCompatMode or isSpecialMode carry meaning; until then both return false. updateCompatFlags
 * turns the device type and two DeviceFeatures checks into cached flags.
 */
package com.htc.simplelauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.htc.common.DeviceFeatures;
import com.htc.common.debug.DebugConfig;

public class LauncherConfig {
    private static final String logTag = Logger.getLogTag(LauncherConfig.class);

    /**
     * Explicit MAIN intent aimed at one fixed launcher component in another package.
     */
    public static final Intent passLaunchIntent;
    public static final boolean hwLayerEnabled;

    public static boolean enabled = true;
    public static boolean forceFlag = false;

    private static final boolean hwLayerForced = false;
    private static float scaleFactor = 0.6f;
    private static int cellCountPrimary = 5;
    private static int cellCountSecondary = 1;
    private static int cellCountTertiary = 5;
    private static int memoryLimitHigh = 24 * 1024 * 1024;
    private static int memoryLimitLow = 16 * 1024 * 1024;

    public static int delayMs = 3000;
    public static int maxCount = 100;

    private static boolean initialized = false;
    private static boolean resourcesReady = false;
    public static final boolean isPreKitKat = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2;
    private static boolean useCompatMode = false;

    private static boolean hasFeatureS = false;
    private static boolean specialModeEnabled = false;

    static {
        // Logger.ENABLED copies this value, so it also decides whether debug logging is on.
        hwLayerEnabled = (enabled && DebugConfig.debugEnabled);
        Logger.logDebug(logTag, "Enable HW Layer: %b", Boolean.valueOf(hwLayerForced));

        passLaunchIntent = new Intent("android.intent.action.MAIN")
                .setComponent(new ComponentName("com.kddi.pass.launcher", "com.kddi.pass.launcher.Launch"));
    }

    public static void init(Context ctx) {
        ctx.getResources();
        resourcesReady = true;
        scaleFactor = 0.6f;
        // Recomputes the cached flags on every call, so calling init again picks up changed
        // feature settings.
        updateCompatFlags(ctx);
    }

    public static final boolean isSpecialMode() {
        return specialModeEnabled;
    }

    /**
     * Returns the value cached by the last init call.
     */
    public static final boolean isCompatMode(Context ctx) {
        return useCompatMode;
    }

    private static final void updateCompatFlags(Context ctx) {
        boolean compatMode = false;
        // Device types 0 and 1 always use compat mode; any other type uses it only when the
        // feature check below passes.
        switch (DeviceFeatures.getDeviceType()) {
            case 0:
            case 1:
                compatMode = true;
                break;
        }
        hasFeatureS = DeviceFeatures.isFeatureEnabled(ctx);
        specialModeEnabled = DeviceFeatures.isSpecialModeEnabled(ctx);
        useCompatMode = compatMode || hasFeatureS;
    }
}
