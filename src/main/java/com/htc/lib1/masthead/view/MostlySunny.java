/*
 * Draws a sun by day or a moon by night, with a large cloud in front of it. Intro and outro play
 * the sun or moon and the cloud together under a decelerate interpolator. A fresh run takes the
 * sun or moon's prebuilt "intro"/"outro" animation; a resume rebuilds it from that layer's current
 * state. Only the cloud animates during the loop.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import com.htc.lib1.masthead.view.Layer.Group;

class MostlySunny extends Weather {

	private static final float SUN_X = 6.5f;
	private static final float SUN_Y = -3.5f;

	private final boolean mIsDay;
	private Weather mSunMoon;

	/**
	 * Created with the MOSTLY_SUNNY_CLOUD_L animation preset; reset whenever content is built or
	 * the intro starts.
	 */
	Cloud mCloud;

	public MostlySunny(Context context, boolean isDay) {
		super(context);

		mIsDay = isDay;

		if (isDay) {
			mSunMoon = new Sunny(context);
		} else {
			mSunMoon = new Moon(context);
		}

		mCloud = Cloud.Type.LARGE.create(context,
				Cloud.Anim.MOSTLY_SUNNY_CLOUD_L);

		init(context.getResources());
	}

	@Override
	public Group makeContent(Resources resources) {
		Group root = new Group();

		// The same content layer is added to root and then offset; by night the moon keeps its own
		// position.
		Layer sunMoon = mSunMoon.getContent();
		root.addChild(mSunMoon.getContent());
		Layer cloud = mCloud.getContent();
		if (mIsDay) {
			sunMoon.setX(dpToPx(SUN_X)).setY(dpToPx(SUN_Y));
		}

		// Returns the cloud to its start state so newly built content does not show leftover
		// animation values.
		mCloud.reset();

		root.addChild(cloud);

		return root;
	}

	/**
	 * With fresh true it uses the prebuilt sun/moon intro; with false it continues from the
	 * current layer state. The cloud gets the same flag.
	 */
	private Animator makeIntroInner(boolean fresh) {
		Animator sunMoonIntro = null;

		if (fresh) {
			sunMoonIntro = mSunMoon.getAnimations().get("intro");
		} else {
			sunMoonIntro = mSunMoon.makeIntroResume((Group) mSunMoon.getContent());
		}
		Animator cloudIntro = mCloud.makeIntroInner(fresh);

		AnimatorSet set = new AnimatorSet();

		set.playTogether(sunMoonIntro, cloudIntro);

		// On an AnimatorSet this interpolator is applied to each child animation.
		set.setInterpolator(new DecelerateInterpolator());

		return set;
	}

	@Override
	protected Animator makeIntro(Group content) {
		Animator makeIntroInner = makeIntroInner(true);
		// Resets the cloud when the intro actually starts, not when it is built, so a delayed
		// start still begins from the cloud's initial state.
		makeIntroInner.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mCloud.reset();
			}
		});
		return makeIntroInner;
	}

	@Override
	protected Animator makeIntroResume(Group content) {
		return makeIntroInner(false);
	}

	/**
	 * The sun or moon has no part in the loop. A fresh loop repeats ANIM_LOOP_REPEAT_COUNT times;
	 * a resume continues the cloud's floating where it left off.
	 */
	private Animator makeLoopInner(boolean fresh) {
		Animator cloudAnim = null;

		if (fresh) {
			cloudAnim = mCloud.getFloatingAnimation(Constants.ANIM_LOOP_REPEAT_COUNT);
		} else {
			cloudAnim = mCloud.getFloatingResume();
		}

		AnimatorSet anim = new AnimatorSet();

		anim.play(cloudAnim);

		return anim;
	}

	@Override
	protected Animator makeLoop(Group content) {
		return makeLoopInner(true);
	}

	@Override
	protected Animator makeLoopResume(Group content) {
		return makeLoopInner(false);
	}

	/**
	 * Mirrors makeIntroInner for the exit: prebuilt "outro" when fresh, rebuilt from the current
	 * layer state otherwise.
	 */
	private Animator makeOutroInner(boolean fresh) {
		Animator sunMoonOutro = null;

		if (fresh) {
			sunMoonOutro = mSunMoon.getAnimations().get("outro");
		} else {
			sunMoonOutro = mSunMoon.makeOutroResume((Group) mSunMoon.getContent());
		}
		Animator cloudOutro = mCloud.makeOutroInner(fresh);

		AnimatorSet set = new AnimatorSet();

		set.setInterpolator(new DecelerateInterpolator());
		set.playTogether(sunMoonOutro, cloudOutro);

		return set;
	}

	@Override
	protected Animator makeOutro(Group content) {
		return makeOutroInner(true);
	}

	@Override
	protected Animator makeOutroResume(Group content) {
		return makeOutroInner(false);
	}
}
