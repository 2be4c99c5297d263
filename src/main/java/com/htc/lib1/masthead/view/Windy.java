/*
 * Draws a windy-weather scene from three wind clouds and three flying leaves, and builds the
 * intro, loop and outro animators that the Weather base class asks for. The constructor converts
 * the shared static leaf coordinates from dp to px once, creates the clouds, then calls init.
 * makeContent fills mLeaves, and every later builder indexes that array, so it must run before
 * them. The intro resets the scene and hides the leaves, the loop runs the wind float together
 * with one flight per leaf, and the outro fades the leaves while the clouds play their own outros.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.R$drawable;

class Windy extends Weather {

    public Windy(Context context) {
        super(context);
        // Runs before the clouds and init so that the leaf start, end and pin points are already
        // in px when any layer or animator reads them.
        ensurePositions();

        mWind1 = Cloud.Type.WIND1.create(context, Cloud.Anim.WINDY_WIND1);
        mWind2 = Cloud.Type.WIND2.create(context, Cloud.Anim.WINDY_WIND2);
        mWind3 = Cloud.Type.WIND3.create(context, Cloud.Anim.WINDY_WIND3);

        init(context.getResources());
    }

    // Wind clouds
    Cloud mWind1;
    Cloud mWind2;
    Cloud mWind3;

    //==============================================================================================
    // Leaves
    //==============================================================================================

    // Fly duration
    private static final int LEAF_FLY_DURATION = Timeline.calculateDuration(1, 28, 3, 3);

    // All in dp units
    static final PointF[][] LEAF_POSITIONS = {
        {new PointF(-30, 20), new PointF(176.5f, 76.5f)},
        {new PointF(-21.5f, 70), new PointF(184, 91.5f)},
        {new PointF(-21.5f, 70), new PointF(184, 91.5f)},
    };

    private static boolean sPosInPx = false;
    /**
     * Converts the static arrays in place, so the static flag keeps a later instance from scaling
     * them a second time. Each row holds its own PointF objects, so each point is scaled exactly
     * once even though rows 1 and 2 share the same values.
     */
    private void ensurePositions() {
        if (sPosInPx) return;
        int count = LEAF_POSITIONS.length;
        for (int i = 0; i < count; i++) {
            PointF start = LEAF_POSITIONS[i][0];
            PointF end = LEAF_POSITIONS[i][1];
            // dp to px
            start.x = dpToPx(start.x);
            start.y = dpToPx(start.y);
            end.x = dpToPx(end.x);
            end.y = dpToPx(end.y);
        }
        LEAF_PIN.x = dpToPx(LEAF_PIN.x);
        LEAF_PIN.y = dpToPx(LEAF_PIN.y);
        // Set only after every point has been converted, so the conversion is skipped only once
        // the work is finished.
        sPosInPx = true;
    }


    // Rotation
    private static final float LEAF_ROTATE_START = 220;
    /**
     * The leaf turns from 220 down to -314 degrees, a sweep of 534 degrees, during each flight.
     */
    private static final float LEAF_ROTATE_END = -314;

    // Pin
    private static final PointF LEAF_PIN = new PointF(-24, 0);

    /**
     * One delay per leaf, indexed the same way as LEAF_POSITIONS and mLeaves; all three arrays
     * must keep the same length.
     */
    private static final int[] LEAF_DELAYS = {
        Timeline.calculateTime(1, 28),
        Timeline.calculateTime(0, 25),
        Timeline.calculateTime(1,  3),
    };

    // Layers
    Fly[] mLeaves = new Fly[3];


    //==============================================================================================
    // Layout
    //==============================================================================================

    @Override
    public Layer.Group makeContent(Resources res) {
        // Children are added wind first and leaves last, so the leaves are drawn in front of the
        // clouds.
        final Layer.Group g = new Layer.Group();
        // Wind layers
        Layer l = mWind1.getContent();
        // Each cloud is reset as its layer is taken, so the group starts from the cloud's reset
        // state.
        mWind1.reset();
        g.addChild(l);
        l = mWind2.getContent();
        mWind2.reset();
        g.addChild(l);
        l = mWind3.getContent();
        mWind3.reset();
        g.addChild(l);

        // Leaf layers
        Drawable d = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R$drawable.leaf_code));
        // Centering keeps the bitmap at the piece's middle, so the pin offset and rotation act
        // around the leaf's center.
        final int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        ((BitmapDrawable) d).setGravity(gravity);
        final int length = mLeaves.length;
        for (int i = 0; i < length; i++) {
            // All three leaves share one Drawable, so a change to that drawable shows on every
            // leaf.
            Fly leaf = mLeaves[i] = new Fly(d);
            leaf.setPin(LEAF_PIN.x, LEAF_PIN.y);
            g.addChild(leaf);
        }
        return g;
    }


    //==============================================================================================
    // Intro
    //==============================================================================================


    @Override
    protected Animator makeIntro(Layer.Group group) {
        Animator a = makeIntroInner(true);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The clouds are reset and each leaf is put back at its start point and start
                // angle with alpha 0, so a replayed intro never shows leaves left over from an
                // earlier loop or outro.
                mWind1.reset();
                mWind2.reset();
                mWind3.reset();
                final int length = mLeaves.length;
                for (int i = 0; i < length; i++) {
                    PointF start = LEAF_POSITIONS[i][0];
                    mLeaves[i].setXy(start)
                            .setRotate(LEAF_ROTATE_START)
                            .setAlpha(0);
                }
            }
        });
        return a;
    }

    private Animator makeIntroInner(boolean fromStart) {
        Animator a1 = mWind1.makeIntroInner(fromStart);
        Animator a2 = mWind2.makeIntroInner(fromStart);
        Animator a3 = mWind3.makeIntroInner(fromStart);
        AnimatorSet introAnim = new AnimatorSet();
        // The set's interpolator replaces the interpolator of each child, so all three cloud
        // intros decelerate.
        introAnim.playTogether(a1, a2, a3);
        introAnim.setInterpolator(new DecelerateInterpolator());
        return introAnim;
    }

    @Override
    protected Animator makeIntroResume(Layer.Group group) {
        // Passes false so each cloud continues its intro rather than starting it over.
        return makeIntroInner(false);
    }

    //==============================================================================================
    // Loop
    //==============================================================================================

    @Override
    protected Animator makeLoop(Layer.Group group) {
        return makeLoopInner(true);
    }

    @Override
    protected Animator makeLoopResume(Layer.Group group) {
        return makeLoopInner(false);
    }

    private Animator makeLeafAnim(int index) {
        // Reads the leaf built by makeContent; if makeContent has not run yet, this entry is null.
        final Fly l = mLeaves[index];
        // Property animator
        ObjectAnimator xy = ObjectAnimator.ofObject(l, "Xy",
                new Weather.Piece.PointFEvaluator(1),
                LEAF_POSITIONS[index][0], LEAF_POSITIONS[index][1]);
        // The "Xy" and "Rotate" names resolve to the piece's setXy and setRotate setters. The
        // points are interpolated by the Piece evaluator from the px start point to the px end
        // point.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(l, "Rotate", LEAF_ROTATE_START, LEAF_ROTATE_END);
        // Set animator
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(xy, rotate);
        anim.setDuration(LEAF_FLY_DURATION);
        anim.setStartDelay(LEAF_DELAYS[index]);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is raised to 1 when the set starts, because the intro left the leaf at
                // alpha 0.
                l.setAlpha(1);
            }
        });
        return anim;
    }

    private Animator makeLeavesOutro() {
        final int length = mLeaves.length;
        Animator[] outros = new Animator[length];
        for (int i = 0; i < length; i++) {
            // A single target value makes each fade run from the leaf's current alpha down to 0,
            // so leaves that are still hidden stay hidden.
            outros[i] = ObjectAnimator.ofFloat(mLeaves[i], "Alpha", 0);
        }
        AnimatorSet outroAnim = new AnimatorSet();
        outroAnim.playTogether(outros);
        // Reuses the intro duration so the leaves fade over the same span as a cloud intro.
        outroAnim.setDuration(Constants.ANIM_DURATION_INTRO);
        return outroAnim;
    }

    private Animator makeLoopInner(boolean fromStart) {
        Animator a1;
        Animator a2;
        Animator a3;
        // On a fresh start the clouds float for the set repeat count; on resume each cloud
        // continues its own floating animation. The leaves fly again from their start points in
        // both cases.
        if (fromStart) {
            a1 = mWind1.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
            a2 = mWind2.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
            a3 = mWind3.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
        } else {
            a1 = mWind1.getFloatingResume();
            a2 = mWind2.getFloatingResume();
            a3 = mWind3.getFloatingResume();
        }
        Animator l1 = makeLeafAnim(0);
        Animator l2 = makeLeafAnim(1);
        Animator l3 = makeLeafAnim(2);
        AnimatorSet lpAnim = new AnimatorSet();
        lpAnim.playTogether(a1, a2, a3, l1, l2, l3);
        // The linear interpolator set here applies to every child, so the wind float and the leaf
        // flights and turns all move at a steady rate.
        lpAnim.setInterpolator(new LinearInterpolator());
        return lpAnim;
    }

    //==============================================================================================
    // Outro
    //==============================================================================================

    @Override
    protected Animator makeOutro(Layer.Group group) {
        return makeOutroInner(true);
    }

    private Animator makeOutroInner(boolean fromStart) {
        Animator a1 = mWind1.makeOutroInner(fromStart);
        Animator a2 = mWind2.makeOutroInner(fromStart);
        Animator a3 = mWind3.makeOutroInner(fromStart);
        // The leaf fade always starts from the current alpha, so it needs no fromStart flag.
        Animator d = makeLeavesOutro();
        AnimatorSet outroAnim = new AnimatorSet();
        outroAnim.playTogether(a1, a2, a3, d);
        // As in the intro, the decelerate interpolator applies to each cloud outro and to the leaf
        // fade.
        outroAnim.setInterpolator(new DecelerateInterpolator());
        return outroAnim;
    }

    @Override
    protected Animator makeOutroResume(Layer.Group group) {
        // Passes false so each cloud continues an outro that was already under way.
        return makeOutroInner(false);
    }

    /**
     * Piece for a flying leaf, drawn offset by a pin
     */
    static class Fly extends Weather.Piece {

        /**
         * Holds a px offset applied at every draw; makeContent sets it from LEAF_PIN.
         */
        private PointF mPin = new PointF();

        Fly(Drawable content) {
            super(content);
        }

        final Fly setPin(float x, float y) {
            mPin.x = x;
            mPin.y = y;
            return this;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The canvas is shifted by the pin before the piece draws, so the leaf appears offset
            // from its animated position. With LEAF_PIN at (-24, 0) dp, the leaf is drawn 24 dp to
            // the left.
            canvas.translate(mPin.x, mPin.y);
            super.onDraw(canvas);
        }

    }
}
