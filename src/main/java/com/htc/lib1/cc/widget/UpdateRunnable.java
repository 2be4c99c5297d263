/*
 * Lets a WidgetState's refresh run as a Runnable on whatever thread runs it.
 */
package com.htc.lib1.cc.widget;

final class UpdateRunnable implements Runnable {
    final WidgetState target;

    UpdateRunnable(WidgetState t) {
        target = t;
    }

    @Override
    public void run() {
        target.refresh();
    }
}
