/*
 * Binds one chunk of a shared item list, the half-open range from startIndex to startIndex plus
 * count, if getCallbacks still returns the captured callbacks.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class BindItemsRunnable implements Runnable {
    final Callbacks callbacks;
    final int count;
    final ArrayList items;
    final LoaderTask loaderTask;
    final int startIndex;

    BindItemsRunnable(LoaderTask task, Callbacks callbacks, ArrayList items, int startIndex, int count) {
        this.loaderTask = task;
        this.callbacks = callbacks;
        this.items = items;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public void run() {
        Callbacks cbk = this.loaderTask.getCallbacks(this.callbacks);
        if (cbk != null) {
            // The end index is exclusive: for 14 items, bindItems creates chunks 0–6, 6–12 and
            // 12–14.
            cbk.bindItems(this.items, this.startIndex, this.startIndex + this.count);
        }
    }
}
