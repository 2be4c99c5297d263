/*
 * Pairs a sun by day or a moon by night with a PartlyClouds group that may carry precipitation.
 * Position offsets depend on day or night. Intro and outro play both parts together, taking their
 * prebuilt animations when fresh and calling their resume builders otherwise. The loop uses only
 * the clouds. endLoop forwards to both parts.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;

import com.htc.lib1.masthead.view.Layer.Group;

class PartlySunny extends Weather {

	private static final float SUN_X = 6.5f;
	private static final float SUN_Y = -3.5f;
	private static final float CLOUD_Y = 7.75f;
	private static final float MOON_Y = -5.0f;

	private final boolean mIsDay;
	private Weather mSunMoon;
	private Weather mClouds;
	
	/**
	 * Both parts are built before init runs with the context's resources.
	 */
	public PartlySunny(Context context, Dripping.Type dropType,
			boolean isDay) {
		super(context);

		mIsDay = isDay;

		if (isDay) {
			mSunMoon = new Sunny(context);
		} else {
			mSunMoon = new Moon(context);
		}

		mClouds = new PartlyClouds(context, dropType);

		init(context.getResources());
	}

	/**
	 * Passes the loop end to both parts so the clouds' dripping stops too.
	 */
	@Override
	void endLoop() {
		if (mSunMoon != null)
			mSunMoon.endLoop();
		if (mClouds != null)
			mClouds.endLoop();
	}

	/**
	 * Same as the main constructor with Dripping.Type.NONE, so the clouds carry no precipitation.
	 */
	public PartlySunny(Context context, boolean isDay) {
		this(context, Dripping.Type.NONE, isDay);
	}

	@Override
	public Group makeContent(Resources resources) {
		Group root = new Group();

		{
			// By day the sun moves to (6.5, -3.5) dp and the clouds drop 7.75 dp below it. By
			// night only the moon moves, 5 dp up, and the clouds keep their own position.
			Layer smallsunOrMoon = mSunMoon.getContent();
			if (mIsDay) {
				smallsunOrMoon.setX(dpToPx(SUN_X)).setY(dpToPx(SUN_Y));
			} else {
				smallsunOrMoon.setY(dpToPx(MOON_Y));
			}
			root.addChild(smallsunOrMoon);

			Layer clouds = mClouds.getContent();
			if (mIsDay) {
				clouds.setY(dpToPx(CLOUD_Y));
			}
			root.addChild(clouds);

		}

		return root;
	}

	@Override
	protected Animator makeIntro(Group content) {
		Animator sunOrMoonI = mSunMoon.getAnimations().get(
				"intro");
		Animator cloudI = mClouds.getAnimations().get("intro");
		AnimatorSet set = new AnimatorSet();

		set.playTogether(sunOrMoonI, cloudI);

		return set;
	}

	@Override
	protected Animator makeIntroResume(Group content) {
		// Both resume builders receive this object's own content group rather than each part's
		// content.
		Animator sunOrMoonI = mSunMoon.makeIntroResume(content);
		Animator cloudI = mClouds.makeIntroResume(content);
		AnimatorSet set = new AnimatorSet();

		set.playTogether(sunOrMoonI, cloudI);

		return set;
	}

	@Override
	protected Animator makeLoop(Group content) {
		// Only the clouds loop; the sun or moon holds still after its intro.
		Animator cloudLoop = mClouds.getAnimations().get("loop");
		AnimatorSet set = new AnimatorSet();

		set.play(cloudLoop);

		return set;
	}

	@Override
	protected Animator makeLoopResume(Group content) {
		Animator cloudLoop = mClouds.makeLoopResume(content);
		AnimatorSet set = new AnimatorSet();

		set.play(cloudLoop);

		return set;
	}

	@Override
	protected Animator makeOutro(Group content) {
		Animator sunOrMoonO = mSunMoon.getAnimations().get(
				"outro");
		Animator cloudO = mClouds.getAnimations().get("outro");

		AnimatorSet set = new AnimatorSet();

		set.playTogether(sunOrMoonO, cloudO);

		return set;
	}

	@Override
	protected Animator makeOutroResume(Group content) {
		Animator sunOrMoonO = mSunMoon.makeOutroResume(content);
		Animator cloudO = mClouds.makeOutroResume(content);

		AnimatorSet set = new AnimatorSet();

		set.playTogether(sunOrMoonO, cloudO);

		return set;
	}

}
