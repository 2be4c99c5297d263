/*
 * Carries one badge-count change to the background. It first writes the count into the favorites
 * provider for target, then tells every registered BadgeListener whose weak reference still holds
 * a listener.
 */
package com.htc.simplelauncher.util.bubble;

import android.content.Context;

import com.htc.simplelauncher.util.Logger;

import java.lang.ref.WeakReference;

class CountUpdateTask implements Runnable {
    final NotificationReceiver receiver;
    final Context context;
    final String target;
    final int count;
    final String data;
    final String component;

    CountUpdateTask(NotificationReceiver receiver, Context context, String target, int count, String data, String component) {
        this.receiver = receiver;
        this.context = context;
        this.target = target;
        this.count = count;
        this.data = data;
        this.component = component;
    }

    @Override
    public void run() {
        NotificationBadge.updateNotifyCount(this.context, this.target, this.count);
        if (NotificationBadge.getListeners().size() == 0) {
            Logger.logDebug(NotificationReceiver.TAG, "no registered callback");
            return;
        }
        // A non-null data wins: when both data and component are set, listeners get only
        // onDataNotified with data, even though the provider was updated for the component passed
        // as target. With only a component, both callbacks fire with it. Cleared weak references
        // are skipped, not removed.
        for (WeakReference<BadgeListener> weakRef : NotificationBadge.getListeners()) {
            BadgeListener callback = weakRef.get();
            if (callback != null) {
                if (this.data != null) {
                    callback.onDataNotified(this.data, this.count);
                } else if (this.component != null) {
                    callback.onDataNotified(this.component, this.count);
                    callback.onComponentNotified(this.component, this.count);
                }
            }
        }
    }
}
