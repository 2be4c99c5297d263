package com.htc.lib1.cc.widget;

/**
 * A check posted by an {@link AbsCrabWalkView} for a press, which holds only while the view keeps
 * the focused window it had when the press began.
 */
abstract class AbsPressChecker {
    private final AbsCrabWalkView<?> view;
    private int attachCount;

    AbsPressChecker(AbsCrabWalkView<?> view) {
        this.view = view;
    }

    void rememberWindowAttachCount() {
        attachCount = view.windowAttachCount();
    }

    boolean sameWindow() {
        // Each new attach changes the count, so a press from before a detach fails even once focus
        // is back.
        return view.hasWindowFocus() && view.windowAttachCount() == attachCount;
    }
}
