/*
 * Shows a sun or moon scene together with three clouds of different sizes, each created with its
 * own animation preset. Intro, loop and outro are each built by an inner method. Its reset flag
 * chooses between fresh animations and resume animations that continue from the current state, and
 * the parts of each phase run together. The loop animates only the clouds' floating, not the sun
 * or moon.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A weather prediction scene that clouds come and go.
 */
class IntermittentClouds extends Weather {

    /**
     * Offset of the sun or moon layer inside this scene, in dp, applied in makeContent.
     */
    private static final float SUN_X = 6.5f;
    private static final float SUN_Y = -3.5f;

    private Weather mSunMoon;

    Cloud mCloudXs;
    Cloud mCloudS;
    Cloud mCloudM;

    public IntermittentClouds(Context context, boolean isDay) {
        super(context);
        if (isDay) {
            mSunMoon = new Sunny(context);
        } else {
            mSunMoon = new Moon(context);
        }
        // The clouds are created before init because makeContent reads their content.
        mCloudXs = Cloud.Type.XSMALL.create(context, Cloud.Anim.INTERMITTENT_CLOUD_XS);
        mCloudS = Cloud.Type.SMALL.create(context, Cloud.Anim.INTERMITTENT_CLOUD_S);
        mCloudM = Cloud.Type.MIDDLE.create(context, Cloud.Anim.INTERMITTENT_CLOUD_M);
        init(context.getResources());
    }

    /**
     * With reset true the sun or moon plays its stored intro and each cloud its fresh intro. With
     * reset false all four continue from their current state. The decelerate interpolator is set
     * on every child.
     */
    private Animator makeIntroInner(boolean reset) {
        Animator sunmoon;
        if (reset) {
            sunmoon = mSunMoon.getAnimations().get("intro");
        } else {
            sunmoon = mSunMoon.makeIntroResume((Layer.Group)mSunMoon.getContent());
        }
        Animator xs = mCloudXs.makeIntroInner(reset);
        Animator s = mCloudS.makeIntroInner(reset);
        Animator m = mCloudM.makeIntroInner(reset);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(sunmoon, xs, s, m);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * The loop animates the clouds only. With reset true each cloud starts its floating anew,
     * repeating Constants.ANIM_LOOP_REPEAT_COUNT times; with reset false each cloud's resume
     * animation continues its drift.
     */
    private Animator makeLoopInner(boolean reset) {
        AnimatorSet set = new AnimatorSet();
        Animator xs, s, m;
        if (reset) {
            xs = mCloudXs.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
            s = mCloudS.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
            m = mCloudM.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
        } else {
            xs = mCloudXs.getFloatingResume();
            s = mCloudS.getFloatingResume();
            m = mCloudM.getFloatingResume();
        }
        set.playTogether(xs, s, m);

        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    /**
     * Same structure as makeIntroInner, using the outro animations.
     */
    private Animator makeOutroInner(boolean reset) {
        Animator sunmoon;
        if (reset) {
            sunmoon = mSunMoon.getAnimations().get("outro");
        } else {
            sunmoon = mSunMoon.makeOutroResume((Layer.Group)mSunMoon.getContent());
        }
        Animator xs = mCloudXs.makeOutroInner(reset);
        Animator s = mCloudS.makeOutroInner(reset);
        Animator m = mCloudM.makeOutroInner(reset);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(sunmoon, xs, s, m);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    @Override
    public Layer.Group makeContent(Resources res) {
        Layer.Group world = new Layer.Group();

        {
            Layer sunmoon = mSunMoon.getContent();
            sunmoon.setX(dpToPx(SUN_X)).setY(dpToPx(SUN_Y));
            world.addChild(sunmoon);
        }

        {
            // Each cloud is reset after its content is fetched and before it joins the world, the
            // same reset that makeIntro repeats at start.
            Layer cloudXsLayer = mCloudXs.getContent();
            mCloudXs.reset();
            world.addChild(cloudXsLayer);

            Layer cloudSLayer = mCloudS.getContent();
            mCloudS.reset();
            world.addChild(cloudSLayer);

            Layer cloudMLayer = mCloudM.getContent();
            mCloudM.reset();
            world.addChild(cloudMLayer);
        }

        return world;
    }

    @Override
    protected Animator makeIntro(Layer.Group self) {
        Animator intro = makeIntroInner(true);
        // Resetting at start rather than now means every run of the intro begins with the clouds
        // in their reset state. makeIntroResume adds no such listener, so there the clouds
        // continue from where they are.
        intro.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCloudXs.reset();
                mCloudS.reset();
                mCloudM.reset();
            }
        });
        return intro;
    }

    @Override
    protected Animator makeIntroResume(Layer.Group self) {
        return makeIntroInner(false);
    }

    @Override
    protected Animator makeLoop(Layer.Group self) {
        return makeLoopInner(true);
    }

    @Override
    protected Animator makeLoopResume(Layer.Group self) {
        return makeLoopInner(false);
    }

    @Override
    protected Animator makeOutro(Layer.Group self) {
        return makeOutroInner(true);
    }

    @Override
    protected Animator makeOutroResume(Layer.Group self) {
        return makeOutroInner(false);
    }
}
