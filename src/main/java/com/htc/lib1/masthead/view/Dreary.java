/*
 * Animates a weather scene of three clouds, small, large and middle, using fog or solid variants
 * chosen by the constructor flag. makeContent gathers the three cloud layers into one group. Each
 * animation method builds the same step for all three clouds and plays them together: intro, loop
 * and outro, plus resume variants that pass false to the clouds or use their resume animations.
 * The intro resets every cloud when it starts, so it begins from their initial state.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

class Dreary extends Weather {
    
    Cloud mSolidS;
    Cloud mSolidM;
    Cloud mSolidL;
    
    /**
     * Boxed flag that the constructor unboxes, so a null value throws NullPointerException there.
     */
    private Boolean mIsFog;
    
    public Dreary(Context context, Boolean isFog) {
        super(context);
        
        mIsFog = isFog;
        
        if (mIsFog) {
            mSolidS = Cloud.Type.SMALL_FOG.create(context, Cloud.Anim.DREARY_SOLID_S);
            mSolidL = Cloud.Type.LARGE_FOG.create(context, Cloud.Anim.DREARY_SOLID_L);
            mSolidM = Cloud.Type.MIDDLE_FOG.create(context, Cloud.Anim.DREARY_SOLID_M);
        } else {
            mSolidS = Cloud.Type.SMALL_SOLID.create(context, Cloud.Anim.DREARY_SOLID_S);
            mSolidL = Cloud.Type.LARGE_SOLID.create(context, Cloud.Anim.DREARY_SOLID_L);
            mSolidM = Cloud.Type.MIDDLE_SOLID.create(context, Cloud.Anim.DREARY_SOLID_M);
        }
        
        // Runs only after all three clouds are assigned.
        init(context.getResources());
    }
    
    /**
     * first is true for a fresh intro and false for a resume, passed unchanged to each cloud; the
     * decelerate interpolator set here applies to all three cloud animations.
     */
    private Animator makeIntroInner(boolean first) {
        Animator sAnim = mSolidS.makeIntroInner(first);
        Animator lAnim = mSolidL.makeIntroInner(first);
        Animator mAnim = mSolidM.makeIntroInner(first);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sAnim, lAnim, mAnim);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
    
    /**
     * Same pattern as makeIntroInner, built from each cloud's outro animation.
     */
    private Animator makeOutroInner(boolean first) {
        Animator sAnim = mSolidS.makeOutroInner(first);
        Animator lAnim = mSolidL.makeOutroInner(first);
        Animator mAnim = mSolidM.makeOutroInner(first);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sAnim, lAnim, mAnim);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
    
    /**
     * Each cloud is reset right after its layer is taken, so the group holds the clouds in their
     * starting state.
     */
    @Override
    public Layer.Group makeContent(Resources res) {
        Layer.Group g = new Layer.Group();
        
        Layer s = mSolidS.getContent();
        mSolidS.reset();
        g.addChild(s);
        
        Layer l = mSolidL.getContent();
        mSolidL.reset();
        g.addChild(l);
        
        Layer m = mSolidM.getContent();
        mSolidM.reset();
        g.addChild(m);
        
        return g;
    }

    @Override
    protected Animator makeIntro(Layer.Group content) {
        Animator animIntro = makeIntroInner(true);
        animIntro.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Reset the clouds when the intro starts.
                mSolidS.reset();
                mSolidL.reset();
                mSolidM.reset();
            }
        });
        
        return animIntro;
    }
    
    @Override
    protected Animator makeIntroResume(Layer.Group content) {
        return makeIntroInner(false);
    }

    @Override
    protected Animator makeLoop(Layer.Group content) {
        // Each cloud floats for Constants.ANIM_LOOP_REPEAT_COUNT repeats, all three starting
        // together.
        Animator sAnim = mSolidS.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
        Animator lAnim = mSolidL.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
        Animator mAnim = mSolidM.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sAnim, lAnim, mAnim);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }
    
    @Override
    protected Animator makeLoopResume(Layer.Group content) {
        // Uses each cloud's own resume animation instead of a fresh floating loop.
        Animator res1 = mSolidS.getFloatingResume();
        Animator res2 = mSolidL.getFloatingResume();
        Animator res3 = mSolidM.getFloatingResume();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(res1, res2, res3);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    @Override
    protected Animator makeOutro(Layer.Group content) {
        return makeOutroInner(true);
    }
    
    @Override
    protected Animator makeOutroResume(Layer.Group content) {
        return makeOutroInner(false);
    }

}
