/*
 * Callbacks for badge count changes, keyed by component name or data key.
 */
package com.htc.simplelauncher.util.bubble;

public interface BadgeListener {
    void onComponentNotified(String component, int count);

    void onDataNotified(String key, int count);
}
