/*
 * Final step of a workspace bind: tells the still-current callbacks that binding is complete, logs
 * the elapsed time since the bind started in debug builds, and clears the loader's
 * workspace-loading flag.
 */
package com.htc.simplelauncher;

import android.os.SystemClock;
import android.util.Log;

class BindCompleteRunnable implements Runnable {
    final Callbacks callbacks;
    final LoaderTask loaderTask;
    final long startTime;

    BindCompleteRunnable(LoaderTask task, Callbacks callbacks, long startTime) {
        this.loaderTask = task;
        this.callbacks = callbacks;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        Callbacks cbk = this.loaderTask.getCallbacks(this.callbacks);
        if (cbk != null) {
            cbk.onBindComplete();
        }
        if (LauncherModel.DEBUG) {
            Log.d(LauncherModel.TAG, "bound workspace in " + (SystemClock.uptimeMillis() - this.startTime) + "ms");
        }
        // The flag is cleared even when getCallbacks returned null, so isWorkspaceLoading reports
        // false after this runs either way.
        this.loaderTask.loadingWorkspace = false;
    }
}
