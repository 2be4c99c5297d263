/*
 * Builds a sand or dust animation from 25 sprites, one at the center and eight on each of three
 * rings. Their points are computed once into a static table that gives each sprite an intro, a
 * loop and an outro point, the intro and outro points being the loop point shifted 50 dp left and
 * right. makeContent places every sprite at its intro point, invisible. The intro slides and fades
 * them in one by one in reverse ANIM_INDICES order, the loop dims randomly picked sprites, and the
 * outro slides and fades them out in ANIM_INDICES order.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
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
import com.htc.lib1.masthead.view.Layer.Group;
import com.htc.lib1.masthead.view.Layer.Sprite;

/**
 * Sand or Dust <p/>
 * <p/>
 * <b>Intro</b> - Points fade in one after another while moving from the left position to the loop position. <br/>
 * <b>Intro (Resume)</b> - X <br/>
 * <b>Loop</b> - Randomly flicker points from 1.0 to 0.3 then back to 1.0. <br/>
 * <b>Loop (Resume)</b> - X <br/>
 * <b>Outro</b> - Points fade out one after another while moving from the loop position to the right position. <br/>
 * <b>Outro (Resume)</b> - X
 *
 */
class SandDust extends Weather {
    /**
     * Points per ring, so the position table holds 1 + 3 × 8 = 25 rows, one for each sprite
     * makeContent creates.
     */
    private static final int NUM_ELEMENTS = 8;

    /**
     * Keyframes of each loop flicker, which goes from 1.0 down to 0.3 and back up to 1.0.
     */
    private static final float OPACITY_HIGH = 1.0f;
    private static final float OPACITY_LOW = 0.3f;

    /**
     * Horizontal travel in dp between a sprite's intro, loop and outro points; dpToPx converts it
     * when the table is built.
     */
    private static final float MOVE_X = 50.0f;
    /**
     * Column indices into each sPositions row: 0 is the intro point, 1 the loop point and 2 the
     * outro point.
     */
    private static final int LOOP_POS = 1;
    private static final int OUTRO_POS = 2;
    private static final int INTRO_POS = LOOP_POS - 1;

    /**
     * Length of one loop flicker, from 1.0 down to 0.3 and back up.
     */
    private static final int OPACITY_DURATION = Timeline.calculateTime(1, 0);

    /**
     * Start gap between successive sprites in the intro and outro; the loop spaces its flickers
     * twice this far apart.
     */
    private static final int DELAY_MS = Timeline.calculateTime(0, 2);

    /**
     * Ordered by TYPE_L..TYPE_XS; the constructor picks this table or DUST_RES.
     */
    private static final int SAND_RES[] = new int[] {
        R$drawable.sand_l_code, R$drawable.sand_m_code, R$drawable.sand_s_code, R$drawable.sand_xs_code
    };

    private static final int DUST_RES[] = new int[] {
        R$drawable.dust_l_code, R$drawable.dust_m_code, R$drawable.dust_s_code, R$drawable.dust_xs_code
    };

    // L M S XS
    private static final int TYPE_L = 0;
    private static final int TYPE_M = 1;
    private static final int TYPE_S = 2;
    private static final int TYPE_XS = 3;

    /**
     * Built lazily and shared by all instances. Row 0 is the center, rows 1–8 the inner ring, 9–16
     * the middle ring and 17–24 the outer ring, and row r is also the index of the r-th child
     * makeContent adds.
     */
    private static PointF sPositions[][] = null;

    /**
     * SAND_RES or DUST_RES; makeContent takes one bitmap per size from it.
     */
    private final int mResIds[];

    /**
     * Order in which sprites move; it holds each child index 0–24 exactly once. The outro reads it
     * front to back (22 first) and the intro back to front (19 first).
     */
    private static final int ANIM_INDICES[] = new int[] {
    // @formatter:off
        /* 1*/ 22, 13, 23,
        /* 2*/ 15, 8, 24,
        /* 3*/ 7, 21, 14,
        /* 4*/ 1, 6, 5,
        /* 5*/ 16, 0, 17,
        /* 6*/ 2, 4, 12,
        /* 7*/ 9, 3, 20,
        /* 8*/ 10, 11, 18,
              19
        // @formatter:on
    };

