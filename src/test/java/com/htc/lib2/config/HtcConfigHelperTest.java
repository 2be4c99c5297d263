/*
 * Checks that the config helper copies the system font scale setting into an activity's
 * configuration, and that it reports a change when the setting differs from a given scale.
 */
package com.htc.lib2.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtcConfigHelperTest {
    @Test
    public void fontScaleSettingIsAppliedAndItsChangeSeen() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Settings.System.putFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1.3f);
        HtcConfigHelper.applyHtcFontscale(activity);
        assertEquals(1.3f, activity.getResources().getConfiguration().fontScale, 0f);
        // A setting equal to the given 1.3 reports no change. Once the setting moves to 1.15, the
        // same call reports one.
        assertFalse(HtcConfigHelper.htcConfigurationChanged(activity, 1.3f));
        Settings.System.putFloat(activity.getContentResolver(), Settings.System.FONT_SCALE, 1.15f);
        assertTrue(HtcConfigHelper.htcConfigurationChanged(activity, 1.3f));
    }
}
