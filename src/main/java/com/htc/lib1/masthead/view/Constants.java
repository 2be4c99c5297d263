/*
 * Holds the fixed timing, opacity and keyframe tables for a set of weather animations: shower
 * drops, falling and cold snow flakes, and three thunder bolts. Key fractions come from step and
 * frame pairs passed to the Timeline and Dripping helpers. Points are written in dp, and each
 * nested class's init() rewrites them to px in place. A per-class flag makes later calls do
 * nothing. The keyframe arrays are built from those same PointF objects, so init() must run before
 * the tables are read as pixel positions. SnowProp's per-flake arrays hold only nulls until its
 * init() fills them.
 */
package com.htc.lib1.masthead.view;

import android.animation.Keyframe;
import android.graphics.PointF;

class Constants {

    /**
     * Declared public, but the enclosing class is package-private, so only code in this package
     * can reach these names through Constants.
     */
    public static final String ANIM_NAME_INTRO = "intro";
    public static final String ANIM_NAME_LOOP = "loop";
    public static final String ANIM_NAME_OUTRO = "outro";
    public static final String ANIM_NAME_RESUME = "resume";

    /**
     * Opacity levels in the 0 to 1 range; ANIM_OPACITY_FOG lies between the transparent start and
     * the opaque end.
     */
    static final float ANIM_OPACITY_START = 0.0F;
    static final float ANIM_OPACITY_FOG = 0.4f;
    static final float ANIM_OPACITY_END = 1.0F;
    /**
     * These durations come from a method call rather than literals, so they are not compile-time
     * constants. They are fixed when Constants is initialized and are not inlined into callers.
     */
    static final int ANIM_DURATION_INTRO = Timeline.calculateDuration(0, 0, 0, 20);
    static final int ANIM_DURATION_LOOP = Timeline.calculateDuration(0, 10, 9, 12);
    static final int ANIM_LOOP_REPEAT_COUNT = 2;

    /**
     * Drop tables: a position sliding between two dp points and an opacity that hides the drop on
     * its way back, in three forms: a full set, a rain set whose key fractions are doubled, and a
     * short ending set. Per-drop start delays complete it.
     */
    static final class ShowerProp {

        /**
         * Static, so one conversion serves every user of these points for the life of the process;
         * set by init() only after all points are converted.
         */
        private static boolean inited = false;

        /**
         * POS_FROM and POS_TO are the two ends of the drop's path in dp. They are mutable PointF
         * objects, and init() rewrites their fields to px rather than replacing them.
         */
        private static final PointF POS_FROM = new PointF(30.5f, -45.95f);
        private static final PointF POS_TO = new PointF(-3.0499992f, 17.05f);
        /**
         * Lies 45% of the way from POS_FROM to POS_TO, computed in dp at class load: x = 30.5 +
         * (-3.05 - 30.5) * 0.45 ≈ 15.40, y = -45.95 + (17.05 + 45.95) * 0.45 = -17.6. It must stay
         * below both ends because static fields initialize in text order. It is a separate object,
         * so init() converts it on its own.
         */
        private static final PointF POS_END = new PointF(POS_FROM.x + (POS_TO.x - POS_FROM.x) * 0.45f, POS_FROM.y + (POS_TO.y - POS_FROM.y) * 0.45f);

