/*
 * Composes a small cloud, an optional precipitation effect and a middle cloud. The effect is added
 * between the two clouds and is animated alongside them. The constructor picks the effect from the
 * drip type. Its pixel position is converted from dp once and cached in a static field shared by
 * every instance. Intro, loop and outro each exist in a fresh form and a resume form chosen by a
 * boolean, and every animation step checks mDripping for null because types other than SHOWER,
 * THUNDER and FLURRIES get no effect.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.view.Layer.Group;

class PartlyClouds extends Weather {
	Cloud mCloudS;
	Cloud mCloudM;
	/**
	 * Null unless the constructor's drip type is SHOWER, THUNDER or FLURRIES.
	 */
	Dripping mDripping;
	
	private static PointF sShowerPosition;
	private static PointF sThunderPosition;
	private static PointF sFlurryPosition;
	
	public PartlyClouds(Context context, Dripping.Type dropType) {
		super(context);


		switch (dropType) {
		case SHOWER:
			ensureShowerPosition();
			mDripping = new Dripping.Shower(context,
					Dripping.Drop.Type.SHOWER, 4, sShowerPosition);
			break;
		case THUNDER:
			ensureThunderPosition();
			// Shrinks the thunder content to 60% on both axes after it is built, so its position
			// is fixed before scaling.
			final float THUNDER_SCALE = 0.6f;
			mDripping = new Dripping.Thunder(context, 3, sThunderPosition);
			mDripping.getContent().setScaleX(THUNDER_SCALE).setScaleY(THUNDER_SCALE);
			break;
		case FLURRIES:
			ensureFlurryPosition();
			mDripping = new Dripping.Rain(context, Dripping.Drop.Type.FLURRY,
					4, sFlurryPosition, 0);
			break;
		default:
			mDripping = null;
			break;
		}

		// The clouds are created after the dripping, and all three exist before init runs.
		mCloudS = Cloud.Type.SMALL.create(context, Cloud.Anim.PARTLY_SUNNY_CLOUD_S);
		mCloudM = Cloud.Type.MIDDLE.create(context, Cloud.Anim.PARTLY_SUNNY_CLOUD_M);

		init(context.getResources());
		
	}
	
    /**
     * Lazily cached pixel point (60, 106) dp for flurries, shared by every instance.
     */
    private void ensureFlurryPosition() {
        if (sFlurryPosition == null) {
        	sFlurryPosition = new PointF(dpToPx(60f), dpToPx(106f));
        }
    }

    private void ensureShowerPosition() {
        if (sShowerPosition == null) {
        	sShowerPosition = new PointF(dpToPx(57.5f), dpToPx(114f));
        }
    }

    private void ensureThunderPosition() {
        if (sThunderPosition == null) {
        	sThunderPosition = new PointF(dpToPx(90f), dpToPx(57.5f));
        }
    }

	/**
	 * Only the dripping is told to end its loop; the clouds get no call here.
	 */
	@Override
	void endLoop() {
		if (mDripping != null)
			mDripping.endLoop();
	}

	/**
	 * The order of addChild calls is small cloud, dripping, middle cloud, placing the effect
	 * between the two clouds. Each cloud is reset after its layer is fetched.
	 */
	@Override
	public Group makeContent(Resources resources) {
		Group root = new Group();

		{
			Layer small = mCloudS.getContent();
			mCloudS.reset();
			root.addChild(small);
		}

		if (mDripping != null) {
			Layer dripLayer = mDripping.getContent();

			root.addChild(dripLayer);
		}

		{
			Layer middle = mCloudM.getContent();
			mCloudM.reset();
			root.addChild(middle);
		}

		return root;
	}

	private Animator makeIntroInner(boolean fresh) {
		Animator smallIntro = mCloudS.makeIntroInner(fresh);
		Animator middleIntro = mCloudM.makeIntroInner(fresh);
		AnimatorSet set = new AnimatorSet();

		if (mDripping != null) {
			// Fresh builds a new intro from the dripping's control group; otherwise the resume
			// version continues from that group's current state.
			Animator dripIntro = (fresh ? mDripping.makeIntro(mDripping
					.getControl()) : mDripping.makeIntroResume(mDripping.getControl()));

			set.playTogether(smallIntro, 
					middleIntro, 
					dripIntro
			);
		} else {
			set.playTogether(smallIntro, middleIntro);
		}

		set.setInterpolator(new DecelerateInterpolator());

		return set;
	}

	@Override
	protected Animator makeIntro(Group content) {
		Animator makeIntroInner = makeIntroInner(true);
		// Resets all parts at the moment the intro starts, so a replayed intro begins from initial
		// positions.
		makeIntroInner.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				mCloudS.reset();
				if (mDripping != null) {
					mDripping.reset();
				}
				mCloudM.reset();
			}
		});
		return makeIntroInner;
	}

	@Override
	protected Animator makeIntroResume(Group content) {
		return makeIntroInner(false);
	}

	private Animator makeLoopInner(boolean fresh) {
		AnimatorSet root = new AnimatorSet();

		// Repeat count for the cloud float. With no dripping the clouds float for 2 cycles; with
		// dripping, for 1, alongside the rain's own loop.
		int glyphSpins = mDripping == null ? 2 : 1;
		Animator smallFloating = null;
		Animator middleFloating = null;

		if (fresh) {
			smallFloating = mCloudS.getFloatingAnimation(glyphSpins);
			middleFloating = mCloudM.getFloatingAnimation(glyphSpins);
		} else {
			smallFloating = mCloudS.getFloatingResume();
			middleFloating = mCloudM.getFloatingResume();
		}

		if (mDripping == null) {
			root.playTogether(smallFloating, middleFloating);
		} else {
			// Fresh takes the dripping's prebuilt "loop" animation, resume rebuilds it from its
			// control group.
			Animator rain = (fresh ? mDripping.getAnimations().get(
					"loop") : mDripping.makeLoopResume(mDripping
					.getControl()));
			root.playTogether(smallFloating, middleFloating, rain);
		}

		// Linear timing is applied to every child of the loop set, unlike the decelerating intro
		// and outro.
		root.setInterpolator(new LinearInterpolator());

		return root;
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
	 * Same fresh/resume split as the intro. Fresh uses the dripping's prebuilt "outro".
	 */
	private Animator makeOutroInner(boolean fresh) {
		Animator smallOutro = mCloudS.makeOutroInner(fresh);
		Animator middleOutro = mCloudM.makeOutroInner(fresh);
		AnimatorSet root = new AnimatorSet();

		if (mDripping == null) {
			root.playTogether(smallOutro, middleOutro);
		} else {
			Animator dripOutro = (fresh ? mDripping.getAnimations().get(
					"outro") : mDripping.makeOutroResume(mDripping
					.getControl()));
			root.playTogether(smallOutro, dripOutro, // Make drip play between
														// the clouds
					middleOutro);
		}

		root.setInterpolator(new DecelerateInterpolator());

		return root;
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
