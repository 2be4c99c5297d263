/*
 * Builds a haze scene over a sun (day) or moon (night) scene and drives its intro, loop and outro
 * animations. makeContent stacks four children in a fixed order: the haze sprite, the sun or moon
 * content, and two floating masks, and the index constants depend on that order. Intro and outro
 * fade the haze while running the sun or moon's matching animation alongside it. The reset
 * variants start from fixed alphas and the stored animations, while the resume variants start from
 * the haze's current alpha and the sun or moon's resume animation. The loop pulses both masks'
 * alpha with keyframes and floats them, adding the sun or moon loop when there is one.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.R$drawable;

/**
 * A scene with the sun or the moon behind fading, floating haze.
 */
class Hazy extends Weather {

    /**
     * Anchor of the haze and of both masks, in dp; makeContent converts it with dpToPx.
     */
    private static final PointF HAZE_POS = new PointF(70f, 60f);

    /**
     * Applied to the haze sprite only by day; at night the sprite keeps its default scale.
     */
    private static final float HAZE_SCALE_DAY = 0.75f;

    /**
     * Child indices into the group built by makeContent: 0 is the haze, 1 the sun or moon content,
     * 2 and 3 the floating masks. Reordering the addChild calls there breaks these lookups.
     */
    private static final int HAZE_INDEX = 0;
    private static final int HAZY1_INDEX = 2;
    private static final int HAZY2_INDEX = 3;

    /**
     * Shared length of both mask fade cycles; every keyframe below divides its time by this to get
     * the fraction Keyframe.ofFloat expects.
     */
    private static final int HAZY_FADE_DURATION = Timeline.calculateDuration(0, 20, 9, 10);

    /**
     * First mask alpha: 1 to 0.4 and back to 1, a hold at 1, a dip to 0.4, a hold at 0.4, then
     * back to 1. It ends at the value it starts with, so each repeat begins without a jump.
     */
    private static final Keyframe HAZY1_FADE1_START = Keyframe.ofFloat((float)Timeline.calculateTime(0, 0) / HAZY_FADE_DURATION, 1f);
    private static final Keyframe HAZY1_FADE1_END = Keyframe.ofFloat((float)Timeline.calculateTime(1, 0) / HAZY_FADE_DURATION, 0.4f);
    /**
     * Reusing the previous end keyframe makes the second fade start at exactly the time and alpha
     * where the first stops, with no hold between them.
     */
    private static final Keyframe HAZY1_FADE2_START = HAZY1_FADE1_END;
    private static final Keyframe HAZY1_FADE2_END = Keyframe.ofFloat((float)Timeline.calculateTime(3, 0) / HAZY_FADE_DURATION, 1f);
    private static final Keyframe HAZY1_FADE3_START = Keyframe.ofFloat((float)Timeline.calculateTime(4, 0) / HAZY_FADE_DURATION, 1f);
    private static final Keyframe HAZY1_FADE3_END = Keyframe.ofFloat((float)Timeline.calculateTime(5, 5) / HAZY_FADE_DURATION, 0.4f);
    private static final Keyframe HAZY1_FADE4_START = Keyframe.ofFloat((float)Timeline.calculateTime(6, 25) / HAZY_FADE_DURATION, 0.4f);
    private static final Keyframe HAZY1_FADE4_END = Keyframe.ofFloat((float)Timeline.calculateTime(8, 20) / HAZY_FADE_DURATION, 1f);

    /**
     * Second mask: 1 to 0.4, a hold, back to 1, then down to 0.4 and up to 1 back to back. Its
     * dips fall at other times than the first mask's, so the two do not pulse in step.
     */
    private static final Keyframe HAZY2_FADE1_START = Keyframe.ofFloat((float)Timeline.calculateTime(0, 0) / HAZY_FADE_DURATION, 1f);
    private static final Keyframe HAZY2_FADE1_END = Keyframe.ofFloat((float)Timeline.calculateTime(3, 15) / HAZY_FADE_DURATION, 0.4f);
    private static final Keyframe HAZY2_FADE2_START = Keyframe.ofFloat((float)Timeline.calculateTime(4, 15) / HAZY_FADE_DURATION, 0.4f);
    private static final Keyframe HAZY2_FADE2_END = Keyframe.ofFloat((float)Timeline.calculateTime(6, 0) / HAZY_FADE_DURATION, 1f);
    private static final Keyframe HAZY2_FADE3_START = HAZY2_FADE2_END;
    private static final Keyframe HAZY2_FADE3_END = Keyframe.ofFloat((float)Timeline.calculateTime(7, 20) / HAZY_FADE_DURATION, 0.4f);
    private static final Keyframe HAZY2_FADE4_START = HAZY2_FADE3_END;
    private static final Keyframe HAZY2_FADE4_END = Keyframe.ofFloat((float)Timeline.calculateTime(8, 20) / HAZY_FADE_DURATION, 1f);

