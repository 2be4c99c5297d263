/*
 * Broadcasts the item-added action through the loader's context, then sets that context field on
 * the loader to null.
 */
package com.htc.simplelauncher;

import android.content.Intent;

class ItemAddedRunnable implements Runnable {
    final LoaderTask loaderTask;

    ItemAddedRunnable(LoaderTask task) {
        this.loaderTask = task;
    }

    @Override
    public void run() {
        this.loaderTask.context.sendBroadcast(new Intent("com.htc.launcher.action.ACTION_ITEM_ADDED"));
        this.loaderTask.context = null;
    }
}
