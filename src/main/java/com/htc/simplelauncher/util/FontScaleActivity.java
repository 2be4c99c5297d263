/*
 * Keeps an activity's text size in step with the HTC font-scale setting. onCreate applies the
 * setting before super.onCreate and records the resulting fontScale. onResume asks HtcConfigHelper
 * whether the setting now differs from that recorded value and, if so, flags the resume and
 * schedules a recreate through ConfigChangeRecreater. onConfigurationChanged reapplies the setting
 * on each configuration change. Every helper call is wrapped so that a failure is only logged.
 */
package com.htc.simplelauncher.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.htc.lib2.config.HtcConfigHelper;

public class FontScaleActivity extends Activity {
    static final String TAG = FontScaleActivity.class.getSimpleName();
    /**
     * Font scale recorded in onCreate; it stays 0 if applying the HTC scale throws.
     */
    private float fontScale = 0;
    /**
     * Set when onResume detects a changed font scale, so subclasses can tell that this resume will
     * be followed by a recreate; cleared in onDestroy.
     */
    protected boolean resumedWithConfigChange = false;

    private void applyHtcFontScale() {
        try {
            HtcConfigHelper.applyHtcFontscale(this);
            fontScale = getResources().getConfiguration().fontScale;
        } catch (Exception e) {
            Logger.logDebug(TAG, "applyHtcFontscale failed", e);
        }
        Logger.logDebug(TAG, "initFontScale: %f", Float.valueOf(fontScale));
    }

    private boolean isHtcFontScaleChanged() {
        boolean bFontScaleChanged = false;
        try {
            bFontScaleChanged = HtcConfigHelper.htcConfigurationChanged(this, fontScale);
            Logger.logDebug(TAG, "HtcConfiguration: FontScale? %b", Boolean.valueOf(bFontScaleChanged));
        } catch (Exception e) {
            Logger.logDebug(TAG, "htcConfigurationChanged failed", e);
        }
        return bFontScaleChanged;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.logDebug(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        try {
            HtcConfigHelper.applyHtcFontscale(this);
        } catch (Exception e) {
            Logger.logDebug(TAG, "applyHtcFontscale failed", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the scale is already in the configuration when views are
        // inflated.
        applyHtcFontScale();
        Logger.logDebug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Logger.logDebug(TAG, "onDestroy");
        super.onDestroy();
        resumedWithConfigChange = false;
    }

    @Override
    protected void onResume() {
        Logger.logDebug(TAG, "onResume");
        super.onResume();
        if (isHtcFontScaleChanged()) {
            resumedWithConfigChange = true;
            // Posting for the next animation frame defers recreate until onResume has returned,
            // instead of recreating in the middle of the resume.
            getWindow().getDecorView().postOnAnimation(new ConfigChangeRecreater(this));
        }
    }
}
