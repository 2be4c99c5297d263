/*
 * Draws a clear-sky moon: a moon sprite and a mask sprite above it that uses DST_OUT to cut away
 * what lies beneath it. The intro fades the moon in while the mask slides left from a start X to
 * an end X. The outro slides the mask back and fades the moon out. The resume variants continue
 * from the current alpha and X. All instances share one static array of the two X positions, which
 * the first constructor fills. There is no loop animation.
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
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import com.htc.lib1.masthead.R$drawable;

class Clear extends Weather {
    /**
     * Slide time shared by the intro, the outro and both resumes.
     */
    private static final int MASK_MOVE_DURATION;
    /**
     * Holds the start point at index 0 and the end point at index 1, in pixels. It stays null
     * until the first constructor fills it.
     */
    static PointF[] POSITIONS;
    /**
     * Mask Y offset in dp, so the mask sits 4 dp above the moon's centre.
     */
    private static final float MASK_Y_OFFSET = -4.0f;
    private static final int INDEX_START = 0;
    private static final int INDEX_END = 1;

    static {
        MASK_MOVE_DURATION = Timeline.calculateTime(2, 0);
        Clear.POSITIONS = null;
    }

    public Clear(Context context) {
        super(context);
        // The positions must exist before makeContent or any animator reads POSITIONS.
        this.ensurePositions();
        this.init(context.getResources());
    }

    private void ensurePositions() {
        // Only the first instance computes the points. Later ones reuse them, even under a
        // different density. Both points share y = 65 dp, so the slide is horizontal and spans
        // 79.6 - 43 = 36.6 dp.
        if(Clear.POSITIONS == null) {
            float startX = this.dpToPx(79.6f);
            float endX = this.dpToPx(43f);
            float y = this.dpToPx(65f);
            Clear.POSITIONS = new PointF[]{new PointF(startX, y), new PointF(endX, y)};
            return;
        }
    }

    public Layer.Group makeContent(Resources resources) {
        Layer.Group group = new Layer.Group();
        // The moon and the mask both start at the start point.
        float x = Clear.POSITIONS[0].x;
        float y = Clear.POSITIONS[0].y;
        BitmapDrawable moonDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R$drawable.full_moon_code));
        moonDrawable.setGravity(Gravity.CENTER);
        Layer.Sprite sprite = new Layer.Sprite(moonDrawable);
        // The moon starts fully transparent, and the intro fades it in.
        sprite.setX(x).setY(y).setAlpha(0f);
        group.addChild(sprite);
        // the mask cuts the moon out of the layers beneath it
        sprite = new Layer.Sprite(new Layer.XferDrawable(resources, BitmapFactory.decodeResource(resources, R$drawable.sun_mask_code), PorterDuff.Mode.DST_OUT));
        // The mask sits 4 dp higher than the moon, at the same X.
        sprite.setX(x).setY(y + this.dpToPx(MASK_Y_OFFSET));
        group.addChild(sprite);
        return group;
    }

    protected Animator makeIntro(Layer.Group group) {
        // Child 0 is the moon and child 1 is the mask, the order in which makeContent adds them.
        Layer moon = group.getChildAt(0);
        ObjectAnimator fade = makeFade(moon, 0f, 1f, 1f);
        Layer mask = group.getChildAt(1);
        // The mask moves from the start X to the end X. The distance passed is the full gap, 36.6
        // dp in pixels.
        Animator move = this.makeXMove(mask, Clear.POSITIONS[0].x, Clear.POSITIONS[1].x, Math.abs(Clear.POSITIONS[1].x - Clear.POSITIONS[0].x), Clear.MASK_MOVE_DURATION);
        move.addListener(new AnimatorListenerAdapter() {
            // Puts the moon back to alpha 0 and the mask back to the start X as the move starts. A
            // replayed intro therefore begins from the same state, wherever an earlier run
            // stopped.
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                moon.setAlpha(0f);
                mask.setX(Clear.POSITIONS[0].x);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fade, move});
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    protected Animator makeIntroResume(Layer.Group group) {
        Layer child = group.getChildAt(0);
        // Zero is used for X when the mask child is absent, and for alpha when the moon child is
        // absent.
        float maskX = 0f;
        float moonAlpha = child == null ? 0f : child.getAlpha();
        // Fades from the moon's current alpha, so a half-finished intro picks up where it stopped.
        ObjectAnimator fade = makeFade(child, moonAlpha, 1f, 1f);
        fade.setInterpolator(new DecelerateInterpolator());
        child = group.getChildAt(1);
        if(child != null) {
            maskX = child.getX();
        }

        // The mask moves from wherever it now is to the end X. The distance stays the full 36.6 dp
        // span, not the part still to go.
        Animator move = this.makeXMove(child, maskX, Clear.POSITIONS[1].x, Math.abs(Clear.POSITIONS[1].x - Clear.POSITIONS[0].x), Clear.MASK_MOVE_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fade, move});
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    protected Animator makeLoop(Layer.Group group) {
        // A clear sky has no looping animation, so null is returned.
        return null;
    }

    protected Animator makeLoopResume(Layer.Group group) {
        return null;
    }

    protected Animator makeOutro(Layer.Group group) {
        // With four evenly spaced keyframes (1, 1, 1, 0), the moon stays opaque for the first two
        // thirds of the slide and fades out only in the last third.
        ObjectAnimator fade = ObjectAnimator.ofFloat(group.getChildAt(0), "Alpha", new float[]{1f, 1f, 1f, 0f});
        fade.setDuration(Clear.MASK_MOVE_DURATION);
        // The mask slides back from the end X to the start X, reversing the intro.
        Animator move = this.makeXMove(group.getChildAt(1), Clear.POSITIONS[1].x, Clear.POSITIONS[0].x, Math.abs(Clear.POSITIONS[1].x - Clear.POSITIONS[0].x), Clear.MASK_MOVE_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fade, move});
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    protected Animator makeOutroResume(Layer.Group group) {
        Layer child = group.getChildAt(0);
        // Fades from the current alpha to 0. A missing moon child counts as alpha 0.
        Animator fade = makeFade(child, child == null ? 0f : child.getAlpha(), 0f, 1f);
        fade.setInterpolator(new DecelerateInterpolator());
        child = group.getChildAt(1);
        float maskX = 0f;
        if(child != null) {
            maskX = child.getX();
        }

        // The mask returns from its current X to the start X.
        Animator move = this.makeXMove(child, maskX, Clear.POSITIONS[0].x, Math.abs(Clear.POSITIONS[1].x - Clear.POSITIONS[0].x), Clear.MASK_MOVE_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fade, move});
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
}
