package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.DecelerateInterpolator;

import com.htc.lib1.masthead.view.Layer.Group;
import com.htc.lib1.masthead.view.Layer.Sprite;
import com.htc.lib1.masthead.view.Layer.XferDrawable;

/**
 * A sun shown through a growing round opening: its shadow and body sit under a destination-in mask
 * that scales up in the intro and down in the outro, while the whole fades. No loop. The root
 * stays at (0,0) with the sun at the scene centre, so parents can offset it.
 */
abstract class IrisIn extends Weather {

	/**
	 * Mask scale while the iris is closed (START) and fully open (END); durations divide by END
	 * minus START, so the two must differ.
	 */
	private static final float MASK_SCALE_START = 0.53f;
	private static final float MASK_SCALE_END = 1.00f;

	private Group mIris;
	private Layer mMask;

	IrisIn(Context context) {
		super(context);
	}

	Group makeContentInner(Resources res, int sunRes, int shadowRes, int maskRes) {
		final Group root = new Group();
		// The mask must cut only the sun, not what the scene drew beneath it.
		mIris = new Group() {
			@Override
			protected void onDraw(Canvas canvas) {
				// DST_IN then composites against this offscreen layer only, and restoreToCount
				// merges the result back onto the canvas.
				final int saved = canvas.saveLayer(null, null);
				super.onDraw(canvas);
				canvas.restoreToCount(saved);
			}
		};
		// 66.5 dp is half of the 133 dp square Masthead gives a scene, so the sun sits at its
		// centre; alpha 0 keeps it hidden until the intro runs.
		mIris.setX(dpToPx(66.5f)).setY(dpToPx(66.5f)).setAlpha(0f);
		mIris.addChild(sprite(res, shadowRes));
		mIris.addChild(sprite(res, sunRes));
		mMask = new Sprite(new XferDrawable(res, BitmapFactory.decodeResource(res, maskRes), PorterDuff.Mode.DST_IN));
		mMask.setScaleX(MASK_SCALE_START).setScaleY(MASK_SCALE_START);
		// Added last: DST_IN keeps only what was drawn before it, so both the shadow and the sun
		// are cut.
		mIris.addChild(mMask);
		root.addChild(mIris);
		return root;
	}

	private static Sprite sprite(Resources res, int resId) {
		return new Sprite(new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId)));
	}

	/**
	 * Fades the sun and scales the mask; the duration follows the share of the range still to go.
	 */
	private Animator makeIris(float fromAlpha, float toAlpha, float fromScale, float toScale) {
		// Example: resuming the intro at scale 0.765 gives |1.00 - 0.765| / 0.47 = 0.5, half of
		// ANIM_DURATION_INTRO; the full range takes all of it, outro included.
		final int duration = Math.round(Math.abs(toScale - fromScale) / (MASK_SCALE_END - MASK_SCALE_START)
				* Constants.ANIM_DURATION_INTRO);
		final AnimatorSet scale = new AnimatorSet();
		scale.playTogether(ObjectAnimator.ofFloat(mMask, "scaleX", fromScale, toScale),
				ObjectAnimator.ofFloat(mMask, "scaleY", fromScale, toScale));
		scale.setDuration(duration);
		final AnimatorSet set = new AnimatorSet();
		set.playTogether(makeFade(mIris, fromAlpha, toAlpha, 1f), scale);
		// Set on the AnimatorSet, the interpolator replaces that of every child animation.
		set.setInterpolator(new DecelerateInterpolator());
		return set;
	}

	// The resume builders read the state of this scene's own layers, whatever group is passed.
	@Override
	protected Animator makeIntro(Group group) {
		final Animator intro = makeIris(0f, 1f, MASK_SCALE_START, MASK_SCALE_END);
		intro.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// A replay starts closed and transparent even if an earlier run stopped part way.
				mIris.setAlpha(0f);
				mMask.setScaleX(MASK_SCALE_START).setScaleY(MASK_SCALE_START);
			}
		});
		return intro;
	}

	@Override
	protected Animator makeIntroResume(Group group) {
		// Continues from wherever a stopped intro left the mask, so the duration shrinks with the
		// distance left.
		return makeIris(mIris.getAlpha(), 1f, mMask.getScaleX(), MASK_SCALE_END);
	}

	@Override
	protected Animator makeLoop(Group group) {
		// This scene has no loop.
		return null;
	}

	@Override
	protected Animator makeLoopResume(Group group) {
		return null;
	}

	@Override
	protected Animator makeOutro(Group group) {
		return makeIris(1f, 0f, MASK_SCALE_END, MASK_SCALE_START);
	}

	@Override
	protected Animator makeOutroResume(Group group) {
		return makeIris(mIris.getAlpha(), 0f, mMask.getScaleX(), MASK_SCALE_START);
	}
}
