package com.htc.simplelauncher.util.bubble;

public interface BadgeListener {
    /**
     * The string is the component or data key, and the int is the new count.
     */
    void onComponentNotified(String str, int i);

    void onDataNotified(String str, int i);
}
