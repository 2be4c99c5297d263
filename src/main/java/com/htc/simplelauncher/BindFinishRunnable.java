/*
 * Calls finishBindings on the callbacks if the loader is not stopped and those callbacks are still
 * the model's current ones; bindWorkspace posts it ahead of every item chunk.
 */
package com.htc.simplelauncher;

class BindFinishRunnable implements Runnable {
    final Callbacks callbacks;
    final LoaderTask loaderTask;

    BindFinishRunnable(LoaderTask task, Callbacks callbacks) {
        this.loaderTask = task;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        Callbacks cbk = this.loaderTask.getCallbacks(this.callbacks);
        if (cbk != null) {
            cbk.finishBindings();
        }
    }
}
