package com.htc.build;

/**
 * Stand-in for the device framework's build information. The vendor framework version comes from
 * the Java system property {@code com.htc.build.HtcBuildInfo.version}; unset, it is 0, which is
 * what a device without the vendor framework reports.
 */
public class HtcBuildInfo {
    public static int getVersion() {
        return Integer.getInteger("com.htc.build.HtcBuildInfo.version", 0);
    }
}