        /**
         * Keys alternate between POS_FROM and POS_TO, so the drop slides down its path and then
         * returns for the next cycle. POS_FROM appears in many keys but is one object, so init()
         * converts it once. The last two keys both hold POS_TO, which keeps the drop at the end of
         * its path from normalizeTime(7, 0x19) on.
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
         * Lines up with POSITIONS so that each return trip is hidden. Trace of the first cycle:
         * opacity is 1 at (0,0) and (0,0xf) and 0 at (0,0x14), when the drop reaches POS_TO. It
         * stays 0 up to normalizePreTime(1,0) and is 1 at normalizeTime(1,0), when POSITIONS is
         * back at POS_FROM. Each later cycle repeats this pre-time-then-time pairing at its own
         * step and frame.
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
         * Like POSITIONS_RAIN above, this repeats the first four cycles of the full tables with
         * every fraction multiplied by 2. Each key therefore sits at twice the animator fraction
         * it has in OPACITIES, and the cycles spread over twice the span. The table ends at
         * normalizeTime(4, 0) * 2, the same point as the last POSITIONS_RAIN key.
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
         * Ending path: a single move from POS_FROM to POS_END over the whole animation, so the
         * drop covers only 45% of its normal path.
         */
        static final Keyframe[] POSITIONS_END = new Keyframe[] {
                Keyframe.ofObject(0.0f, POS_FROM),
                Keyframe.ofObject(1.0f, POS_END)
        };
        /**
         * Hidden for the first 29% of the ending, rises to fully opaque between 0.29 and 0.3, then
         * holds. The int arguments 0 and 1 widen to float.
         */
        static final Keyframe[] OPACITIES_END = new Keyframe[] {
                Keyframe.ofFloat(0.0f, 0),
                Keyframe.ofFloat(0.29f, 0),
                Keyframe.ofFloat(0.3f, 1),
                Keyframe.ofFloat(1.0f, 1)
        };
        /**
         * Twelve start delays, each Timeline.calculateTime(step, frame), listed out of order so
         * neighbouring entries start at scattered times. Any index into this array must stay below
         * 12.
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
        /**
         * Six delays for the ending set, all within step 0. The trailing comma is legal Java and
         * adds no element.
         */
        static final int[] DELAY_MS_END = new int[] {
                Timeline.calculateTime(0, 5),
                Timeline.calculateTime(0, 0x14),
                Timeline.calculateTime(0, 10),
                Timeline.calculateTime(0, 0x15),
                Timeline.calculateTime(0, 0),
                Timeline.calculateTime(0, 15),
        };

        /**
         * Converts the three dp points to px in place. The shower keyframe arrays were built from
         * these same objects, so they read dp before this call and px after it. Without the inited
         * check, a second call would scale the points again.
         */
        static final void init() {
            if (!inited) {
                POS_FROM.x = Timeline.dpToPx(POS_FROM.x);
                POS_FROM.y = Timeline.dpToPx(POS_FROM.y);
                POS_TO.x = Timeline.dpToPx(POS_TO.x);
                POS_TO.y = Timeline.dpToPx(POS_TO.y);
                POS_END.x = Timeline.dpToPx(POS_END.x);
                POS_END.y = Timeline.dpToPx(POS_END.y);
                // Set only after all six fields are converted.
                inited = true;
            }
        }
    }

    /**
     * Snow tables. Thirteen falling flakes get keyframes that init() computes from per-flake
     * delays, x positions, scales and rotations. A fixed cold-snow table is paired with three
     * delays and three anchors. End positions and scales serve three ending flakes.
     */
    static final class SnowProp {

        /**
         * Must equal the lengths of START_DELAY, X_POS, SCALE and ROTATE, all 13, because init()
         * indexes each of them with the same i.
         */
        static final int NUM_SNOWS = 13;
        /**
         * Matches the lengths of DELAY_M and COLD_ANCHOR, three entries each.
         */
        static final int NUM_COLD_SNOW = 3;
        /**
         * Matches SCALES_END and each end-position array, three entries each.
         */
        static final int NUM_ENDING = 3;

        /**
         * ANIM_DURATION is the denominator in fractionize(), so every per-flake key is a fraction
         * of this span. ENDING_DURATION uses integer division, which drops any remainder of the
         * division by 4.
         */
        static final int ANIM_DURATION = Timeline.calculateTime(9, 29);
        static final int ENDING_DURATION = ANIM_DURATION / 4;
        /**
         * SNOW_DURATION is one flake's whole fall from its start delay.
         */
        static final int SNOW_DURATION = Timeline.calculateDuration(0, 20, 3, 8);
        /**
         * Offset within a fall at which the flake becomes fully opaque and reaches its first
         * scale; KEY2_TIME below is where it starts fading out.
         */
        private static final int KEY1_TIME = Timeline.calculateDuration(0, 20, 1, 0);
        private static final int KEY2_TIME = Timeline.calculateDuration(0, 20, 2, 8);
        /**
         * Two {first scale, end scale} rows: 0.083 growing to 9/72 = 0.125, and 12/120 = 0.1
         * growing to 18/120 = 0.15.
         */
        private static final float[][] SCALE_VALUES = new float[][] { new float[] { 0.083f, 9f / 72f }, new float[] { 12f / 120f, 18f / 120f } };
        /**
         * Per-flake start delays ordered by step and frame. Until its delay, a flake stays hidden,
         * at zero scale and unrotated at its start point.
         */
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
         * Y_FROM and Y_TO bound the fall in dp; init() takes the difference of their px values as
         * the full vertical travel.
         */
        private static final float Y_FROM = 73.0f;
        private static final float Y_TO = 124.2f;
        /**
         * Horizontal start of each flake in dp. Indices 0, 1, 3, 6 and 8 are reused by the
         * end-position arrays below, so changing them moves those end points too.
         */
        private static final float[] X_POS = new float[] { 60.5f, 75.25f, 54.5f, 84.25f, 69.25f, 88.0f, 55.5f, 68.75f, 89.5f, 47.25f, 69.25f, 88.0f, 60.5f };
        /**
         * Negative, so x decreases over a full fall.
         */
        private static final float X_DIFF = -3.5f;
        /**
         * Each flake picks one of the two SCALE_VALUES rows. The rows are shared array objects, so
         * editing a row changes every flake that uses it.
         */
        private static final float[][] SCALE = new float[][] {
                SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1],
                SCALE_VALUES[1], SCALE_VALUES[1], SCALE_VALUES[0], SCALE_VALUES[1], SCALE_VALUES[1]
            };
        /**
         * End rotation of a full fall per flake; the sign alternates, so neighbouring flakes turn
         * opposite ways.
         */
        private static final float[] ROTATE = new float[] { 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f, -60f, 60f };

