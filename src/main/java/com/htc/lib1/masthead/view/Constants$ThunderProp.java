package com.htc.lib1.masthead.view;

import android.animation.Keyframe;
import android.graphics.PointF;

final class Constants$ThunderProp {

    /**
     * Indexes into POSITIONS. The S1 and S2 indexes follow M, so reordering the groups in
     * POSITIONS changes the meaning of these indexes.
     */
    static final int M_INDEX = 0;
    static final int S1_INDEX = M_INDEX + 1;
    static final int S2_INDEX = S1_INDEX + 1;

    /**
     * Dp coordinates for each bolt group. The keyframe arrays below refer to these same PointF
     * objects, so init() converting them in place moves every keyframe too.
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
     * The bolt steps through points 0 to 5 and then holds at 5. A normalizePreTime key followed by
     * a normalizeTime key for the same moment snaps it back to point 0 with no visible slide, so
     * each flash starts from its first point.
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
     * Opacity switches between 0 and 1 one frame apart, which gives the flicker. The keys have to
     * stay in time order. The flashes here at step 3 and frames 0x15 to 0x1b fall while
     * S1_POSITIONS holds point 5, so the bolt flickers in place there.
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
     * The first flash uses points 0 to 7. Later flashes jump to point 8 and run 8 to 13, and the
     * step 5 flash goes back to 0 to 7. The final key at step 8 ends on point 12, not on a held
     * point.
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
     * Opacity turns on at each position key and off at the next one, so each segment of the bolt
     * shows for about one frame. The last key is 1 at step 8, so the loop ends with the bolt
     * visible.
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
     * The flicker times do not all line up with S2_POSITIONS; for example, the flashes at step 4,
     * frames 0x12 to 0x18, happen while the bolt sits on point 6.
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

    private static boolean inited = false;

    /**
     * Converts every bolt point from dp to pixels once. Running it again would scale them twice,
     * which is why the inited flag guards it.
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

            inited = true;
        }
    }

}