    private final boolean mIsDay;
    private Weather mSunMoon;

    /**
     * mIsDay and mSunMoon are assigned before init because makeContent reads both when it builds
     * the layers.
     */
    public Hazy(Context context, boolean isDay) {
        super(context);
        mIsDay = isDay;
        if (isDay) {
            mSunMoon = new Sunny(context);
        } else {
            mSunMoon = new Moon(context);
        }
        init(context.getResources());
    }

    /**
     * With reset true the haze fades in from 0 and the sun or moon plays its stored intro. With
     * reset false the fade starts from the haze's current alpha (0 if the child is missing) and
     * the sun or moon builds a resume animation; resuming at alpha 0.6 fades 0.6 to 1.
     */
    private Animator makeIntroInner(Layer.Group self, boolean reset) {
        final Layer haze = self.getChildAt(HAZE_INDEX);
        Animator fadein = makeFade(haze, !reset && haze != null ? haze.getAlpha() : 0f, 1f, 1f - 0f);
        if (reset) {
            final Weather.Floating hazy1 = (Weather.Floating)self.getChildAt(HAZY1_INDEX);
            final Weather.Floating hazy2 = (Weather.Floating)self.getChildAt(HAZY2_INDEX);
            // Applied when the animation starts rather than now, so each replay of a stored intro
            // snaps the haze to invisible and restarts both masks' floating from time 0.
            fadein.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    haze.setAlpha(0f);
                    hazy1.setTime(0f);
                    hazy2.setTime(0f);
                }
            });
        }

        Animator sunMoon;
        if (reset) {
            sunMoon = mSunMoon.getAnimations().get("intro");
        } else {
            sunMoon = mSunMoon.makeIntroResume((Layer.Group)mSunMoon.getContent());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadein, sunMoon);
        // AnimatorSet.setInterpolator replaces the interpolator of every child, including the sun
        // or moon animation, so all the parts decelerate together.
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * Mirror of makeIntroInner: reset fades the haze from 1 to 0, and resume fades it from its
     * current alpha (1 if the child is missing). An outro resumed at alpha 0.3 fades 0.3 to 0.
     */
    private Animator makeOutroInner(Layer.Group self, boolean reset) {
        Layer haze = self.getChildAt(HAZE_INDEX);
        float from = reset ? 1f : haze != null ? haze.getAlpha() : 1f;
        Animator fadeout = makeFade(haze, from, 0f, Math.abs(0f - 1f));
        Animator sunMoon;
        if (reset) {
            sunMoon = mSunMoon.getAnimations().get("outro");
        } else {
            sunMoon = mSunMoon.makeOutroResume((Layer.Group)mSunMoon.getContent());
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeout, sunMoon);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    @Override
    public Layer.Group makeContent(Resources res) {
        Layer.Group world = new Layer.Group();

        // With Gravity.CENTER the bitmap is drawn centered in its bounds instead of stretched to
        // fill them.
        Drawable haze = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R$drawable.haze_code));
        ((BitmapDrawable)haze).setGravity(Gravity.CENTER);
        Layer.Sprite layer = new Layer.Sprite(haze);
        // By day the haze is scaled to 0.75 at the anchor. By night it stays full size and sits
        // 5dp higher (55dp instead of 60dp). Both start at alpha 0 so the intro fades them in.
        if (mIsDay) {
            layer.setX(dpToPx(HAZE_POS.x)).setY(dpToPx(HAZE_POS.y)).setAlpha(0f);
            layer.setScaleX(HAZE_SCALE_DAY).setScaleY(HAZE_SCALE_DAY);
        } else {
            layer.setX(dpToPx(HAZE_POS.x)).setY(dpToPx(HAZE_POS.y - 5f)).setAlpha(0f);
        }
        world.addChild(layer);

        // Takes index 1, which the index constants skip.
        world.addChild(mSunMoon.getContent());

        // both haze masks float around the same anchor point
        PointF pos = new PointF(dpToPx(HAZE_POS.x), dpToPx(HAZE_POS.y));

        {
            // The masks are given PorterDuff DST_OUT, which keeps the destination only where the
            // source is transparent. Where a mask is opaque it removes what lies beneath it, and
            // the loop's alpha keyframes vary how much it removes.
            Drawable hazy1 = new Layer.XferDrawable(res, BitmapFactory.decodeResource(res, R$drawable.hazy_01_code), PorterDuff.Mode.DST_OUT);
            Layer.Sprite hazy1Layer = new Layer.Sprite(hazy1);
            final float distanceX = 8f;
            final float distanceY = 0f;
            final float phaseX = 1f;
            final float phaseY = 0f;
            Weather.Floating hazy1Floating = new Weather.Floating(pos, distanceX, distanceY, phaseX, phaseY);
            hazy1Floating.addChild(hazy1Layer);
            world.addChild(hazy1Floating);
        }

        {
            Drawable hazy2 = new Layer.XferDrawable(res, BitmapFactory.decodeResource(res, R$drawable.hazy_02_code), PorterDuff.Mode.DST_OUT);
            Layer.Sprite hazy2Layer = new Layer.Sprite(hazy2);
            final float distanceX = 8f;
            final float distanceY = 0f;
            // Unlike the first mask this one has no x phase, so the two drift differently even
            // though both use the same anchor.
            final float phaseX = 0f;
            final float phaseY = 0f;
            Weather.Floating hazy2Floating = new Weather.Floating(pos, distanceX, distanceY, phaseX, phaseY);
            hazy2Floating.addChild(hazy2Layer);
            world.addChild(hazy2Floating);
        }

        return world;
    }

    @Override
    protected Animator makeIntro(Layer.Group self) {
        return makeIntroInner(self, true);
    }

    @Override
    protected Animator makeIntroResume(Layer.Group self) {
        return makeIntroInner(self, false);
    }


    @Override
    protected Animator makeLoop(Layer.Group self) {
        // May be null; the set below is then built from the mask animations alone.
        Animator sunmoon = mSunMoon.getAnimations().get("loop");

        PropertyValuesHolder hazy1Mask = PropertyValuesHolder.ofKeyframe("Alpha",
                HAZY1_FADE1_START, HAZY1_FADE1_END, HAZY1_FADE2_START, HAZY1_FADE2_END,
                HAZY1_FADE3_START, HAZY1_FADE3_END, HAZY1_FADE4_START, HAZY1_FADE4_END);
        // Looks the masks up in getContent() rather than in the passed-in group, still relying on
        // makeContent's child order.
        Layer hazy1 = ((Layer.Group)getContent()).getChildAt(HAZY1_INDEX);
        ObjectAnimator hazy1fade = ObjectAnimator.ofPropertyValuesHolder(hazy1, hazy1Mask);
        hazy1fade.setDuration(HAZY_FADE_DURATION);
        // The fade and the float each repeat Constants.ANIM_LOOP_REPEAT_COUNT times on their own,
        // so their cycles need not line up.
        hazy1fade.setRepeatCount(Constants.ANIM_LOOP_REPEAT_COUNT);
        Animator hazy1float = makeFloatingAnimation(hazy1, Constants.ANIM_LOOP_REPEAT_COUNT);

        PropertyValuesHolder hazy2Mask = PropertyValuesHolder.ofKeyframe("Alpha",
                HAZY2_FADE1_START, HAZY2_FADE1_END, HAZY2_FADE2_START, HAZY2_FADE2_END,
                HAZY2_FADE3_START, HAZY2_FADE3_END, HAZY2_FADE4_START, HAZY2_FADE4_END);
        Layer hazy2 = ((Layer.Group)getContent()).getChildAt(HAZY2_INDEX);
        ObjectAnimator hazy2fade = ObjectAnimator.ofPropertyValuesHolder(hazy2, hazy2Mask);
        hazy2fade.setDuration(HAZY_FADE_DURATION);
        hazy2fade.setRepeatCount(Constants.ANIM_LOOP_REPEAT_COUNT);
        Animator hazy2float = makeFloatingAnimation(hazy2, Constants.ANIM_LOOP_REPEAT_COUNT);

        AnimatorSet set = new AnimatorSet();
        if (sunmoon != null) {
            set.playTogether(sunmoon, hazy1fade, hazy1float, hazy2fade, hazy2float);
        } else {
            set.playTogether(hazy1fade, hazy1float, hazy2fade, hazy2float);
        }
        // A linear interpolator on every child makes each keyframe fraction match elapsed time
        // within its cycle.
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

    @Override
    protected Animator makeLoopResume(Layer.Group self) {
        return null;
    }

    @Override
    protected Animator makeOutro(Layer.Group self) {
        return makeOutroInner(self, true);
    }

    @Override
    protected Animator makeOutroResume(Layer.Group self) {
        return makeOutroInner(self, false);
    }

}
