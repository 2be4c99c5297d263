package com.htc.common.debug;

/**
 * Stand-in for the device framework's debug switch. It is read once, when the class loads, from
 * the Java system property {@code com.htc.common.debug.DebugConfig.debugEnabled}; unset, it is off
 * as on a user build.
 */
public class DebugConfig {
    public static boolean debugEnabled = Boolean.getBoolean("com.htc.common.debug.DebugConfig.debugEnabled");
}
