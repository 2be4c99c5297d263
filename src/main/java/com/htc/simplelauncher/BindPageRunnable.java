/*
 * During a synchronous bind, tells the still-current callbacks which page was bound first; it is
 * posted after that page's item chunks.
 */
package com.htc.simplelauncher;

class BindPageRunnable implements Runnable {
    final Callbacks callbacks;
    final int page;
    final LoaderTask loaderTask;

    BindPageRunnable(LoaderTask task, Callbacks callbacks, int page) {
        this.loaderTask = task;
        this.callbacks = callbacks;
        this.page = page;
    }

    @Override
    public void run() {
        Callbacks cbk = this.loaderTask.getCallbacks(this.callbacks);
        if (cbk != null) {
            cbk.bindPage(this.page);
        }
    }
}
