package com.htc.lib2.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

/**
 * Keeps an activity's text size to the font scale the user chose in the system settings.
 */
public class HtcConfigHelper {
    /**
     * The system font scale setting, or the context's own scale when the setting is unset.
     */
    private static float getFontScale(Context context) {
        // With FONT_SCALE unset, the last argument comes back, so the context's current scale is
        // kept.
        return Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE,
                context.getResources().getConfiguration().fontScale);
    }

    /**
     * Puts the font scale setting into the context's resources configuration; call it before
     * views are inflated.
     */
    public static void applyHtcFontscale(Context context) {
        Resources res = context.getResources();
        // A copy is edited so the live configuration changes only through updateConfiguration.
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = getFontScale(context);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Whether the font scale setting differs from the scale that was last applied.
     */
    public static boolean htcConfigurationChanged(Context context, float lastFontScale) {
        // An exact float test: lastFontScale must be the value read from the setting, not a
        // rounded one.
        return getFontScale(context) != lastFontScale;
    }
}
