package com.htc.common;

import android.content.Context;

/**
 * Stand-in for the device framework's feature switches, which only the vendor's devices carry.
 * Values come from Java system properties, so a run or a test can set them:
 * {@code com.htc.common.DeviceFeatures.deviceType} (an int), {@code ...featureEnabled} and
 * {@code ...specialModeEnabled} (booleans). Unset, they read as a device without the vendor
 * features: type -1 and both switches off.
 */
public class DeviceFeatures {
    private static final String PREFIX = "com.htc.common.DeviceFeatures.";

    public static int getDeviceType() {
        return Integer.getInteger(PREFIX + "deviceType", -1);
    }

    public static boolean isFeatureEnabled(Context context) {
        return Boolean.getBoolean(PREFIX + "featureEnabled");
    }

    public static boolean isSpecialModeEnabled(Context context) {
        return Boolean.getBoolean(PREFIX + "specialModeEnabled");
    }
}
