/*
 * Handles the SET_NOTIFICATION broadcast and turns it into a badge update. A non-empty component
 * is the key; otherwise a non-empty data string is. With neither, or with a negative count, the
 * broadcast is only logged. NotificationBadge.updateAppCount filters out counts equal to the last
 * one stored for that key. Only real changes are posted to BackgroundWorker as a CountUpdateTask,
 * which updates the favorites provider and the listeners instead of this happening inside
 * onReceive.
 */
package com.htc.simplelauncher.util.bubble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.htc.simplelauncher.BackgroundWorker;
import com.htc.simplelauncher.util.Logger;

public class NotificationReceiver extends BroadcastReceiver {
    static final String TAG = Logger.getLogTag(NotificationReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();
        Logger.logDebug(TAG, "action: %s", strAction);
        if ("com.htc.launcher.action.SET_NOTIFICATION".equals(strAction)) {
            final String strComponent = intent.getStringExtra("com.htc.launcher.extra.COMPONENT");
            final String strData = intent.getStringExtra("com.htc.launcher.extra.DATA");
            // A missing count extra reads as 0 and is processed as a count of 0 rather than
            // rejected.
            final int nCount = intent.getIntExtra("com.htc.launcher.extra.COUNT", 0);
            if (nCount < 0) {
                Logger.logDebug(TAG, "notification count is useless");
            } else {
                Logger.logDebug(TAG, "Set notification count: strComponent=%s, strData=%s, nCount=%d", strComponent, strData, nCount);
                if (strComponent != null && !strComponent.isEmpty()) {
                    if (NotificationBadge.updateAppCount(strComponent, nCount)) {
                        // The component is the provider target and the fallback listener key, but
                        // strData, if present, is still passed and takes precedence for listeners.
                        // Sending count 3 twice for one component posts once and logs the second
                        // as a duplicate.
                        BackgroundWorker.getInstance().post(new CountUpdateTask(this, context, strComponent, nCount, strData, strComponent));
                    } else {
                        Logger.logDebug(TAG, "duplicated notification: strComponentName=%s, nNotifyCount=%d", strComponent, nCount);
                    }
                } else if (strData == null || strData.isEmpty()) {
                    Logger.logWarning(TAG, "Wrong input data, return it!!");
                } else if (NotificationBadge.updateAppCount(strData, nCount)) {
                    BackgroundWorker.getInstance().post(new CountUpdateTask(this, context, strData, nCount, strData, strComponent));
                } else {
                    Logger.logDebug(TAG, "duplicated notification strData=%s, nNotifyCount=%d", strData, nCount);
                }
            }
        } else {
            Logger.logWarning(TAG, "Wrong intent action, return");
        }
    }
}