    /**
     * Fills sPositions on the first call only; every later call returns at once.
     */
    private static void ensurePositions() {
        if (sPositions != null) {
            return;
        }

        // [index][3]
        // index 0 - the center point, 1~24 - points on three circles
        // [0~2] - intro, loop and outro position of each point
        int posY = 0;
        sPositions = new PointF[1 + NUM_ELEMENTS + NUM_ELEMENTS + NUM_ELEMENTS][3];
        // Center of the whole pattern, (66, 66) dp.
        final float TRIO_CENTER_X = dpToPx(66.0f);
        final float TRIO_CENTER_Y = dpToPx(66.0f);
        final float TRIO_CENTER_DISTANCE_X = dpToPx(MOVE_X);
        // Center sprite: intro point 50 dp left of (66, 66) dp, loop point on it, outro point 50
        // dp right of it.
        sPositions[0] = new PointF[] {
                new PointF(TRIO_CENTER_X - TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y),
                new PointF(TRIO_CENTER_X, TRIO_CENTER_Y),
                new PointF(TRIO_CENTER_X + TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y),
        };

        posY = 1;
        float theta = 0;
        // Eight steps of π/4 go once round a ring, starting at angle 0, directly right of the
        // center.
        final float ANGLE_PER_STEP = (float) Math.PI / 4;
        final float RADIUS_1 = dpToPx(16.0f);
        final float RADIUS_2 = dpToPx(27.0f);
        final float RADIUS_3 = dpToPx(35.0f);
        float offX = 0;
        float offY = 0;

        for (int i = 0; i < NUM_ELEMENTS; i++, posY++) {
            // Inner ring, 16 dp: at theta 0 the loop point is (82, 66) dp, and at π/2 it is (66,
            // 82) dp.
            offX = (float) Math.cos(theta) * RADIUS_1;
            offY = (float) Math.sin(theta) * RADIUS_1;
            sPositions[posY] = new PointF[] {
                    new PointF(TRIO_CENTER_X + offX - TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX + TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
            };

            theta += ANGLE_PER_STEP;
        }

        // The middle ring starts half a step (22.5 degrees) round, so its points fall between the
        // angles used by the inner and outer rings, which both start at 0.
        theta = ANGLE_PER_STEP / 2;
        for (int i = 0; i < NUM_ELEMENTS; i++, posY++) {
            offX = (float) Math.cos(theta) * RADIUS_2;
            offY = (float) Math.sin(theta) * RADIUS_2;
            sPositions[posY] = new PointF[] {
                    new PointF(TRIO_CENTER_X + offX - TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX + TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
            };

            theta += ANGLE_PER_STEP;
        }

        // Outer ring, 35 dp, at the same angles as the inner ring.
        theta = 0;
        for (int i = 0; i < NUM_ELEMENTS; i++, posY++) {
            offX = (float) Math.cos(theta) * RADIUS_3;
            offY = (float) Math.sin(theta) * RADIUS_3;
            sPositions[posY] = new PointF[] {
                    new PointF(TRIO_CENTER_X + offX - TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX, TRIO_CENTER_Y + offY),
                    new PointF(TRIO_CENTER_X + offX + TRIO_CENTER_DISTANCE_X, TRIO_CENTER_Y + offY),
            };

            theta += ANGLE_PER_STEP;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Group makeContent(Resources res) {
        // Children go in sPositions row order, so child r sits on row r: child 0 uses the large
        // bitmap, 1–8 medium, 9–16 small and 17–24 extra small.
        final Group group = new Group();

        // The first centered element
        BitmapDrawable bd = new BitmapDrawable(res, //
                BitmapFactory.decodeResource(res, mResIds[TYPE_L]));
        bd.setGravity(Gravity.CENTER);
        Sprite sprite = new Sprite(bd);
        // Every sprite starts at its intro point with alpha 0, so nothing shows until the intro
        // runs.
        sprite.setX(sPositions[0][INTRO_POS].x).setY(sPositions[0][INTRO_POS].y).setAlpha(0.0f);
        group.addChild(sprite);

        int posY = 1;
        for (int i = TYPE_M; i <= TYPE_XS; i++) {
            final int resId = mResIds[i];
            // One drawable per size is shared by the eight sprites of its ring.
            bd = new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId));
            bd.setGravity(Gravity.CENTER);

            for (int k = 0; k < NUM_ELEMENTS; k++, posY++) {
                sprite = new Sprite(bd);
                sprite.setX(sPositions[posY][INTRO_POS].x).setY(sPositions[posY][INTRO_POS].y)
                        .setAlpha(0.0f);
                group.addChild(sprite);
            }
        }

        return group;
    }

    @Override
    protected Animator makeIntro(Group group) {
        // count must not exceed ANIM_INDICES.length (25): indicesPos starts at count - 1, and each
        // index read from the table must exist both as a child and as an sPositions row.
        final int count = group.getChildCount();
        int delay = 0;

        final int totalAnimation = count * 2; // Move + Alpha
        final Animator[] animations = new Animator[totalAnimation];

        int indicesPos = count - 1;
        // index advances twice per pass, once in the body and once in the header, so each of the
        // count passes fills a move and a fade for one sprite.
        for (int index = 0; index < totalAnimation; index++) {

            final int layerPosY = ANIM_INDICES[indicesPos];
            Layer target = group.getChildAt(layerPosY);

            // Move
            final float fromX = sPositions[layerPosY][INTRO_POS].x;
            final float toX = sPositions[layerPosY][LOOP_POS].x;
            animations[index++] = makeXMove(target, fromX, toX, Math.abs(toX - fromX));
            animations[index - 1].setStartDelay(delay);

            // Alpha
            animations[index] = makeFade(target, 0.0f, 1.0f, 1.0f);
            animations[index].setStartDelay(delay);

            indicesPos--;
            // Each sprite starts DELAY_MS after the one before; with 25 sprites the last, child
            // 22, starts at 24 × DELAY_MS.
            delay += DELAY_MS;
        }

        final AnimatorSet animSet = new AnimatorSet();
        // Every animator starts together, so the staggering comes only from the start delays.
        animSet.playTogether(animations);
        animSet.setInterpolator(new DecelerateInterpolator());
        return animSet;
    }

    @Override
    protected Animator makeIntroResume(Group group) {
        // There is no intro-resume animation for this weather.
        return null;
    }

    @Override
    protected Animator makeLoop(Group group) {
        final int count = group.getChildCount();
        final Animator[] animations = new Animator[count];

        // Flickers start 2 × DELAY_MS apart; with 25 children the last starts at 48 × DELAY_MS.
        final int spacing = DELAY_MS * 2;
        int delay = 0;
        final int maxLayer = count - 1;

        for (int i = 0; i < animations.length; i++, delay += spacing) {
            // Random pick
            int layer = (int) Math.round(Math.random() * maxLayer);

            // Alpha
            animations[i] = ObjectAnimator.ofFloat(group.getChildAt(layer), "Alpha",
                    OPACITY_HIGH, OPACITY_LOW, OPACITY_HIGH);
            animations[i].setDuration(OPACITY_DURATION);
            animations[i].setStartDelay(delay);
        }

        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animations);
        animSet.setInterpolator(new LinearInterpolator());
        return animSet;
    }

    @Override
    protected Animator makeLoopResume(Group group) {
        return null;
    }

    @Override
    protected Animator makeOutro(Group group) {
        final int count = group.getChildCount();
        int delay = 0;

        final int totalAnimation = count * 2; // Move + Alpha
        final Animator[] animations = new Animator[totalAnimation];

        // Walks ANIM_INDICES front to back, the reverse of the intro, moving each sprite 50 dp
        // right from its loop point while it fades from 1 to 0.
        int indicesPos = 0;
        for (int index = 0; index < totalAnimation; index++) {
            final int layerPosY = ANIM_INDICES[indicesPos];
            Layer target = group.getChildAt(layerPosY);

            // Move
            final float fromX = sPositions[layerPosY][LOOP_POS].x;
            final float toX = sPositions[layerPosY][OUTRO_POS].x;
            animations[index++] = makeXMove(target, fromX, toX, Math.abs(toX - fromX));
            animations[index - 1].setStartDelay(delay);

            // Alpha
            animations[index] = makeFade(target, 1.0f, 0.0f, 1.0f);
            animations[index].setStartDelay(delay);

            indicesPos++;
            delay += DELAY_MS;
        }

        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animations);
        animSet.setInterpolator(new DecelerateInterpolator());
        return animSet;
    }

    @Override
    protected Animator makeOutroResume(Group group) {
        return null;
    }

    // ===============================================
    // Constructors
    // ===============================================
    /**
     * Constructor.
     *
     * @param context normal context
     * @param isDust {@code true} for dust, {@code false} is for sand.
     */
    public SandDust(Context context, boolean isDust) {
        // Both tables are filled before init is given the resources; makeContent and the make*
        // builders read sPositions and mResIds.
        super(context);
        ensurePositions();
        mResIds = (isDust) ? DUST_RES : SAND_RES;
        init(context.getResources());
    }
}
