/*
 * Animated weather scenes are built on Timeline: a subclass supplies its content as a Layer.Group
 * and intro, loop and outro animators, which onCreateAnimation gathers into a map keyed by name.
 * onAnimationEnd compares a finished animator with the entries that getAnimations() returns under
 * the same keys. Static helpers scale the intro duration to the share of a value range being
 * covered. Floating groups drift around an anchor as an animated time value advances, while Piece
 * sprites and their evaluators move a point relative to an anchor.
 */
package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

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

	/**
	 * Duration is the covered share of range times the intro duration, so fading from 0 to 0.5
	 * with range 1 takes half of ANIM_DURATION_INTRO; the difference is made absolute, so
	 * direction doesn't matter.
	 */
	protected static ObjectAnimator makeFade(final Layer layer, final float fadeFromValue, final float fadeToValue, final float range) {
		final ObjectAnimator fade = ObjectAnimator.ofFloat(layer, "Alpha", fadeFromValue, fadeToValue);
		fade.setDuration(Math.round(Math.abs(fadeToValue - fadeFromValue) / range * Constants.ANIM_DURATION_INTRO));
		return fade;
	}

	protected static Animator makeXMove(final Layer layer, final float x1, final float x2, final float range) {
		return makeXMove(layer, x1, x2, range, Constants.ANIM_DURATION_INTRO);
	}

	/**
	 * Uses the same scaling as makeFade, but on the X property and with a given full duration, so
	 * moving from 0 to 50 with range 200 and duration 1000 lasts 250 ms.
	 */
	protected static Animator makeXMove(final Layer layer, final float x1, final float x2, final float range, final int duration) {
		final Animator solar = ObjectAnimator.ofFloat(layer, "X", x1, x2);
		solar.setDuration(Math.round(Math.abs(x2 - x1) / range * duration));
		return solar;
	}

	/**
	 * The cast relies on getContent returning the Layer.Group built by makeContent through
	 * onCreateContent.
	 */
	Layer.Group getControl() {
		return (Layer.Group)getContent();
	}

	protected abstract Layer.Group makeContent(Resources resources);

	/**
	 * Animates Time from 0 to one full cosine cycle (2π), so each repeat starts where the last one
	 * ended without a jump.
	 */
	protected Animator makeFloatingAnimation(final Layer layer, final int repeat) {
		final ObjectAnimator loop = ObjectAnimator.ofFloat(layer, "Time", 0, Floating.LOOP_END_VALUE);
		loop.setDuration(Floating.DURATION_LOOP);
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
		if (animation == getAnimations().get("loop"))
			endLoop();
		else if (animation == getAnimations().get("intro"))
			endLoop();
	}

	@Override
	public Map<String, Animator> onCreateAnimation(Layer content) {
		// With no content, no map is built and null is returned; otherwise only non-null animators
		// are stored, so a scene without an outro has no outro key.
		if (null == content)
			return null;
		final Map<String, Animator> groups = new HashMap<String, Animator>();
		final Layer.Group control = (Layer.Group)content;
		Animator animator;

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

	public static class Floating extends Layer.Group {
		static final float LOOP_END_VALUE = (float)(Math.PI * 2);
		/**
		 * Makes time advance one unit per second: round(2π × 1000) gives 6283 ms.
		 */
		static final int DURATION_LOOP = Math.round(LOOP_END_VALUE * 1000f);

		private final PointF mAnchorPos = new PointF();
		private final float mDistanceX;
		private final float mDistanceY;
		private final float mPhaseX;
		private final float mPhaseY;
		/**
		 * mTime is the wave phase; mTimedX and mTimedY cache the anchor plus drift, so setX and
		 * setY can add their offset to it.
		 */
		private float mTime;
		private float mTimedX;
		private float mTimedY;

		Floating(PointF position, float distanceX, float distanceY, float phaseX, float phaseY) {
			super();
			mAnchorPos.set(position.x, position.y);
	        mDistanceX = distanceX;
	        mDistanceY = distanceY;
	        mPhaseX = phaseX;
	        mPhaseY = phaseY;
	        // Places the group at its time-zero drift; for example, anchor x 10, distance 5 and
	        // phase 0 give x 15.
	        setTime(0);
		}

		float getTime() {
			return mTime;
		}

		// Offsets the layer from its anchor along a cosine wave driven by time
		void setTime(float time) {
	        mTime = time;
	        mTimedX = mAnchorPos.x;
	        // A zero distance skips the cosine, so that axis stays on the anchor.
	        if (mDistanceX != 0)
	        	mTimedX += mDistanceX * (float) Math.cos(mPhaseX + mTime);
			super.setX(mTimedX + mLayerX);
	        mTimedY = mAnchorPos.y;
	        if (mDistanceY != 0)
		        mTimedY += mDistanceY * (float) Math.cos(mPhaseY + mTime);
			super.setY(mTimedY + mLayerY);
		}

		/**
		 * Offsets given through setX and setY, kept apart from the drift so that both can change
		 * at once.
		 */
		private float mLayerX;
	    private float mLayerY;

		@Override
		public Layer setX(float x) {
			mLayerX = x;
			super.setX(mTimedX + mLayerX);
			return this;
		}
	
	    /**
	     * Reports the offset set by setX, so animations that start from the current x keep the drift.
	     */
	    @Override
	    public float getX() {
	        return mLayerX;
	    }

	    @Override
	    public float getY() {
	        return mLayerY;
	    }

	    @Override
	    public Layer setY(float y) {
	    	mLayerY = y;
	        super.setY(mTimedY + mLayerY);
	        return this;
	    }
	}

	public static class Piece extends Layer.Sprite{
		private PointF mXy = new PointF(0, 0);
		private PointF mAnchor = new PointF(0, 0);

		public Piece(Drawable content) {
			super(content);
		}
	
		/**
		 * Reports the horizontal scale only; setScale keeps both axes equal.
		 */
		public float getScale() {
			return mScale.x;
		}

		/**
		 * Returns the position relative to the anchor in one reused PointF, so each call
		 * overwrites the previous result.
		 */
		public PointF getXy() {
			mXy.x = mPosition.x - mAnchor.x;
			mXy.y = mPosition.y - mAnchor.y;
			return mXy;
		}

		public void setAnchor(float x, float y) {
			mAnchor.x = x;
			mAnchor.y = y;
		}
	
		public Piece setScale(float scale) {
			setScaleX(scale);
			setScaleY(scale);
			return this;
		}

		/**
		 * Inverse of getXy: adds the anchor back before setting the position.
		 */
		public Piece setXy(PointF xy) {
			setX(mAnchor.x + xy.x);
			setY(mAnchor.y + xy.y);
			return this;
		}

		static class PointFEvaluator implements TypeEvaluator<PointF> {
			protected PointF mXy = new PointF(0, 0);
			protected final float mScale;
	
			PointFEvaluator(float scale) {
				mScale = scale;
			}

			@Override
			public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
				// The scale stretches progress, so with scale 0.5 the point only reaches halfway
				// at fraction 1. The same mXy instance is returned on every call.
				fraction = mScale * fraction;
				mXy.x = startValue.x + (endValue.x - startValue.x) * fraction;
				mXy.y = startValue.y + (endValue.y - startValue.y) * fraction;
				return mXy;
			}
		}

		static class PartlyPointFEvaluator extends PointFEvaluator {
			PartlyPointFEvaluator(float scale) {
				super(scale);
			}
			// Interpolation starts at 20% of the way from start to end
			@Override
			public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
				// With scale 1, fraction 0 gives 0.2 and fraction 1 gives 1.0; with scale 0.5,
				// fraction 1 gives 0.6.
				fraction = 0.8f * fraction * mScale + 0.20f;
				mXy.x = startValue.x + (endValue.x - startValue.x) * fraction;
				mXy.y = startValue.y + (endValue.y - startValue.y) * fraction;
				return mXy;
			}
		}
	}
}
