/*
 * Delivers a list of newly added apps to the launcher callbacks when run on the model's handler.
 * Delivery happens only if the callbacks captured at post time are still the model's current,
 * non-null callbacks.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class AppsAddedRunnable implements Runnable {
    final ArrayList apps;
    final Callbacks callbacks;
    final PackageUpdateTask packageUpdateTask;

    AppsAddedRunnable(PackageUpdateTask task, Callbacks callbacks, ArrayList apps) {
        this.packageUpdateTask = task;
        this.callbacks = callbacks;
        this.apps = apps;
    }

    @Override
    public void run() {
        Callbacks cbk;
        if (this.packageUpdateTask.model.callbacksRef != null) {
            cbk = this.packageUpdateTask.model.callbacksRef.get();
        } else {
            cbk = null;
        }
        // The identity check makes this a no-op once the weak reference is cleared or points to a
        // different callbacks object.
        if (this.callbacks == cbk && cbk != null) {
            this.callbacks.bindAppsAdded(this.apps);
        }
    }
}
