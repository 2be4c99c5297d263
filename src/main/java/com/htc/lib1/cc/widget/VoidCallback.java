package com.htc.lib1.cc.widget;

/**
 * Callback without arguments.
 */

public interface VoidCallback
{
    /**
     * Invoked with no arguments; any state must come from the implementer.
     */
    void onAction();
}
