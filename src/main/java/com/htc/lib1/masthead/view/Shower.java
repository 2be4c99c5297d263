/*
 * Combines a cloud weather with an optional dripping effect into one weather. Subclasses must set
 * mCloud, and may set mDripping, before init, because makeContent and the animation builders read
 * both. A null mDripping leaves the cloud to play alone. makeContent adds the drip content first
 * and the cloud second, and the intro, loop and outro each merge the cloud's and the drip's
 * animators into one set.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.view.Layer.Group;

abstract class Shower extends Weather {
    /**
     * Shower placement in dp, which subclasses convert with dpToPx.
     */
    protected static final float SHOWER_X = 30.0f;
    protected static final float SHOWER_Y = 105.0f;

    /**
     * Required; its content and animators are reused as parts of this weather.
     */
    protected Weather mCloud;
    /**
     * Optional; null when a subclass sets no drip or building one failed.
     */
    protected Dripping mDripping;

    protected Shower(Context c) {
        super(c);
    }

    /**
     * @param isInit {@code true} for the initial intro, otherwise Resume.
     */
    private Animator makeIntroInner(boolean isInit) {
        // The first intro reuses the cloud's stored "intro" animator, while a resume builds a
        // fresh one from the cloud's control group. The drip always gets a freshly built intro, in
        // both cases.
        final Animator cloudAni = (isInit) ? mCloud.getAnimations().get("intro")
                : mCloud.makeIntroResume(mCloud.getControl());
        final Animator dripAni = mDripping == null ? null : mDripping.makeIntro(mDripping.getControl());

        AnimatorSet halfAni = new AnimatorSet();
        // Without a drip the cloud plays alone.
        if (dripAni == null)
            halfAni.play(cloudAni);
        else
            halfAni.playTogether(cloudAni, dripAni);
        halfAni.setInterpolator(new DecelerateInterpolator());
        return halfAni;
    }

    private Animator makeOutroInner(boolean isInit) {
        final Animator cloudAni = (isInit) ? mCloud.getAnimations().get("outro")
                : mCloud.makeOutroResume(mCloud.getControl());
        // The drip's stored "outro" animator is used for a resume as well as for the first outro.
        final Animator dripAni = mDripping == null ? null : mDripping.getAnimations().get("outro");

        AnimatorSet halfAni = new AnimatorSet();
        if (dripAni == null)
            halfAni.play(cloudAni);
        else
            halfAni.playTogether(cloudAni, dripAni);
        halfAni.setInterpolator(new DecelerateInterpolator());
        return halfAni;
    }

    // ===============================================
    // Package methods
    // ===============================================
    @Override
    void endLoop() {
        // Only the drip's loop is ended; the cloud's loop is left running.
        if (mDripping != null) {
            mDripping.endLoop();
        }
    }

    // ===============================================
    // Interface Weather
    // ===============================================
    @Override
    public Group makeContent(Resources res) {
        final Group group = new Group();

        if (mDripping != null)
            group.addChild(mDripping.getContent());

        final Layer cloudContent = mCloud.getContent();
        // The cloud is reset after its content is taken and before it is added, so it follows the
        // drip in the child order.
        mCloud.reset();
        group.addChild(cloudContent);

        return group;
    }

    @Override
    protected Animator makeIntro(Group parent) {
        final Animator anim = makeIntroInner(true);
        // The listener fires each time this animator starts, so a replayed intro also begins from
        // a reset cloud.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator anim) {
                super.onAnimationStart(anim);
                // Reset the cloud as the intro starts.
                mCloud.reset();
            }
        });
        return anim;
    }

    @Override
    protected Animator makeIntroResume(Group parent) {
        return makeIntroInner(false);
    }

    @Override
    protected Animator makeLoop(Group parent) {
        // Both parts are the stored "loop" animators, and either may be null.
        final Animator cloudAni = mCloud.getAnimations().get("loop");
        final Animator dripAni = mDripping == null ? null : mDripping.getAnimations().get("loop");
        final Animator resultAni;
        // Without a cloud loop or a drip the other plays alone; without both there is no loop.
        if (cloudAni == null || dripAni == null) {
            resultAni = cloudAni == null ? dripAni : cloudAni;
            if (resultAni != null)
                resultAni.setInterpolator(new LinearInterpolator());
        } else {
            final AnimatorSet halfAni = new AnimatorSet();
            halfAni.playTogether(cloudAni, dripAni);
            halfAni.setInterpolator(new LinearInterpolator());
            resultAni = halfAni;
        }
        return resultAni;
    }

    @Override
    protected Animator makeLoopResume(Group parent) {
        // There is no loop-resume animation; the method returns null.
        return null;
    }

    @Override
    protected Animator makeOutro(Group parent) {
        return makeOutroInner(true);
    }

    @Override
    protected Animator makeOutroResume(Group parent) {
        return makeOutroInner(false);
    }
}
