/*
 * Combines two weather scenes into one: a Sunny scene by day or a Moon by night, with a Cloudy
 * scene added after it to the same root group. The intro and the outro of both children play at
 * once through one AnimatorSet, while the loop plays only the clouds, so loopCount reaches Cloudy
 * alone. Each resume variant has the children resume from their own control groups and ignores the
 * content passed in.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;

import com.htc.lib1.masthead.view.Layer.Group;

/**
 * A sun by day or a moon by night behind the clouds of Cloudy; only the clouds loop.
 */
class MostlyCloudy extends Weather {

	private Weather mSunMoon;
	private Cloudy mCloudy;

	MostlyCloudy(Context context, boolean isDay, int loopCount) {
		super(context);

		if (isDay) {
			mSunMoon = new Sunny(context);
		} else {
			mSunMoon = new Moon(context);
		}
		mCloudy = new Cloudy(context, loopCount);

		// Both children are built before init, because every make method below reads mSunMoon and
		// mCloudy.
		init(context.getResources());
	}

	@Override
	public Group makeContent(Resources resources) {
		Group root = new Group();
		root.addChild(mSunMoon.getContent());
		root.addChild(mCloudy.getContent());
		return root;
	}

	/**
	 * Both animators start at the same moment, and the set ends only when the longer of the two
	 * has ended.
	 */
	private Animator together(Animator sunMoon, Animator clouds) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(sunMoon, clouds);
		return set;
	}

	@Override
	protected Animator makeIntro(Group content) {
		return together(mSunMoon.getAnimations().get("intro"), mCloudy.getAnimations().get("intro"));
	}

	@Override
	protected Animator makeIntroResume(Group content) {
		return together(mSunMoon.makeIntroResume(mSunMoon.getControl()),
				mCloudy.makeIntroResume(mCloudy.getControl()));
	}

	@Override
	protected Animator makeLoop(Group content) {
		AnimatorSet set = new AnimatorSet();
		set.play(mCloudy.getAnimations().get("loop"));
		return set;
	}

	@Override
	protected Animator makeLoopResume(Group content) {
		AnimatorSet set = new AnimatorSet();
		set.play(mCloudy.makeLoopResume(mCloudy.getControl()));
		return set;
	}

	@Override
	protected Animator makeOutro(Group content) {
		return together(mSunMoon.getAnimations().get("outro"), mCloudy.getAnimations().get("outro"));
	}

	@Override
	protected Animator makeOutroResume(Group content) {
		return together(mSunMoon.makeOutroResume(mSunMoon.getControl()),
				mCloudy.makeOutroResume(mCloudy.getControl()));
	}
}
