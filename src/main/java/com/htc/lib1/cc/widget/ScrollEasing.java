package com.htc.lib1.cc.widget;

/**
 * An easing curve for {@link FlingScroller}'s scroll mode: the position after elapsed of duration
 * milliseconds, going from start by delta.
 */
public interface ScrollEasing {

    /**
     * Implementations give start at elapsed 0 and start plus delta at duration.
     */
    float interpolate(float offset, int elapsed, int start, float delta, int duration);
}
