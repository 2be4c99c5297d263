/*
 * Runnable that recreates the FontScaleActivity it was built with and logs that; FontScaleActivity
 * posts it after a font-scale change.
 */
package com.htc.simplelauncher.util;

class ConfigChangeRecreater implements Runnable {
    final FontScaleActivity activity;

    ConfigChangeRecreater(FontScaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.recreate();
        Logger.logDebug(FontScaleActivity.TAG, "recreate for config changed: %s", this.activity);
    }
}
