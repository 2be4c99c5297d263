package com.htc.lib1.masthead.view;

import android.animation.Keyframe;
import android.graphics.PointF;

final class Constants$ShowerProp {

    /**
     * Guards init() so that the dp values in the shared PointF objects are converted to pixels
     * only once; a second pass would scale them twice.
     */
    private static boolean inited = false;

    private static final PointF POS_FROM = new PointF(30.5f, -45.95f);
    private static final PointF POS_TO = new PointF(-3.0499992f, 17.05f);
    /**
     * Stops 45% of the way from POS_FROM to POS_TO. Example in dp: x = 30.5 + (-3.05 - 30.5) *
     * 0.45 ≈ 15.40, y = -45.95 + 63.0 * 0.45 ≈ -17.6.
     */
    private static final PointF POS_END = new PointF(POS_FROM.x + (POS_TO.x - POS_FROM.x) * 0.45f, POS_FROM.y + (POS_TO.y - POS_FROM.y) * 0.45f);

    /**
     * The keyframes hold references to POS_FROM and POS_TO rather than copies, so the pixel
     * conversion in init() changes them as well. Fractions must not decrease, and the last one, at
     * step 8, is the end of the loop.
     */
    static final Keyframe[] POSITIONS = new Keyframe[] {
            Keyframe.ofObject(0.0f, POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(0, 0x14), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(1, 0), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(1, 0x14), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(2, 10), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(3, 0), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(3, 10), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(4, 0), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(4, 0x14), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(5, 10), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(5, 0x14), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(6, 10), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(7, 5), POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(7, 0x19), POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(8, 0), POS_TO)
        };
    /**
     * Each normalizePreTime key sits just before the normalizeTime key for the same moment. This
     * pins opacity at 0 until the drop jumps back to POS_FROM, so the drop reappears at full
     * opacity with no fade-in.
     */
    static final Keyframe[] OPACITIES = new Keyframe[] {
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0xf), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0x14), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(1, 0), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0xf), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0x14), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(2, 10), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(2, 10), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(2, 0x19), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 0), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(3, 10), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 10), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 0x19), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(4, 0), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(4, 0x14), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(4, 0x14), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(5, 5), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(5, 10), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(5, 0x14), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(5, 0x14), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(6, 5), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(6, 10), 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(7, 5), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(7, 5), 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(7, 0x14), 1.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(7, 0x19), 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(8, 0), 0.0f)
    };
    
    // Rain
    static final Keyframe[] POSITIONS_RAIN = new Keyframe[] {
            Keyframe.ofObject(0.0f, POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(0, 0x14) * 2f, POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(1, 0) * 2f, POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(1, 0x14) * 2f, POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(2, 10) * 2f, POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(3, 0) * 2f, POS_TO),
            Keyframe.ofObject(Dripping.normalizeTime(3, 10) * 2f, POS_FROM),
            Keyframe.ofObject(Dripping.normalizeTime(4, 0) * 2f, POS_TO)
        };
    /**
     * The same pattern as OPACITIES, with every fraction doubled so that steps 0 to 4 fill the
     * whole animation. Fractions past step 4 would go above 1, which is why these arrays stop at
     * step 4.
     */
    static final Keyframe[] OPACITIES_RAIN = new Keyframe[] {
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0xf) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(0, 0x14) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(1, 0) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0xf) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(1, 0x14) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(2, 10) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(2, 10) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(2, 0x19) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 0) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizePreTime(3, 10) * 2f, 0.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 10) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(3, 0x19) * 2f, 1.0f),
            Keyframe.ofFloat(Dripping.normalizeTime(4, 0) * 2f, 0.0f)
    };

    /**
     * Moves only from POS_FROM to POS_END, and it shares those PointF objects with the other
     * arrays.
     */
    static final Keyframe[] POSITIONS_END = new Keyframe[] {
            Keyframe.ofObject(0.0f, POS_FROM),
            Keyframe.ofObject(1.0f, POS_END)
    };
    /**
     * Hidden for the first 29% of the time, then shown fully from 30% on. The 0.29 to 0.3 gap
     * makes the change almost a step rather than a fade.
     */
    static final Keyframe[] OPACITIES_END = new Keyframe[] {
            Keyframe.ofFloat(0.0f, 0),
            Keyframe.ofFloat(0.29f, 0),
            Keyframe.ofFloat(0.3f, 1),
            Keyframe.ofFloat(1.0f, 1)
    };
    /**
     * One start delay per drop, given as a step and frame time. The number of entries sets how
     * many drops are started.
     */
    static final int[] DELAY_MS = new int[] {
            Timeline.calculateTime(1, 4),
            Timeline.calculateTime(0, 0xd),
            Timeline.calculateTime(1, 0x13),
            Timeline.calculateTime(0, 0x1c),
            Timeline.calculateTime(1, 9),
            Timeline.calculateTime(0, 0x12),
            Timeline.calculateTime(1, 0x18),
            Timeline.calculateTime(1, 3),
            Timeline.calculateTime(0, 0x1d),
            Timeline.calculateTime(0, 8),
            Timeline.calculateTime(1, 0xe),
            Timeline.calculateTime(0, 0x17)
    };
    static final int[] DELAY_MS_END = new int[] {
            Timeline.calculateTime(0, 5),
            Timeline.calculateTime(0, 0x14),
            Timeline.calculateTime(0, 10),
            Timeline.calculateTime(0, 0x15),
            Timeline.calculateTime(0, 0),
            Timeline.calculateTime(0, 15),
    };

    /**
     * Converts the shared dp positions to pixels in place. Call it before these values are used.
     * Every keyframe that refers to these points sees the new values, because they are the same
     * objects.
     */
    static final void init() {
        if (!inited) {
            POS_FROM.x = Timeline.dpToPx(POS_FROM.x);
            POS_FROM.y = Timeline.dpToPx(POS_FROM.y);
            POS_TO.x = Timeline.dpToPx(POS_TO.x);
            POS_TO.y = Timeline.dpToPx(POS_TO.y);
            POS_END.x = Timeline.dpToPx(POS_END.x);
            POS_END.y = Timeline.dpToPx(POS_END.y);
            inited = true;
        }
    }
}
