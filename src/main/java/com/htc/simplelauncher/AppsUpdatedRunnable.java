/*
 * Hands the updated package names, the removed items and a permanent-removal flag to
 * bindAppsUpdated when run on the model's handler. It first checks that the model's weak callbacks
 * reference still yields the same object captured when PackageUpdateTask posted it.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class AppsUpdatedRunnable implements Runnable {
    final ArrayList apps;
    final Callbacks callbacks;
    final PackageUpdateTask packageUpdateTask;
    final ArrayList removedApps;
    final boolean permanent;

    AppsUpdatedRunnable(PackageUpdateTask task, Callbacks callbacks, ArrayList apps, ArrayList removedApps, boolean permanent) {
        this.packageUpdateTask = task;
        this.callbacks = callbacks;
        this.apps = apps;
        this.removedApps = removedApps;
        this.permanent = permanent;
    }

    @Override
    public void run() {
        Callbacks cbk;
        if (this.packageUpdateTask.model.callbacksRef != null) {
            cbk = this.packageUpdateTask.model.callbacksRef.get();
        } else {
            cbk = null;
        }
        // A cleared reference or a replaced callbacks object makes this run do nothing.
        if (this.callbacks == cbk && cbk != null) {
            this.callbacks.bindAppsUpdated(this.apps, this.removedApps, this.permanent);
        }
    }
}
