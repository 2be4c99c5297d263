/*
 * Builds a weather timeline of 14 stacked bitmap rows that slide in from the left, drift, then
 * slide out to the right. ensurePositions fills the shared static row positions once, in pixels,
 * and makeContent, makeIntro and makeOutro all read that table. Each row is a floating layer
 * holding one sprite. The intro animates each row's X, alpha and time, and the outro animates X
 * and alpha with delays staggered row by row.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.R$drawable;

/**
 * Build up Tornado animation timeline for {@link Masthead}
 */
class Tornado extends Weather {

    /**
     * Row count; RES, INTRO_DELAYS_MS, sFloatingXs and sFloatingPhaseXs each hold exactly this
     * many entries, indexed by row.
     */
    private static final int NUM_RES = 14;
    /**
     * INTRO_POS, LOOP_POS and OUTRO_POS are the column indices into each sPositions row.
     */
    private static final int INTRO_POS = 0;
    private static final int LOOP_POS = 1;
    private static final int OUTRO_POS = 2;
    private static final float INTRO_MOVE_X = 124;
    private static final float OUTRO_MOVE_X = 113.5f;
    private static final float DIFF_Y = 5.5f;
    private static final int[] RES = {
            R$drawable.tornado_01_code,
            R$drawable.tornado_02_code,
            R$drawable.tornado_03_code,
            R$drawable.tornado_04_code,
            R$drawable.tornado_05_code,
            R$drawable.tornado_06_code,
            R$drawable.tornado_07_code,
            R$drawable.tornado_08_code,
            R$drawable.tornado_09_code,
            R$drawable.tornado_10_code,
            R$drawable.tornado_11_code,
            R$drawable.tornado_12_code,
            R$drawable.tornado_13_code,
            R$drawable.tornado_14_code
    };

    /**
     * Start delays for each row's intro X and alpha animators, at about 33.37 ms a frame: rows 0
     * to 3 get 133 ms, row 4 gets 100 ms, rows 5 and 6 get 67 ms, and the rest get none.
     */
    private static int[] INTRO_DELAYS_MS = {
            Timeline.calculateTime(0, 4),
            Timeline.calculateTime(0, 4),
            Timeline.calculateTime(0, 4),
            Timeline.calculateTime(0, 4),
            Timeline.calculateTime(0, 3),
            Timeline.calculateTime(0, 2),
            Timeline.calculateTime(0, 2),
            0, 0, 0, 0, 0, 0, 0,
    };

    /**
     * Given in dp here, then overwritten in place with pixels by the first ensurePositions call.
     */
    private static PointF sFloatingAnchor = new PointF(66.5f, 25);
    private static float[] sFloatingXs = {
            6,
            6.5f,
            7,
            7.5f,
            8,
            8.5f,
            9,
            9.5f,
            10,
            10.5f,
            11,
            11.5f,
            12,
            12.5f,
    };
    private static float[] sFloatingPhaseXs = {
            -2.6f,
            -2.4f,
            -2.2f,
            -2f,
            -1.8f,
            -1.6f,
            -1.4f,
            -1.2f,
            -1f,
            -0.8f,
            -0.6f,
            -0.4f,
            -0.2f,
            0f,
    };
    /**
     * 25 frames rounds to 834 ms. OUTRO_DEALY is one frame, 33 ms. LOOP_DURATION is 9400 ms for 9
     * s 12 frames, minus 834 ms, which gives 8566 ms.
     */
    private static final int INTRO_DURATION = Timeline.calculateTime(0, 25);
    private static final int OUTRO_DEALY = Timeline.calculateTime(0,1);
    private static final int LOOP_DURATION = Timeline.calculateTime(9, 12) - INTRO_DURATION;

    /**
     * Filled only by ensurePositions, as [row][INTRO_POS, LOOP_POS, OUTRO_POS], in pixels.
     */
    static PointF[][] sPositions;

    public Tornado(Context context) {
        super(context);

        // Called before init, because init builds the content and animations, which read
        // sPositions.
        ensurePositions();
        init(context.getResources());
    }

    private static void ensurePositions() {
        // The null check makes the in-place dp-to-pixel conversion run once; a second pass would
        // scale the anchor and sFloatingXs twice.
        if (sPositions == null) {
            sFloatingAnchor.x = dpToPx(sFloatingAnchor.x);
            sFloatingAnchor.y = dpToPx(sFloatingAnchor.y);

            sPositions = new PointF[NUM_RES][3];

            float introX = dpToPx(-INTRO_MOVE_X);
            float outroX = dpToPx(OUTRO_MOVE_X);
            float tmpDiffY = dpToPx(DIFF_Y);
            float curY = 0;
            // Rows step down by 5.5 dp, so row 2 sits at 11 dp. Every row starts 124 dp left of
            // its loop X of 0 and ends 113.5 dp to the right.
            for (int i=0; i < NUM_RES; ++i, curY+=tmpDiffY) {
                sPositions[i][INTRO_POS] = new PointF(introX, curY);
                sPositions[i][LOOP_POS] = new PointF(0, curY);
                sPositions[i][OUTRO_POS] = new PointF(outroX, curY);

                sFloatingXs[i] = dpToPx(sFloatingXs[i]);
            }
        }
    }

