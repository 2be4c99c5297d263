package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for animated weather scenes: subclasses build a Layer.Group as content plus intro, loop and
 * outro animators, and any of those may be null.
 */
abstract class Weather extends Timeline {
	public Weather(Context context) {
		super(context);
	}

	protected static ObjectAnimator makeFade(final Layer layer, final float fadeFromValue, final float fadeToValue, final float range) {
		final ObjectAnimator fade = ObjectAnimator.ofFloat(layer, "Alpha", fadeFromValue, fadeToValue);
		// Duration scales with the share of range covered, e.g. fading 0.5 of a range of 1 takes
		// half of ANIM_DURATION_INTRO; a zero range divides by zero.
		fade.setDuration(Math.round(Math.abs(fadeToValue - fadeFromValue) / range * Constants.ANIM_DURATION_INTRO));
		return fade;
	}

	protected static Animator makeXMove(final Layer layer, final float x1, final float x2, final float range) {
		return makeXMove(layer, x1, x2, range, Constants.ANIM_DURATION_INTRO);
	}

	protected static Animator makeXMove(final Layer layer, final float x1, final float x2, final float range, final int duration) {
		final Animator solar = ObjectAnimator.ofFloat(layer, "X", x1, x2);
		// Same proportional rule as makeFade, so a move over a quarter of range lasts a quarter of
		// duration.
		solar.setDuration(Math.round(Math.abs(x2 - x1) / range * duration));
		return solar;
	}

	Layer.Group getControl() {
		return (Layer.Group)getContent();
	}

	protected abstract Layer.Group makeContent(Resources resources);

	protected Animator makeFloatingAnimation(final Layer layer, final int repeat) {
		// One cycle sweeps Time through a full 2π period, so repeated cycles join without a jump.
		final ObjectAnimator loop = ObjectAnimator.ofFloat(layer, "Time", 0, Weather$Floating.LOOP_END_VALUE);
		loop.setDuration(Weather$Floating.DURATION_LOOP);
		loop.setRepeatCount(repeat);
		return loop;
	}

	protected abstract Animator makeIntro(Layer.Group group);

	protected abstract Animator makeIntroResume(Layer.Group group);

	protected abstract Animator makeLoop(Layer.Group group);

	protected abstract Animator makeLoopResume(Layer.Group group);

	protected abstract Animator makeOutro(Layer.Group group);

	protected abstract Animator makeOutroResume(Layer.Group group);

	@Override
	protected void onAnimationEnd(Animator animation) {
		// Ending either the loop or the intro ends the loop; the outro ends nothing.
		if (animation == getAnimations().get("loop"))
			endLoop();
		else if (animation == getAnimations().get("intro"))
			endLoop();
	}

	@Override
	public Map<String, Animator> onCreateAnimation(Layer content) {
		// With no content there is no map at all, not an empty one.
		if (null == content)
			return null;
		final Map<String, Animator> groups = new HashMap<String, Animator>();
		final Layer.Group control = (Layer.Group)content;
		Animator animator;

		// Only non-null animators are stored, so a missing key means that phase has no animation.
		animator = makeIntro(control);
		if (null != animator)
			groups.put("intro", animator);

		animator = makeLoop(control);
		if (null != animator)
			groups.put("loop", animator);

		animator = makeOutro(control);
		if (null != animator)
			groups.put("outro", animator);

		return groups;
	}

	@Override
	public Layer onCreateContent(Resources resources) {
		return makeContent(resources);
	}

	void endLoop() {

	}
	
	void reset(){
		
	}
}
