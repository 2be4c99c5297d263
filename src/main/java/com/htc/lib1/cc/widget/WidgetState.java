package com.htc.lib1.cc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htc.lib1.cc.support.ObserverRegistry;

/**
 * A state of a control (a number its owner gives a meaning, such as a mode) that a listener
 * follows. It may be set on any thread: the listener hears it on the main thread, when the posted
 * refresh runs. A configuration change in between drops that refresh, since the views the
 * listener would update are being rebuilt, and their owner sets the state anew.
 */
public class WidgetState {
    /** Set by each new state, cleared by each configuration change ({@link ResetFlagObserver}). */
    static boolean stateFlag;

    static {
        // This is registered once per class load, so a single observer clears the flag for every
        // WidgetState.
        ObserverRegistry.register(ObserverRegistry.TOPIC_CONFIGURATION, new ResetFlagObserver());
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable updater = new UpdateRunnable(this);
    private StateChangeListener listener;
    /**
     * These fields are volatile because setState may run on any thread while refresh reads them on
     * the main thread.
     */
    private volatile int state;
    private volatile boolean isFinal;

    public WidgetState(Context context) {
        ObserverRegistry.watch(context);
    }

    public void setOnStateChangeListener(StateChangeListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Sets the state; isFinal tells the listener that no change follows soon, as at the end of a
     * drag. The listener hears only the newest of several states set before a refresh.
     */
    public void setState(int state, boolean isFinal) {
        this.state = state;
        this.isFinal = isFinal;
        // The flag is static, so one configuration change drops the pending refresh of every
        // instance, and any later setState turns it back on for all of them.
        stateFlag = true;
        // The old post is removed first, so at most one refresh per state is queued.
        mainHandler.removeCallbacks(updater);
        mainHandler.post(updater);
    }

    /** Tells the listener of the state, unless the configuration changed since it was set. */
    void refresh() {
        if (stateFlag && listener != null) {
            listener.onStateChanged(this, isFinal);
        }
    }
}