    @Override
    public Layer.Group makeContent(Resources res) {
        Layer.Group group = new Layer.Group();

        for (int i=0; i < NUM_RES; ++i) {
            // The phase value is passed unconverted, unlike the anchor and the X value.
            Weather.Floating floatLayer = new Weather.Floating(sFloatingAnchor, sFloatingXs[i], 0, sFloatingPhaseXs[i], 0);

            // default init position
            floatLayer.setX(sPositions[i][INTRO_POS].x)
                    .setY(sPositions[i][INTRO_POS].y)
                    .setAlpha(0);

            final BitmapDrawable d = new BitmapDrawable(res, BitmapFactory.decodeResource(res, RES[i]));
            d.setGravity(Gravity.CENTER);
            Layer.Sprite sprite = new Layer.Sprite(d);
            floatLayer.addChild(sprite);


            group.addChild(floatLayer);
        }

        return group;
    }

    @Override
    protected Animator makeIntro(final Layer.Group control) {
        final Animator[] anims = new Animator[1+NUM_RES*3];
        // Index 0 holds a Y animator for the first row, so each row's three animators start at
        // index 1 + 3 × row.
        anims[0] = ObjectAnimator.ofFloat(control.getChildAt(0), "Y", sPositions[0][INTRO_POS].y);

        final DecelerateInterpolator Y_CURVE = new DecelerateInterpolator();
        final LinearInterpolator LINEAR_CURVE = new LinearInterpolator();
        for (int i=0, j=1; i < NUM_RES; ++i, j+=3) {
            Layer layer = control.getChildAt(i);
            float introX = sPositions[i][INTRO_POS].x;
            float loopX = sPositions[i][LOOP_POS].x;
            int delayMs = INTRO_DELAYS_MS[i];

            anims[j] = ObjectAnimator.ofFloat(layer, "X", introX, loopX);
            anims[j].setDuration(INTRO_DURATION);
            anims[j].setStartDelay(delayMs);
            anims[j].setInterpolator(Y_CURVE);

            // Runs the layer's Time property from 0 to 8.566 over 8566 ms, one unit per second,
            // with no start delay.
            anims[j+1] = ObjectAnimator.ofFloat(layer, "Time", 0, LOOP_DURATION / 1000f);
            anims[j+1].setDuration(LOOP_DURATION);
            anims[j+1].setInterpolator(LINEAR_CURVE);

            anims[j+2] = ObjectAnimator.ofFloat(layer, "Alpha", 0, 1);
            anims[j+2].setDuration(INTRO_DURATION);
            anims[j+2].setStartDelay(delayMs);
            anims[j+2].setInterpolator(Y_CURVE);
        }

        AnimatorSet intro = new AnimatorSet();
        intro.playTogether(anims);
        intro.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator a) {
                super.onAnimationStart(a);

                // Puts every row back at its intro spot, hidden, so rows whose animators are still
                // in their start delay don't show wherever the last run left them.
                Layer.Group g = getControl();
                for (int i=0; i < NUM_RES; ++i) {
                    PointF pt = sPositions[i][INTRO_POS];
                    Layer l = g.getChildAt(i);
                    if (l != null)
                        l.setX(pt.x).setY(pt.y).setAlpha(0);
                }
            }
        });

        return intro;
    }

    @Override
    protected Animator makeIntroResume(Layer.Group control) {
        return null;
    }

    @Override
    protected Animator makeLoop(Layer.Group control) {
        return null;
    }

    @Override
    protected Animator makeLoopResume(Layer.Group control) {
        return null;
    }

    @Override
    protected Animator makeOutro(final Layer.Group control) {
        // Outro entries are one Y animator at index 0, then X and alpha pairs for each row: 1 + 14
        // × 2 = 29 entries.
        final Animator[] anims = new Animator[1+NUM_RES*2];
        anims[0] = ObjectAnimator.ofFloat(control.getChildAt(0), "Y", sPositions[0][INTRO_POS].y);

        // Row 0 waits 13 × 33 = 429 ms and each later row waits 33 ms less, so row 13 leaves
        // first, with no delay.
        int delay = OUTRO_DEALY*13;
        int j = 1;
        for (int i=0; i < NUM_RES; delay-=OUTRO_DEALY, ++i) {
            Layer layer = control.getChildAt(i);

            anims[j] = ObjectAnimator.ofFloat(layer, "X", sPositions[i][LOOP_POS].x, sPositions[i][OUTRO_POS].x);
            anims[j].setDuration(INTRO_DURATION);
            anims[j].setStartDelay(delay);
            ++j;

            anims[j] = ObjectAnimator.ofFloat(layer, "Alpha", 1, 0);
            anims[j].setDuration(INTRO_DURATION);
            anims[j].setStartDelay(delay);
            ++j;
        }

        AnimatorSet outro = new AnimatorSet();
        outro.playTogether(anims);
        // On an AnimatorSet this interpolator is applied to every child animator.
        outro.setInterpolator(new DecelerateInterpolator());

        return outro;
    }

    @Override
    protected Animator makeOutroResume(Layer.Group control) {
        return null;
    }
}
