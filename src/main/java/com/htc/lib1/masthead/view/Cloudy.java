/*
 * Draws a cloudy sky from two Cloud instances, an extra-large cloud and a middle solid cloud,
 * whose content groups are added to one group. The intro and outro hand off to each cloud's own
 * moves, play them together and apply a decelerate interpolator. The resume variants pass false so
 * the clouds continue from their current X and alpha. Only the solid cloud floats during the loop,
 * repeating mLoopCount times. The intro resets both clouds as it starts so replays begin from the
 * intro points.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

class Cloudy extends Weather {
    /**
     * The repeat count handed to the solid cloud's floating loop. The public constructor uses
     * Constants.ANIM_LOOP_REPEAT_COUNT.
     */
    private final int mLoopCount;
    Cloud mXl;
    Cloud mSolidM;

    public Cloudy(Context context) {
        this(context, Constants.ANIM_LOOP_REPEAT_COUNT);
    }

    Cloudy(Context context, int loopCount) {
        super(context);
        this.mLoopCount = loopCount;
        this.mXl = Cloud.Type.XLARGE.create(context, Cloud.Anim.CLOUDY_XL);
        this.mSolidM = Cloud.Type.MIDDLE_SOLID.create(context, Cloud.Anim.CLOUDY_SOLID_M);
        // Both clouds are built before init, so the content and the animators can use them.
        this.init(context.getResources());
    }

    private Animator makeIntroInner(boolean fromStart) {
        Animator xlIntro = this.mXl.makeIntroInner(fromStart);
        Animator solidIntro = this.mSolidM.makeIntroInner(fromStart);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{xlIntro, solidIntro});
        // Setting the interpolator on the set applies it to both child animators, so the two
        // clouds decelerate in step.
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    private Animator makeOutroInner(boolean fromStart) {
        Animator xlOutro = this.mXl.makeOutroInner(fromStart);
        Animator solidOutro = this.mSolidM.makeOutroInner(fromStart);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{xlOutro, solidOutro});
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    public Layer.Group makeContent(Resources resources) {
        Layer.Group group = new Layer.Group();
        Layer content = this.mXl.getContent();
        // Each cloud is reset before its content is added, so the group starts with both clouds at
        // their intro points and invisible.
        this.mXl.reset();
        group.addChild(content);
        content = this.mSolidM.getContent();
        this.mSolidM.reset();
        group.addChild(content);
        return group;
    }

    protected Animator makeIntro(Layer.Group target) {
        Animator animator = this.makeIntroInner(true);
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Resetting at the start puts both clouds back at their intro points with alpha 0
                // and time 0, whatever an earlier run left behind.
                Cloudy.this.mXl.reset();
                Cloudy.this.mSolidM.reset();
            }
        });
        return animator;
    }

    protected Animator makeIntroResume(Layer.Group target) {
        return this.makeIntroInner(false);
    }

    protected Animator makeLoop(Layer.Group target) {
        // Only the solid cloud loops. The XLARGE type has zero amplitude, so its floating animator
        // would be null. This result may itself be null.
        Animator animator = this.mSolidM.getFloatingAnimation(this.mLoopCount);
        if(animator != null) {
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    protected Animator makeLoopResume(Layer.Group target) {
        // Continues the solid cloud's cycle from its current time for whatever part is left.
        Animator animator = this.mSolidM.getFloatingResume();
        if(animator != null) {
            animator.setInterpolator(new LinearInterpolator());
        }

        return animator;
    }

    protected Animator makeOutro(Layer.Group target) {
        return this.makeOutroInner(true);
    }

    protected Animator makeOutroResume(Layer.Group target) {
        return this.makeOutroInner(false);
    }
}