        /**
         * Filled by init() and null before it. The widths 3, 4, 3 and 5 match the number of keys
         * init() writes per flake for position, scale, rotation and opacity.
         */
        static final Keyframe[][] POSITIONS = new Keyframe[NUM_SNOWS][3];
        static final Keyframe[][] SCALES = new Keyframe[NUM_SNOWS][4];
        static final Keyframe[][] ROTATIONS = new Keyframe[NUM_SNOWS][3];
        static final Keyframe[][] OPACITIES = new Keyframe[NUM_SNOWS][5];

        /**
         * Ending opacity: a single fade from 0 to 1 over the whole ending animation.
         */
        static final Keyframe[] OPACITIES_END = new Keyframe[] { Keyframe.ofFloat(0.0f, 0.f), Keyframe.ofFloat(1.0f, 1.f) };
        /**
         * One scale per ending flake, in the same order as the end-position arrays.
         */
        static final float[] SCALES_END = new float[] { 0.18f, 0.25f, 0.23f };
        /**
         * End points in dp, whose x comes from X_POS at class load; the y values are literals, not
         * derived from Y_FROM or Y_TO. init() converts them to px.
         */
        static final PointF[] POSITIONS_END = new PointF[] {
                new PointF(X_POS[1], 100.6f),
                new PointF(X_POS[0], 84.6f),
                new PointF(X_POS[3], 86.6f)
        };
        /**
         * Shifts X_POS[1] left by 3 dp, 75.25 - 3 = 72.25; POSITIONS_RAIN_MIXED_END[1] uses the
         * same shift.
         */
        static final PointF[] POSITIONS_SNOW_MIXED_END = new PointF[] {
                new PointF(X_POS[1] - 3f, 100.6f),
                new PointF(X_POS[6], 84.6f),
                new PointF(X_POS[8], 86.6f)
        };
        static final PointF[] POSITIONS_RAIN_MIXED_END = new PointF[] {
                new PointF(X_POS[6], 102.6f),
                new PointF(X_POS[1] - 3f, 86.6f),
                new PointF(X_POS[8], 102.6f)
        };

        // Cold snow
        private static final int COLD_SNOW_DURATION = Timeline.calculateTime(10, 0);

        /**
         * Offsets in dp, one per cold flake, like the three DELAY_M entries. init() rewrites the
         * fields of these PointF objects, not the array slots.
         */
        static PointF[] COLD_ANCHOR = new PointF[] {
                new PointF(14.5f, -18f),
                new PointF(-12f, -2f),
                new PointF(-22.5f, -25.f)
        };

