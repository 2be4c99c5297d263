package com.htc.lib1.masthead.view;

import android.animation.Keyframe;
import android.graphics.PointF;

final class Constants$SnowProp {

    /**
     * This must match the length of START_DELAY, X_POS, SCALE and ROTATE, since init() indexes all
     * of them from 0 to NUM_SNOWS - 1.
     */
    static final int NUM_SNOWS = 13;
    static final int NUM_COLD_SNOW = 3;
    static final int NUM_ENDING = 3;

    static final int ANIM_DURATION = Timeline.calculateTime(9, 29);
    /**
     * A quarter of ANIM_DURATION, using integer division.
     */
    static final int ENDING_DURATION = ANIM_DURATION / 4;
    static final int SNOW_DURATION = Timeline.calculateDuration(0, 20, 3, 8);
    private static final int KEY1_TIME = Timeline.calculateDuration(0, 20, 1, 0);
    private static final int KEY2_TIME = Timeline.calculateDuration(0, 20, 2, 8);
    /**
     * Each pair holds a scale at KEY1 and a scale at the end of one flake's fall. SCALE below
     * chooses one pair for each flake.
     */
    private static final float[][] SCALE_VALUES = new float[][] { new float[] { 0.083f, 9f / 72f }, new float[] { 12f / 120f, 18f / 120f } };
    private static final int[] START_DELAY = new int[] {
            Timeline.calculateTime(0, 0x14),
            Timeline.calculateTime(1, 7),
            Timeline.calculateTime(1, 0x16),
            Timeline.calculateTime(2, 8),
            Timeline.calculateTime(2, 0x19),
            Timeline.calculateTime(3, 9),
            Timeline.calculateTime(3, 0x18),
            Timeline.calculateTime(4, 9),
            Timeline.calculateTime(4, 0x1a),
            Timeline.calculateTime(5, 0x10),
            Timeline.calculateTime(6, 1),
            Timeline.calculateTime(6, 0x14),
            Timeline.calculateTime(7, 6)
        };
    /**
     * Start and end heights in dp. init() converts both to pixels and uses their difference as the
     * full drop distance.
     */
    private static final float Y_FROM = 73.0f;
    private static final float Y_TO = 124.2f;
    private static final float[] X_POS = new float[] { 60.5f, 75.25f, 54.5f, 84.25f, 69.25f, 88.0f, 55.5f, 68.75f, 89.5f, 47.25f, 69.25f, 88.0f, 60.5f };
    /**
     * The total horizontal drift in dp for a flake that finishes its whole fall.
     */
    private static final float X_DIFF = -3.5f;
    private static final float[][] SCALE = new float[][] {
            SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1],
            SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1]
        };
    private static final float[] ROTATE = new float[] { 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f };

    static final Keyframe[][] POSITIONS = new Keyframe[NUM_SNOWS][3];
    static final Keyframe[][] SCALES = new Keyframe[NUM_SNOWS][4];
    static final Keyframe[][] ROTATIONS = new Keyframe[NUM_SNOWS][3];
    static final Keyframe[][] OPACITIES = new Keyframe[NUM_SNOWS][5];

    /**
     * A fade-in over the whole ending animation.
     */
    static final Keyframe[] OPACITIES_END = new Keyframe[] { Keyframe.ofFloat(0.0f, 0.f), Keyframe.ofFloat(1.0f, 1.f) };
    static final float[] SCALES_END = new float[] { 0.18f, 0.25f, 0.23f };
    /**
     * These points, and the mixed-ending points below, reuse X_POS values and are converted to
     * pixels in place by init().
     */
    static final PointF[] POSITIONS_END = new PointF[] {
            new PointF(X_POS[1], 100.6f),
            new PointF(X_POS[0], 84.6f),
            new PointF(X_POS[3], 86.6f)
    };
    static final PointF[] POSITIONS_SNOW_MIXED_END = new PointF[] {
            new PointF(X_POS[1] - 3f, 100.6f),
            new PointF(X_POS[6], 84.6f),
            new PointF(X_POS[8], 86.6f)
    };
    /**
     * init() converts POSITIONS_SNOW_MIXED_END inside the loop sized by this array, so the two
     * arrays must keep the same length.
     */
    static final PointF[] POSITIONS_RAIN_MIXED_END = new PointF[] {
            new PointF(X_POS[6], 102.6f),
            new PointF(X_POS[1] - 3f, 86.6f),
            new PointF(X_POS[8], 102.6f)
    };

    // Cold snow
    private static final int COLD_SNOW_DURATION = Timeline.calculateTime(10, 0);

    /**
     * Not final, and scaled in place by init(). Callers that read it before init() get dp values.
     */
    static PointF[] COLD_ANCHOR = new PointF[] {
            new PointF(14.5f, -18f),
            new PointF(-12f, -2f),
            new PointF(-22.5f, -25.f)
    };

    /**
     * Shared by POSITIONS_M, so the pixel conversion in init() also changes the keyframe values.
     */
    private static PointF[] COLD_XY = new PointF[] {
            new PointF(64.75f, 60.25f),
            new PointF(64.75f, 118.75f),
            new PointF(62.75f, 59.75f),
            new PointF(62.75f, 118.25f),
            new PointF(65.25f, 58.25f),
            new PointF(65.25f, 116.75f),
    };

    /**
     * Each pair of equal points with nearly equal times holds the flake still and then jumps it
     * back to the top. This matches the zero-opacity windows in OPACITIES_M.
     */
    static Keyframe[] POSITIONS_M = new Keyframe[] {
            Keyframe.ofObject(0f, COLD_XY[0]),
            Keyframe.ofObject(fractionizeColdTime(2, 10), COLD_XY[1]),
            Keyframe.ofObject(fractionizeColdTime(2, 29), COLD_XY[1]),
            Keyframe.ofObject(fractionizeColdTime(3, 0), COLD_XY[2]),
            Keyframe.ofObject(fractionizeColdTime(5, 10), COLD_XY[3]),
            Keyframe.ofObject(fractionizeColdTime(5, 29), COLD_XY[3]),
            Keyframe.ofObject(fractionizeColdTime(6, 0), COLD_XY[4]),
            Keyframe.ofObject(fractionizeColdTime(8, 10), COLD_XY[5]),
            Keyframe.ofObject(1f, COLD_XY[5])
    };
    /**
     * The scale drops to 0 at each restart (steps 3 and 6) and grows again over 20 frames.
     */
    static final Keyframe[] SCALES_M = new Keyframe[] {
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(fractionizeColdTime(0, 20), 0.092f),
        Keyframe.ofFloat(fractionizeColdTime(2, 10), 0.092f),
        Keyframe.ofFloat(fractionizeColdTime(3, 0), 0f),
        Keyframe.ofFloat(fractionizeColdTime(3, 20), 0.12f),
        Keyframe.ofFloat(fractionizeColdTime(5, 10), 0.12f),
        Keyframe.ofFloat(fractionizeColdTime(6, 0), 0f),
        Keyframe.ofFloat(fractionizeColdTime(6, 20), 0.116f),
        Keyframe.ofFloat(fractionizeColdTime(8, 0), 0.116f),
        Keyframe.ofFloat(1f, 0.116f)
    };
    static final Keyframe[] ROTATIONS_M = new Keyframe[] {
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(1f, 180f)
    };
    static final Keyframe[] OPACITIES_M = new Keyframe[] { Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(fractionizeColdTime(1, 20), 1f),
            Keyframe.ofFloat(fractionizeColdTime(2, 10), 0f),
            Keyframe.ofFloat(fractionizeColdTime(2, 29), 0f),
            Keyframe.ofFloat(fractionizeColdTime(3, 0), 1f),
            Keyframe.ofFloat(fractionizeColdTime(4, 20), 1f),
            Keyframe.ofFloat(fractionizeColdTime(5, 10), 0f),
            Keyframe.ofFloat(fractionizeColdTime(5, 29), 0f),
            Keyframe.ofFloat(fractionizeColdTime(6, 0), 1f),
            Keyframe.ofFloat(fractionizeColdTime(7, 20), 1f),
            Keyframe.ofFloat(fractionizeColdTime(8, 10), 0f),
            Keyframe.ofFloat(1f, 0f) };

    static final int[] DELAY_M = new int[] {
            Timeline.calculateTime(0, 0x12),
            Timeline.calculateTime(1, 0x14),
            Timeline.calculateTime(2, 0x16)
    };

    private static boolean inited = false;

    /**
     * Turns an absolute time into a fraction of ANIM_DURATION for the keyframes.
     */
    private static float fractionize(int time) {
        return time / (float) ANIM_DURATION;
    }

    /**
     * A fraction of the 10-step cold-snow duration. For example, step 5 gives half of
     * COLD_SNOW_DURATION, assuming calculateTime is linear in step.
     */
    private static float fractionizeColdTime(int step, int frame) {
        return Timeline.calculateTime(step, frame) / (float) COLD_SNOW_DURATION;
    }

    /**
     * Builds the per-flake keyframe arrays and converts the shared points to pixels once. All the
     * SnowProp arrays that are filled here are null or in dp until this runs.
     */
    static final void init() {
        if (!inited) {
            final float y_from = Timeline.dpToPx(Y_FROM);
            final float y_diff = Timeline.dpToPx(Y_TO) - y_from;
            final float x_diff = Timeline.dpToPx(X_DIFF);
            for (int i = 0; i < NUM_SNOWS; ++i) {
                // Timeline
                final int delay = START_DELAY[i];
                final float time0 = fractionize(delay);
                final float time1 = fractionize(KEY1_TIME + delay);
                final float time2 = fractionize(KEY2_TIME + delay);
                // Flakes that start late would end past the end of the animation, so their last
                // key is clamped to 1.
                final float time3 = Math.min(1f, fractionize(SNOW_DURATION + delay));
                // When clamped, ratio is the part of the fall that fits. Drift, size and spin are
                // scaled by it so the flake stops partway along its path. For example, with delay
                // = ANIM_DURATION - SNOW_DURATION / 2, ratio is 0.5.
                final float ratio = time3 == 1f ? ((ANIM_DURATION - delay) / (float) SNOW_DURATION) : 1f;

                // Position
                final float x = Timeline.dpToPx(X_POS[i]);
                POSITIONS[i][0] = Keyframe.ofObject(0f, new PointF(x, y_from));
                POSITIONS[i][1] = Keyframe.ofObject(time0, new PointF(x, y_from));
                // Each keyframe gets a new PointF, so these are not shared and init() does not
                // scale them again.
                POSITIONS[i][2] = Keyframe.ofObject(time3, new PointF(x + x_diff * ratio, y_from + y_diff * ratio));

                // Scale
                SCALES[i][0] = Keyframe.ofFloat(0f, 0f);
                SCALES[i][1] = Keyframe.ofFloat(time0, 0f);
                SCALES[i][2] = Keyframe.ofFloat(time1, SCALE[i][0]);
                // The end scale is multiplied by ratio, which shrinks flakes that are cut off.
                // This is not a continuation of the curve.
                SCALES[i][3] = Keyframe.ofFloat(time3, SCALE[i][1] * ratio);

                // Rotations
                ROTATIONS[i][0] = Keyframe.ofFloat(0f, 0f);
                ROTATIONS[i][1] = Keyframe.ofFloat(time0, 0f);
                ROTATIONS[i][2] = Keyframe.ofFloat(time3, ROTATE[i] * ratio);

                // Opacities
                OPACITIES[i][0] = Keyframe.ofFloat(0f, 0f);
                OPACITIES[i][1] = Keyframe.ofFloat(time0, 0f);
                OPACITIES[i][2] = Keyframe.ofFloat(time1, 1f);
                OPACITIES[i][3] = Keyframe.ofFloat(time2, 1f);
                // time2 can be 1 or more for late flakes. The last key is then clamped to time3 =
                // 1, and the fade-out may be cut short or come out of order.
                OPACITIES[i][4] = Keyframe.ofFloat(time3, 0f);
            }

            int count = POSITIONS_END.length;
            for (int i = 0; i < count; ++i) {
                POSITIONS_END[i].x = Timeline.dpToPx(POSITIONS_END[i].x);
                POSITIONS_END[i].y = Timeline.dpToPx(POSITIONS_END[i].y);
            }

            count = POSITIONS_RAIN_MIXED_END.length;
            for (int i = 0; i < count; ++i) {
                POSITIONS_RAIN_MIXED_END[i].x = Timeline.dpToPx(POSITIONS_RAIN_MIXED_END[i].x);
                POSITIONS_RAIN_MIXED_END[i].y = Timeline.dpToPx(POSITIONS_RAIN_MIXED_END[i].y);

                POSITIONS_SNOW_MIXED_END[i].x = Timeline.dpToPx(POSITIONS_SNOW_MIXED_END[i].x);
                POSITIONS_SNOW_MIXED_END[i].y = Timeline.dpToPx(POSITIONS_SNOW_MIXED_END[i].y);
            }

            count = COLD_ANCHOR.length;
            for (int i = 0; i < count; ++i) {
                COLD_ANCHOR[i].x = Timeline.dpToPx(COLD_ANCHOR[i].x);
                COLD_ANCHOR[i].y = Timeline.dpToPx(COLD_ANCHOR[i].y);
            }

            count = COLD_XY.length;
            for (int i = 0; i < count; ++i) {
                COLD_XY[i].x = Timeline.dpToPx(COLD_XY[i].x);
                COLD_XY[i].y = Timeline.dpToPx(COLD_XY[i].y);
            }

            inited = true;
        }
    }
}
