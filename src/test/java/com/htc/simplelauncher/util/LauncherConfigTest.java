/*
 * Tests that LauncherConfig.init derives compat mode and special mode from the device-feature
 * system properties. It also tests that MastheadConfig reads the vendor logo setting only once.
 * Every property is cleared after each test, so the stubs fall back to their defaults.
 */
package com.htc.simplelauncher.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest {
    private static final String FEATURES = "com.htc.common.DeviceFeatures.";
    private static final String LOGO = "com.htc.common.config.Weather.hide_vendor_logo";

    @After
    public void clearProperties() {
        System.clearProperty(FEATURES + "deviceType");
        System.clearProperty(FEATURES + "featureEnabled");
        System.clearProperty(FEATURES + "specialModeEnabled");
        System.clearProperty(LOGO);
    }

    /**
     * Sets the device type and the feature switch, reinitialises, and returns the resulting compat
     * mode.
     */
    private static boolean initWith(String deviceType, boolean feature) {
        System.setProperty(FEATURES + "deviceType", deviceType);
        System.setProperty(FEATURES + "featureEnabled", Boolean.toString(feature));
        Context context = RuntimeEnvironment.getApplication();
        LauncherConfig.init(context);
        return LauncherConfig.isCompatMode(context);
    }

    @Test
    public void initTakesCompatAndSpecialModeFromTheDevice() {
        // Device type 1 alone gives compat mode. Type 2 needs the feature switch as well.
        assertTrue("device type 1 forces compat mode", initWith("1", false));
        assertFalse("other device types without the feature", initWith("2", false));
        assertTrue("the feature turns compat mode on", initWith("2", true));
        assertFalse(LauncherConfig.isSpecialMode());
        System.setProperty(FEATURES + "specialModeEnabled", "true");
        // Special mode is picked up only when init runs again after the property is set.
        initWith("2", false);
        assertTrue(LauncherConfig.isSpecialMode());
    }

    @Test
    public void vendorLogoSettingIsReadOnce() throws Exception {
        Field read = MastheadConfig.class.getDeclaredField("bReadMastheadNotLaunche");
        read.setAccessible(true);
        // Setting bReadMastheadNotLaunche to true makes the next isVendorLogoHidden call read the
        // property, as the first assertion shows.
        read.setBoolean(null, true);
        System.setProperty(LOGO, "true");
        assertTrue(MastheadConfig.isVendorLogoHidden());
        System.setProperty(LOGO, "false");
        // The value cached from the first read still wins even though the property is now false.
        assertTrue("cached from the first read", MastheadConfig.isVendorLogoHidden());
    }
}
