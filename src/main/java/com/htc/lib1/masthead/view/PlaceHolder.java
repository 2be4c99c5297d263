/*
 * Shows one bitmap from a resource id, placed at (66.5, 66.5) dp and starting fully transparent.
 * The intro fades it in and the outro fades it out. The resume variants start from the layer's
 * current alpha so an interrupted fade continues without a jump. There is no loop animation.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;

import com.htc.lib1.masthead.view.Layer.Group;
import com.htc.lib1.masthead.view.Layer.Sprite;

/**
 * A single centered bitmap that fades in and out.
 */
class PlaceHolder extends Weather {

	/**
	 * Drawable resource decoded each time makeContent builds the layer.
	 */
	private final int mResId;
	
	public PlaceHolder(Context context, int resId) {
		super(context);
		mResId = resId;
		init(context.getResources());
	}

	@Override
	public Group makeContent(Resources resources) {
		Group root = new Group();
		// The bitmap is decoded from mResId and centered in its drawable before being wrapped in a
		// sprite.
		BitmapDrawable icon = new BitmapDrawable(resources,
			    BitmapFactory.decodeResource(resources, mResId));
		icon.setGravity(Gravity.CENTER);
		Sprite sprite = new Sprite(icon);
		
		Layer layer = sprite; 
		layer.setX(dpToPx(66.5f))
			.setY(dpToPx(66.5f))
			.setAlpha(0f);
		root.addChild(layer);
		
		return root;
	}

	@Override
	protected Animator makeIntro(Group content) {
		ObjectAnimator fade = makeFade(content.getChildAt(0), 0f, 1f, 1f);
		fade.setInterpolator(new DecelerateInterpolator());
		return fade;
	}

	@Override
	protected Animator makeIntroResume(Group content) {
		Layer layer = content.getChildAt(0);
		// A missing child is treated as fully transparent, so the fade would start from 0.
		float alpha = (layer == null ? 0 : layer.getAlpha());
		// Goes from the current alpha to 1, the same target as the intro.
		ObjectAnimator fade = makeFade(layer, alpha, 1f, 1f);
		fade.setInterpolator(new DecelerateInterpolator());
		return fade;
	}

	/**
	 * Returns null because a static placeholder has nothing to animate between intro and outro.
	 */
	@Override
	protected Animator makeLoop(Group content) {
		return null;
	}

	@Override
	protected Animator makeLoopResume(Group content) {
		return null;
	}

	@Override
	protected Animator makeOutro(Group content) {
		// Always starts from full opacity, unlike makeOutroResume, which reads the layer's current
		// alpha.
		return makeFade(content.getChildAt(0), 1f, 0f, 1f);
	}

	@Override
	protected Animator makeOutroResume(Group content) {
		Layer layer = content.getChildAt(0);
		float alpha = (layer == null ? 0 : layer.getAlpha());
		ObjectAnimator fade = makeFade(layer, alpha, 0f, 1f);
		fade.setInterpolator(new DecelerateInterpolator());
		return fade;
	}
}