        /**
         * Three falls stored as start/end pairs [0]->[1], [2]->[3] and [4]->[5]. Each drops 58.5
         * dp (60.25 to 118.75, 59.75 to 118.25, 58.25 to 116.75), with x shifting slightly from
         * fall to fall.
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
         * COLD_SNOW_DURATION must stay declared above this array. Static fields initialize in text
         * order and the duration comes from a method call, so a later declaration would leave it 0
         * here, and fractionizeColdTime would return non-finite fractions. Each fall runs to its
         * end point, holds until frame 29 of that step, then jumps to the next start by the next
         * step. The last fall holds from (8,10) to the end.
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
         * Scale grows from 0 over 20 frames, holds while falling, and is back to 0 at each restart
         * key, (3,0) and (6,0), when the next fall begins. The third fall's size, 0.116, is held
         * to the end.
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
        /**
         * One half turn spread over the whole cold-snow span.
         */
        static final Keyframe[] ROTATIONS_M = new Keyframe[] {
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, 180f)
        };
        /**
         * Each fall fades out near the end of its travel and stays hidden while POSITIONS_M holds,
         * then is opaque again at the restart key. For example: 1 at (1,20), 0 at (2,10) and
         * (2,29), 1 at (3,0).
         */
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

        /**
         * Three start delays, one per cold flake, so flakes sharing these tables run offset in
         * time.
         */
        static final int[] DELAY_M = new int[] {
                Timeline.calculateTime(0, 0x12),
                Timeline.calculateTime(1, 0x14),
                Timeline.calculateTime(2, 0x16)
        };

        private static boolean inited = false;

        /**
         * Turns a time into a fraction of ANIM_DURATION. The float cast keeps the division from
         * being integer division, which would give 0 for any time below the duration. The result
         * exceeds 1 when time passes ANIM_DURATION.
         */
        private static float fractionize(int time) {
            return time / (float) ANIM_DURATION;
        }

        /**
         * Same idea against COLD_SNOW_DURATION, taking a step and frame through
         * Timeline.calculateTime; (10, 0) yields exactly 1 because it matches the duration's own
         * arguments.
         */
        private static float fractionizeColdTime(int step, int frame) {
            return Timeline.calculateTime(step, frame) / (float) COLD_SNOW_DURATION;
        }

        /**
         * Builds every falling flake's keyframes and converts all dp points to px. The cold-snow
         * keyframes are not rebuilt; they were made from COLD_XY's own PointF objects, which are
         * converted in place below.
         */
        static final void init() {
            if (!inited) {
                // Converted once, outside the loop; y_diff is the full fall in px.
                final float y_from = Timeline.dpToPx(Y_FROM);
                final float y_diff = Timeline.dpToPx(Y_TO) - y_from;
                final float x_diff = Timeline.dpToPx(X_DIFF);
                for (int i = 0; i < NUM_SNOWS; ++i) {
                    // Timeline
                    final int delay = START_DELAY[i];
                    // time0 is when the flake appears, time1 when it is opaque at its first scale,
                    // time2 when it starts to fade, and time3 when its fall ends.
                    final float time0 = fractionize(delay);
                    final float time1 = fractionize(KEY1_TIME + delay);
                    final float time2 = fractionize(KEY2_TIME + delay);
                    // Clamped so a late flake's last key stays at fraction 1.
                    final float time3 = Math.min(1f, fractionize(SNOW_DURATION + delay));
                    // When the fall is cut off, ratio is the part of SNOW_DURATION that fits
                    // before ANIM_DURATION ends, and the end position, scale and rotation are
                    // multiplied by it. Example: if the delay leaves 3/4 of SNOW_DURATION, ratio =
                    // 0.75 and the flake falls 75% of y_diff and drifts 75% of x_diff. A fall that
                    // ends exactly at ANIM_DURATION also clamps, but its ratio comes out as 1.
                    final float ratio = time3 == 1f ? ((ANIM_DURATION - delay) / (float) SNOW_DURATION) : 1f;

                    // Position
                    final float x = Timeline.dpToPx(X_POS[i]);
                    // The first two keys hold the start point from 0 to time0, so the flake stays
                    // put until its delay; the third key moves it to the shortened or full end
                    // point.
                    POSITIONS[i][0] = Keyframe.ofObject(0f, new PointF(x, y_from));
                    POSITIONS[i][1] = Keyframe.ofObject(time0, new PointF(x, y_from));
                    POSITIONS[i][2] = Keyframe.ofObject(time3, new PointF(x + x_diff * ratio, y_from + y_diff * ratio));

                    // Scale
                    SCALES[i][0] = Keyframe.ofFloat(0f, 0f);
                    // Scale is 0 until time0, reaches SCALE[i][0] at time1 and ends at SCALE[i][1]
                    // times ratio at time3.
                    SCALES[i][1] = Keyframe.ofFloat(time0, 0f);
                    SCALES[i][2] = Keyframe.ofFloat(time1, SCALE[i][0]);
                    SCALES[i][3] = Keyframe.ofFloat(time3, SCALE[i][1] * ratio);

                    // Rotations
                    ROTATIONS[i][0] = Keyframe.ofFloat(0f, 0f);
                    // Rotation starts only after the delay and ends at ROTATE[i] times ratio.
                    ROTATIONS[i][1] = Keyframe.ofFloat(time0, 0f);
                    ROTATIONS[i][2] = Keyframe.ofFloat(time3, ROTATE[i] * ratio);

                    // Opacities
                    OPACITIES[i][0] = Keyframe.ofFloat(0f, 0f);
                    // Hidden until time0, fully opaque from time1 to time2, back to 0 at time3.
                    OPACITIES[i][1] = Keyframe.ofFloat(time0, 0f);
                    OPACITIES[i][2] = Keyframe.ofFloat(time1, 1f);
                    OPACITIES[i][3] = Keyframe.ofFloat(time2, 1f);
                    OPACITIES[i][4] = Keyframe.ofFloat(time3, 0f);
                }

                // The end points are distinct PointF objects, separate from X_POS, so they need
                // their own conversion.
                int count = POSITIONS_END.length;
                for (int i = 0; i < count; ++i) {
                    POSITIONS_END[i].x = Timeline.dpToPx(POSITIONS_END[i].x);
                    POSITIONS_END[i].y = Timeline.dpToPx(POSITIONS_END[i].y);
                }

                // One loop converts both mixed-end arrays, so those two arrays must keep the same
                // length.
                count = POSITIONS_RAIN_MIXED_END.length;
                for (int i = 0; i < count; ++i) {
                    POSITIONS_RAIN_MIXED_END[i].x = Timeline.dpToPx(POSITIONS_RAIN_MIXED_END[i].x);
                    POSITIONS_RAIN_MIXED_END[i].y = Timeline.dpToPx(POSITIONS_RAIN_MIXED_END[i].y);

                    POSITIONS_SNOW_MIXED_END[i].x = Timeline.dpToPx(POSITIONS_SNOW_MIXED_END[i].x);
                    POSITIONS_SNOW_MIXED_END[i].y = Timeline.dpToPx(POSITIONS_SNOW_MIXED_END[i].y);
                }

                // Anchors and cold-snow points are converted in place like the rest.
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

                // Set only after every table is built and every point converted.
                inited = true;
            }
        }
    }

    /**
     * Tables for three lightning bolts, M, S1 and S2. Each bolt steps through its own list of dp
     * points a few frames at a time while its opacity flickers between 0 and 1. init() converts
     * the points to px.
     */
    static final class ThunderProp {

        /**
         * Row indices into POSITIONS: M is 0, S1 is 1, S2 is 2.
         */
        static final int M_INDEX = 0;
        static final int S1_INDEX = M_INDEX + 1;
        static final int S2_INDEX = S1_INDEX + 1;

        /**
         * Points per bolt in dp: M has 14, S1 has 6, S2 has 7. The keyframe tables index within
         * these counts, so shortening a row means editing the matching table too.
         */
        static final PointF[][] POSITIONS = new PointF[][] {
                // M
                {
                        new PointF(63.3f, 94.85f),
                        new PointF(63.85f, 94.95f),
                        new PointF(66.15f, 93.35f),
                        new PointF(65.1f, 94.3f),
                        new PointF(64.75f, 93.9f),
                        new PointF(64.75f, 93.75f),
                        new PointF(66.55f, 94.55f),
                        new PointF(65.05f, 95.55f),
                        new PointF(64.05f, 95.35f),
                        new PointF(65f, 95f),
                        new PointF(64.2f, 96.4f),
                        new PointF(62.75f, 96.3f),
                        new PointF(66.75f, 91.65f),
                        new PointF(61.1f, 95.2f)
                },

                // S1
                {
                        new PointF(38.8f, 93.45f),
                        new PointF(39.75f, 93.15f),
                        new PointF(38.95f, 94.55f),
                        new PointF(37.5f, 94.4f),
                        new PointF(35.85f, 93.35f),
                        new PointF(41.5f, 89.8f)
                },

                // S2
                {
                        new PointF(90.2f, 92.65f),
                        new PointF(90.05f, 91.6f),
                        new PointF(91f, 91.25f),
                        new PointF(88.75f, 92.55f),
                        new PointF(92.75f, 92.4f),
                        new PointF(93.85f, 92.95f),
                        new PointF(92.35f, 87.7f)
                }
        };

        /**
         * S1 walks its six points in order in five flashes, at steps 1, 2, 4, 5 and 7, and holds
         * point 5 between flashes. The move back from point 5 to point 0 lies between a
         * normalizePreTime key and the normalizeTime key at the same step and frame.
         */
        static final Keyframe[] S1_POSITIONS = new Keyframe[] {
                Keyframe.ofObject(0f, POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 5), POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 6), POSITIONS[S1_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 7), POSITIONS[S1_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 9), POSITIONS[S1_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 10), POSITIONS[S1_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0xb), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizePreTime(2, 0xb), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0xb), POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0xc), POSITIONS[S1_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0xd), POSITIONS[S1_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0xf), POSITIONS[S1_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0x10), POSITIONS[S1_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(2, 0x11), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizePreTime(4, 2), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 2), POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 3), POSITIONS[S1_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 4), POSITIONS[S1_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 6), POSITIONS[S1_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 7), POSITIONS[S1_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 8), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizePreTime(5, 0xb), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0xb), POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0xc), POSITIONS[S1_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0xd), POSITIONS[S1_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0xf), POSITIONS[S1_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x10), POSITIONS[S1_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x11), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizePreTime(7, 8), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 8), POSITIONS[S1_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 9), POSITIONS[S1_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0xa), POSITIONS[S1_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0xc), POSITIONS[S1_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0xd), POSITIONS[S1_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0xe), POSITIONS[S1_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(8, 0), POSITIONS[S1_INDEX][5])
        };
        /**
         * Flickers within each flash. First flash: 0 up to pre-time (1,4), 1 at (1,5) and (1,6), 0
         * at (1,7), 1 at (1,9), 0 at (1,10). It then stays 0 until (2,10).
         */
        static final Keyframe[] S1_OPACITIES = new Keyframe[] {
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(1, 4), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 5), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 6), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 7), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 9), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 0xb), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 0xc), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 0xd), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 0xf), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(2, 0x10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x15), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x16), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x17), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x19), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x1a), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x1b), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0xb), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0xc), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0xe), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0xf), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0xb), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0xc), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0xe), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0xf), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0x10), 0f)
        };

        /**
         * M runs points 0 to 7 in some flashes and points 8 to 13 in others, holding the last
         * point of a run until a pre-time key. The final run reaches points 8 and 9 at (7,0x1c)
         * and (7,0x1d), then point 12 at the last key.
         */
        static final Keyframe[] M_POSITIONS = new Keyframe[] {
                Keyframe.ofObject(0f, POSITIONS[M_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 10), POSITIONS[M_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0xb), POSITIONS[M_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 13), POSITIONS[M_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 14), POSITIONS[M_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0x10), POSITIONS[M_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0x11), POSITIONS[M_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0x12), POSITIONS[M_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 20), POSITIONS[M_INDEX][7]),
                Keyframe.ofObject(Dripping.normalizePreTime(3, 8), POSITIONS[M_INDEX][7]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 8), POSITIONS[M_INDEX][8]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 9), POSITIONS[M_INDEX][9]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 10), POSITIONS[M_INDEX][10]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0xc), POSITIONS[M_INDEX][11]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0xd), POSITIONS[M_INDEX][12]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0xe), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizePreTime(4, 3), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 3), POSITIONS[M_INDEX][8]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 4), POSITIONS[M_INDEX][9]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 5), POSITIONS[M_INDEX][10]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 7), POSITIONS[M_INDEX][11]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 8), POSITIONS[M_INDEX][12]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 9), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizePreTime(5, 0x10), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x10), POSITIONS[M_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x11), POSITIONS[M_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x12), POSITIONS[M_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 20), POSITIONS[M_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x15), POSITIONS[M_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x17), POSITIONS[M_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x19), POSITIONS[M_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x1b), POSITIONS[M_INDEX][7]),
                Keyframe.ofObject(Dripping.normalizePreTime(7, 3), POSITIONS[M_INDEX][7]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 3), POSITIONS[M_INDEX][8]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 4), POSITIONS[M_INDEX][9]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 5), POSITIONS[M_INDEX][10]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 7), POSITIONS[M_INDEX][11]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 8), POSITIONS[M_INDEX][12]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 9), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizePreTime(7, 0x1c), POSITIONS[M_INDEX][13]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0x1c), POSITIONS[M_INDEX][8]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0x1d), POSITIONS[M_INDEX][9]),
                Keyframe.ofObject(Dripping.normalizeTime(8, 0), POSITIONS[M_INDEX][12])
        };
        /**
         * Alternates 1 and 0 on the same frames as the M_POSITIONS keys, so every other point
         * shows as a separate flash. The final key is 1 at normalizeTime(8, 0).
         */
        static final Keyframe[] M_OPACITIES = new Keyframe[] {
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 9), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 10), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0xb), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 13), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 14), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0x10), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0x11), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0x12), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 20), 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(3, 8), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 8), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 9), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 10), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0xc), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0xd), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0xe), 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(4, 3), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 3), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 4), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 5), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 7), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 8), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 9), 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(5, 0x10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x10), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x11), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x12), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 20), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x15), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x17), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x19), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x1b), 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(7, 3), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 3), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 4), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 5), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 7), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 8), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 9), 0f),
                Keyframe.ofFloat(Dripping.normalizePreTime(7, 0x1c), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0x1c), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0x1d), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(8, 0), 1f)
        };

        /**
         * As in S1 and M, the pre-time key holds the last point, 6, between flashes, and the
         * normalizeTime key after it snaps the bolt back to point 0.
         */
        static final Keyframe[] S2_POSITIONS = new Keyframe[] {
                Keyframe.ofObject(0f, POSITIONS[S2_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 8), POSITIONS[S2_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 10), POSITIONS[S2_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0xb), POSITIONS[S2_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 13), POSITIONS[S2_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 15), POSITIONS[S2_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0x11), POSITIONS[S2_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(1, 0x13), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizePreTime(3, 0x19), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0x19), POSITIONS[S2_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0x1b), POSITIONS[S2_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(3, 0x1c), POSITIONS[S2_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 0), POSITIONS[S2_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 2), POSITIONS[S2_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 4), POSITIONS[S2_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(4, 6), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizePreTime(5, 0x10), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x10), POSITIONS[S2_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x12), POSITIONS[S2_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x13), POSITIONS[S2_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x15), POSITIONS[S2_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x17), POSITIONS[S2_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x19), POSITIONS[S2_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(5, 0x1b), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizePreTime(7, 11), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 11), POSITIONS[S2_INDEX][0]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 13), POSITIONS[S2_INDEX][1]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 14), POSITIONS[S2_INDEX][2]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0x10), POSITIONS[S2_INDEX][3]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0x12), POSITIONS[S2_INDEX][4]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 20), POSITIONS[S2_INDEX][5]),
                Keyframe.ofObject(Dripping.normalizeTime(7, 0x16), POSITIONS[S2_INDEX][6]),
                Keyframe.ofObject(Dripping.normalizeTime(8, 0), POSITIONS[S2_INDEX][6])
        };
        /**
         * First flash: 0 until (1,7), then 1 and 0 alternating on the frames where S2_POSITIONS
         * moves, ending at 0 at (1,0x11). The table's last key is 0 at normalizeTime(7, 20).
         */
        static final Keyframe[] S2_OPACITIES = new Keyframe[] {
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 7), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 8), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0xb), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 13), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 15), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(1, 0x11), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0xe), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0xf), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(3, 0x11), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 0x12), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 20), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 0x16), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(4, 0x18), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0xf), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x10), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x12), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x13), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x15), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x17), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(5, 0x19), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0xb), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 13), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 14), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0x10), 0f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 0x12), 1f),
                Keyframe.ofFloat(Dripping.normalizeTime(7, 20), 0f)
        };

        /**
         * Static, like the other classes' flags, so the conversion below happens only once per
         * process.
         */
        private static boolean inited = false;

        /**
         * Walks every row of POSITIONS whatever its length and converts each point in place. The
         * bolt keyframe tables were built from these same objects, and keys that reuse a point,
         * such as S1's point 5 held between flashes, share one object, so each point is converted
         * once.
         */
        static final void init() {
            if (!inited) {
                final int count_g1 = POSITIONS.length;
                for (int i = 0; i < count_g1; ++i) {
                    final int count_g2 = POSITIONS[i].length;
                    for (int j = 0; j < count_g2; ++j) {
                        final PointF p = POSITIONS[i][j];
                        p.x = Timeline.dpToPx(p.x);
                        p.y = Timeline.dpToPx(p.y);
                    }
                }

                // Set only after every row is converted.
                inited = true;
            }
        }

    }

}
