/*
 * Reads whether the vendor logo should be hidden and caches the answer. The first call reads
 * hide_vendor_logo from a ConfigManager reader, keeping false when no reader is returned. Later
 * calls return the cached value without reading again.
 */
package com.htc.simplelauncher.util;

import com.htc.common.config.ConfigManager;
import com.htc.common.config.ConfigReader;

public class MastheadConfig {
    private static final String TAG = Logger.getLogTag(MastheadConfig.class);
    private static boolean bMastheadNotLaunchAcc = false;
    private static boolean bReadMastheadNotLaunche = true;

    public static boolean isVendorLogoHidden() {
        if (bReadMastheadNotLaunche) {
            ConfigReader bundleLoader = new ConfigManager().getReader("Weather", 1, false);
            if (bundleLoader != null) {
                bMastheadNotLaunchAcc = bundleLoader.readBoolean("hide_vendor_logo", false);
            }
            Logger.logDebug(TAG, "readMastheadNotLauncherAcc: s_bMastheadNotLaunchAcc %b", Boolean.valueOf(bMastheadNotLaunchAcc));
            bReadMastheadNotLaunche = false;
        }
        return bMastheadNotLaunchAcc;
    }
}
