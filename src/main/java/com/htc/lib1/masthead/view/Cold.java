/*
 * Builds the cold-weather scene, in which a snowflake sprite and a mask sprite ride together
 * inside a floating group, with a snow-dripping effect layered on top. The intro fades the flake
 * in, grows the mask from 0.53 to full scale and plays the snow intro together. The loop rocks the
 * flake, runs the floating motion and plays the snow loop. The outro fades the flake out and
 * shrinks the mask back. The intro and outro resume variants start from the flake's current alpha
 * and the mask's current scale, so an interrupted transition continues without a jump.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.view.Layer.Group;
import com.htc.lib1.masthead.view.Layer.Sprite;
import com.htc.lib1.masthead.view.Layer.XferDrawable;

class Cold extends Weather
{

	private static final float MASK_SCALE_END = 1.00f;
	private static final float MASK_SCALE_START = 0.53f;
	private static final float ROTATE_LOW = -10f;
	private static final float ROTATE_HIGH = 10f;
	private static final float ROTATE_END = 0f;

	private static final int MASK_SCALE_DURATION = calculateTime(0, 10);
	private static final int ROTATE_DURATION = 9 * Constants.ANIM_DURATION_LOOP / 8;
	/**
	 * Static and shared by every instance, so the position is computed by the first instance built
	 * and then reused.
	 */
	private static PointF mPosition = null;

	Layer mMask;
	Layer mFlake;
	Weather.Floating mFloat;
	private Dripping mSnow;

	public Cold(Context context)
	{
		super(context);
		if (null == mPosition)
		{
			mPosition = new PointF(dpToPx(63.00f),dpToPx(71.00f));
		}
		mSnow = new Dripping.ColdSnow(context);
		
		final Resources res = context.getResources();
		init(res);
	}

	/**
	 * Scales X and Y together, so scaleX alone tells the current scale. For example, resuming from
	 * 0.80 to 1.00 takes 0.20 / 0.47, about 0.43 of MASK_SCALE_DURATION.
	 */
	private AnimatorSet buildMaskScale(Layer layer, float start, float end, Animator.AnimatorListener listener)
	{
		AnimatorSet scaleMask = new AnimatorSet();
		Animator scaleMaskX = ObjectAnimator.ofFloat(layer, "scaleX", start, end);
		Animator scaleMaskY = ObjectAnimator.ofFloat(layer, "scaleY", start, end);
		scaleMask.playTogether(scaleMaskX, scaleMaskY);
		// Duration is proportional to the part of the full scale range still to cover
		scaleMask.setDuration(Math.round(Math.abs(end - start) / (MASK_SCALE_END - MASK_SCALE_START)
				* MASK_SCALE_DURATION));
		if (null != listener)
			scaleMask.addListener(listener);
		return scaleMask;
	}

	@Override
	protected void endLoop()
	{
		// Matches the loop's final keyframe, so a stopped loop leaves the flake upright.
		mFlake.setRotate(ROTATE_END);
	}

	@Override
	protected Group makeContent(Resources res)
	{
		final Group root = new Group();

		mFloat = new Weather.Floating(mPosition, dpToPx(1.33f), dpToPx(0.66f), 0, 2);

		BitmapDrawable drawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R$drawable.snow));
		mFlake = new Sprite(drawable);
		drawable.setGravity(Gravity.CENTER);

		XferDrawable mask = new XferDrawable(res, BitmapFactory.decodeResource(res, R$drawable.sun_mask_code),
				PorterDuff.Mode.DST_IN);
		mMask = new Sprite(mask);

		// The flake starts invisible until the intro fades it in.
		mFlake.setAlpha(0f);
		mFloat.addChild(mFlake);
		// The mask uses DST_IN, which keeps already drawn pixels only where the mask is opaque, so
		// it is added after the flake it cuts.
		mFloat.addChild(mMask);
		root.addChild(mFloat);

		root.addChild(mSnow.getContent());

		return root;
	}

	@Override
	protected Animator makeIntro(Group root)
	{
		Animator fadeFlake;
		fadeFlake = makeFade(mFlake, 0f, 1f, 1f);

		Animator scaleMask;
		scaleMask = buildMaskScale(mMask, MASK_SCALE_START, MASK_SCALE_END, new  AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				// Resets rotation, float time and mask scale when the intro starts, so a replayed
				// intro begins from the same state as the first. ROTATE_LOW is also the loop's
				// first keyframe.
				mFlake.setRotate(ROTATE_LOW);
				mFloat.setTime(0);
				mMask.setScaleX(MASK_SCALE_START).setScaleY(MASK_SCALE_START);
			}
		});
		
		Animator snowIntro = mSnow.makeIntro(mSnow.getControl());

		AnimatorSet all = new AnimatorSet();
		all.playTogether(fadeFlake, scaleMask, snowIntro);
		// Setting the interpolator on the set applies it to each child animation.
		all.setInterpolator(new DecelerateInterpolator());

		return all;
	}

	@Override
	protected Animator makeIntroResume(Group root)
	{
		// Starting from the current alpha and scale avoids a visible snap when an intro is resumed
		// partway.
		float alpha = mFlake.getAlpha();
		Animator fadeFlake;
		fadeFlake = makeFade(mFlake, alpha, 1f, 1f);

		float scale = mMask.getScaleX();
		Animator scaleMask = buildMaskScale(mMask, scale, MASK_SCALE_END, null);
		
		Animator snowIntro = mSnow.makeIntro(mSnow.getControl());

		Animator all = new AnimatorSet();
		((AnimatorSet) all).playTogether(fadeFlake, scaleMask, snowIntro);
		all.setInterpolator(new DecelerateInterpolator());

		return all;
	}

	@Override
	protected Animator makeLoop(Group root)
	{
		// Swings -10, 10, -10, 10 and settles at 0 over 9/8 of the loop length. ObjectAnimator
		// resolves "Rotate" to the layer's setRotate method.
		Animator rotate = ObjectAnimator.ofFloat(mFlake, "Rotate", ROTATE_LOW, ROTATE_HIGH, ROTATE_LOW, ROTATE_HIGH, ROTATE_END);
		rotate.setDuration(ROTATE_DURATION);

		Animator floating = makeFloatingAnimation(mFloat, Constants.ANIM_LOOP_REPEAT_COUNT);
		
		Animator snowLoop = mSnow.makeLoop(mSnow.getControl());

		Animator all = new AnimatorSet();
		((AnimatorSet) all).playTogether(rotate, floating, snowLoop);
		all.setInterpolator(new LinearInterpolator());

		return all;
	}

	@Override
	protected Animator makeLoopResume(Group root)
	{
		/**
		 * No resume in COLD scene.
		 */
		return null;
	}

	@Override
	protected Animator makeOutro(Group root)
	{
		Animator fadeFlake;
		fadeFlake = makeFade(mFlake, 1f, 0f, 1f);

		Animator scaleMask;
		scaleMask = buildMaskScale(mMask, MASK_SCALE_END, MASK_SCALE_START, null);
		
		Animator snowOutro = mSnow.makeOutro(mSnow.getControl());

		AnimatorSet all = new AnimatorSet();
		all.playTogether(fadeFlake, scaleMask, snowOutro);
		all.setInterpolator(new DecelerateInterpolator());

		return all;
	}

	@Override
	protected Animator makeOutroResume(Group root)
	{
		float alpha = mFlake.getAlpha();
		Animator fadeFlake;
		fadeFlake = makeFade(mFlake, alpha, 0f, 1f);

		// Scale is read from X only, because buildMaskScale always animates X and Y with the same
		// values.
		float scale = mMask.getScaleX();
		Animator scaleMask;
		scaleMask = buildMaskScale(mMask, scale, MASK_SCALE_START, null);

		AnimatorSet all = new AnimatorSet();
		all.playTogether(fadeFlake, scaleMask);
		all.setInterpolator(new DecelerateInterpolator());

		return all;
	}
}
