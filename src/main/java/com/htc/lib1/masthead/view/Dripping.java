package com.htc.lib1.masthead.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.view.Layer.Group;

import java.util.ArrayList;

/**
 * Pieces falling from a cloud: shower and rain drops, sleet, ice, snowflakes and thunder bolts.
 * The content is a group at (0,0) holding one Drop per piece, anchored at the position the scene
 * gives. In the loop every drop follows the keyframes of Constants.ShowerProp, SnowProp or
 * ThunderProp; drops with an ending then settle into a still picture, which is also what the
 * intro fades in and what endLoop and reset return to. The intro and outro fade the whole group.
 */
abstract class Dripping extends Weather {

	/**
	 * The keyframe tables span 8 steps; ColdSnow's span 10.
	 */
	private static final int LOOP_DURATION = calculateTime(8, 0);
	/**
	 * ColdSnow's drops fall over 10 steps rather than the 8 of the other tables.
	 */
	private static final int COLD_SNOW_DURATION = calculateTime(10, 0);
	/**
	 * Horizontal gap in dp between neighbouring drops of a shower.
	 */
	private static final float DROP_SPACING = 10f;

	final ArrayList<Drop> mDrops = new ArrayList<Drop>();
	private final SparseArray<Drawable> mDrawables = new SparseArray<Drawable>();

	Dripping(Context context) {
		super(context);
	}

	/**
	 * Fraction of the 8-step loop at a step and frame; step 8 gives 1.
	 */
	static float normalizeTime(int step, int frame) {
		return calculateTime(step, frame) / (float) calculateTime(8, 0);
	}

	/**
	 * One millisecond before normalizeTime, so that a value can jump instead of sliding.
	 */
	static float normalizePreTime(int step, int frame) {
		return (calculateTime(step, frame) - 1) / (float) calculateTime(8, 0);
	}

	/**
	 * The weather a drip shows.
	 */
	enum Type {
		/**
		 * THUNDER falls as shower drops and RAIN_SNOW_MIXED as rain. NONE has no drop type, so its
		 * getDropType returns null.
		 */
		NONE(null), SHOWER(Drop.Type.SHOWER), THUNDER(Drop.Type.SHOWER), SNOW(Drop.Type.FLURRY),
		RAIN(Drop.Type.RAIN), FLURRIES(Drop.Type.FLURRY), SLEET(Drop.Type.SLEET),
		FREEZING_RAIN(Drop.Type.ICE), RAIN_SNOW_MIXED(Drop.Type.RAIN), ICE(Drop.Type.ICE);

		private final Drop.Type mDropType;

		Type(Drop.Type dropType) {
			mDropType = dropType;
		}

		/**
		 * @return the kind of drop that falls in this weather.
		 */
		Drop.Type getDropType() {
			return mDropType;
		}
	}

	/**
	 * One falling piece; "Xy" places it relative to its anchor.
	 */
	static class Drop extends Weather.Piece {
		/**
		 * The bitmap of each kind of drop and the scale it falls at.
		 */
		enum Type {
			/**
			 * Snowflake bitmaps are drawn at 0.12 of their size; the other kinds are drawn at full
			 * size.
			 */
			SHOWER(R$drawable.showerdrop_code, 1f), FLURRY(R$drawable.snow_code, 0.12f),
			SLEET(R$drawable.sleet_code, 1f), RAIN(R$drawable.raindrop_code, 1f),
			ICE(R$drawable.freezing_rain_code, 1f);

			final int mRes;
			final float mScale;

			Type(int res, float scale) {
				mRes = res;
				mScale = scale;
			}
		}

		private int mDuration, mDelay;
		private Keyframe[] mXy, mAlpha, mScales, mRotations;
		private int mEndDuration, mEndDelay;
		private Keyframe[] mEndXy, mEndAlpha, mEndScales;

		Drop(Drawable drawable, PointF anchor, float scale) {
			super(drawable);
			setAnchor(anchor.x, anchor.y);
			// Both the anchor and the position start at the anchor point.
			setX(anchor.x).setY(anchor.y);
			setScale(scale);
		}

		Drop fall(int duration, int delay, Keyframe[] xy, Keyframe[] alpha) {
			mDuration = duration;
			mDelay = delay;
			mXy = xy;
			mAlpha = alpha;
			return this;
		}

		Drop spin(Keyframe[] scales, Keyframe[] rotations) {
			mScales = scales;
			mRotations = rotations;
			return this;
		}

		/**
		 * After the fall the drop moves along xy and stays at its last point; null xy: no ending.
		 */
		Drop settle(int duration, int delay, Keyframe[] xy, Keyframe[] alpha, Keyframe[] scales) {
			mEndDuration = duration;
			mEndDelay = delay;
			mEndXy = xy;
			mEndAlpha = alpha;
			mEndScales = scales;
			return this;
		}

		/**
		 * Shows the end of the ending, or hides a drop that has none.
		 */
		void rest() {
			if (mEndXy == null) {
				setAlpha(0f);
				return;
			}
			// The last keyframe of each end table is the resting value. mEndAlpha must be set
			// whenever mEndXy is.
			setXy((PointF) mEndXy[mEndXy.length - 1].getValue());
			// Without end scales, the drop keeps its current scale.
			if (mEndScales != null)
				setScale((Float) mEndScales[mEndScales.length - 1].getValue());
			setAlpha((Float) mEndAlpha[mEndAlpha.length - 1].getValue());
		}

		private Animator animate(int duration, int delay, Keyframe[] xy, Keyframe[] alpha, Keyframe[] scales,
				Keyframe[] rotations) {
			final ArrayList<PropertyValuesHolder> values = new ArrayList<PropertyValuesHolder>();
			// ObjectAnimator finds setXy, setAlpha, setScale and setRotate by these names, so
			// renaming the Piece setters breaks the animation without an error.
			final PropertyValuesHolder path = PropertyValuesHolder.ofKeyframe("Xy", xy);
			path.setEvaluator(new Weather.Piece.PointFEvaluator(1));
			values.add(path);
			values.add(PropertyValuesHolder.ofKeyframe("Alpha", alpha));
			// Scale and rotation are animated only when their tables are given; otherwise the drop
			// keeps its current values.
			if (scales != null)
				values.add(PropertyValuesHolder.ofKeyframe("Scale", scales));
			if (rotations != null)
				values.add(PropertyValuesHolder.ofKeyframe("Rotate", rotations));
			final ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this,
					values.toArray(new PropertyValuesHolder[values.size()]));
			anim.setDuration(duration);
			anim.setStartDelay(delay);
			return anim;
		}
	}

	private static Keyframe[] still(PointF value) {
		// Two equal keyframes hold one value for the whole animation.
		return new Keyframe[] { Keyframe.ofObject(0f, value), Keyframe.ofObject(1f, value) };
	}

	private static Keyframe[] still(float value) {
		return new Keyframe[] { Keyframe.ofFloat(0f, value), Keyframe.ofFloat(1f, value) };
	}

	Drop addDrop(Resources res, int resId, float scale, PointF anchor) {
		// Each resource id is decoded once, and the bitmap is shared by every drop of that kind in
		// this weather.
		Drawable drawable = mDrawables.get(resId);
		if (drawable == null) {
			drawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId));
			mDrawables.put(resId, drawable);
		}
		final Drop drop = new Drop(drawable, anchor, scale);
		mDrops.add(drop);
		return drop;
	}

	/**
	 * Drops side by side from pos, every other one of the second type, falling along the shower
	 * path (or the slower rain path); delayShift picks which start delays they take.
	 */
	void addShowers(Resources res, Drop.Type type, Drop.Type other, int count, PointF pos, int delayShift,
			boolean rain) {
		final int[] delays = Constants.ShowerProp.DELAY_MS;
		for (int i = 0; i < count; i++) {
			// Even indexes take type and odd ones take other.
			final Drop.Type t = i % 2 == 0 ? type : other;
			// Drop i sits i spacings to the right of pos, and all the drops share pos.y.
			final Drop drop = addDrop(res, t.mRes, t.mScale, new PointF(pos.x + i * dpToPx(DROP_SPACING), pos.y));
			// delayShift rotates through the delay table and wraps at its end. For example, with 4
			// delays and a shift of 1, drop 3 takes delay 0.
			drop.fall(LOOP_DURATION, delays[(i + delayShift) % delays.length],
					rain ? Constants.ShowerProp.POSITIONS_RAIN : Constants.ShowerProp.POSITIONS,
					rain ? Constants.ShowerProp.OPACITIES_RAIN : Constants.ShowerProp.OPACITIES);
			// Only the first DELAY_MS_END.length drops get an ending; the rest are hidden at rest.
			if (i < Constants.ShowerProp.DELAY_MS_END.length)
				drop.settle(Constants.ANIM_DURATION_INTRO, Constants.ShowerProp.DELAY_MS_END[i],
						Constants.ShowerProp.POSITIONS_END, Constants.ShowerProp.OPACITIES_END, null);
		}
	}

	/**
	 * Snowflakes at their SnowProp places offset by pos; the first ones settle at ends.
	 */
	void addFlakes(Resources res, int count, PointF pos, PointF[] ends) {
		// There are at most NUM_SNOWS flakes, since each table holds one row per flake.
		for (int i = 0; i < count && i < Constants.SnowProp.NUM_SNOWS; i++) {
			// The scale starts at 0. The SCALES keyframes give a flake its size, and SCALES_END
			// gives its size at rest.
			final Drop flake = addDrop(res, R$drawable.snow_code, 0f, pos)
					.fall(Constants.SnowProp.ANIM_DURATION, 0, Constants.SnowProp.POSITIONS[i],
							Constants.SnowProp.OPACITIES[i])
					.spin(Constants.SnowProp.SCALES[i], Constants.SnowProp.ROTATIONS[i]);
			// Flakes beyond ends.length get no ending and are hidden at rest.
			if (i < ends.length)
				flake.settle(Constants.SnowProp.ENDING_DURATION, 0, still(ends[i]), Constants.SnowProp.OPACITIES_END,
						still(Constants.SnowProp.SCALES_END[i]));
		}
	}

	/**
	 * The bolts M, S1 and S2, in ThunderProp order, offset by pos.
	 */
	void addBolts(Resources res, int count, PointF pos) {
		final Keyframe[][] xy = { Constants.ThunderProp.M_POSITIONS, Constants.ThunderProp.S1_POSITIONS,
				Constants.ThunderProp.S2_POSITIONS };
		final Keyframe[][] alpha = { Constants.ThunderProp.M_OPACITIES, Constants.ThunderProp.S1_OPACITIES,
				Constants.ThunderProp.S2_OPACITIES };
		// count is capped at three, the number of bolt tables.
		for (int i = 0; i < count && i < xy.length; i++) {
			// Only the M index takes the large bolt bitmap.
			final int resId = i == Constants.ThunderProp.M_INDEX ? R$drawable.thunder_m_code : R$drawable.thunder_s_code;
			// Bolts have no ending, so they are hidden at rest.
			addDrop(res, resId, 1f, pos).fall(LOOP_DURATION, 0, xy[i], alpha[i]);
		}
	}

	@Override
	protected Group makeContent(Resources res) {
		final Group group = new Group();
		for (Drop drop : mDrops) {
			// Each drop takes its still picture before the group shows it.
			drop.rest();
			group.addChild(drop);
		}
		// The group starts hidden; the intro fades it in.
		group.setAlpha(0f);
		return group;
	}

	@Override
	protected Animator makeIntro(Group group) {
		return makeFade(group, 0f, 1f, 1f);
	}

	@Override
	protected Animator makeIntroResume(Group group) {
		// The resume fades from the group's current alpha rather than from 0.
		return makeFade(group, group.getAlpha(), 1f, 1f);
	}

	/**
	 * Fresh animators on every call: the falls, then the endings.
	 */
	@Override
	protected Animator makeLoop(Group group) {
		final ArrayList<Animator> falls = new ArrayList<Animator>();
		final ArrayList<Animator> endings = new ArrayList<Animator>();
		for (Drop d : mDrops) {
			// A drop with only an ending, such as the ice, adds no fall.
			if (d.mXy != null)
				falls.add(d.animate(d.mDuration, d.mDelay, d.mXy, d.mAlpha, d.mScales, d.mRotations));
			if (d.mEndXy != null)
				endings.add(d.animate(d.mEndDuration, d.mEndDelay, d.mEndXy, d.mEndAlpha, d.mEndScales, null));
		}
		final AnimatorSet fall = new AnimatorSet();
		fall.playTogether(falls);
		// Without endings, the loop is just the falls.
		if (endings.isEmpty())
			return fall;
		final AnimatorSet ending = new AnimatorSet();
		ending.playTogether(endings);
		final AnimatorSet loop = new AnimatorSet();
		// The endings start only after every fall, including its delay, has finished.
		loop.playSequentially(fall, ending);
		return loop;
	}

	@Override
	protected Animator makeLoopResume(Group group) {
		// A resume restarts the loop from its beginning.
		return makeLoop(group);
	}

	@Override
	protected Animator makeOutro(Group group) {
		return makeFade(group, 1f, 0f, 1f);
	}

	@Override
	protected Animator makeOutroResume(Group group) {
		return makeFade(group, group.getAlpha(), 0f, 1f);
	}

	@Override
	void endLoop() {
		for (Drop drop : mDrops)
			drop.rest();
	}

	@Override
	void reset() {
		// The control's alpha is set to 0 before the drops return to rest.
		getControl().setAlpha(0f);
		endLoop();
	}

	static class Shower extends Dripping {
		Shower(Context context, Drop.Type type, int count, PointF pos) {
			super(context);
			// The tables are initialised before the code below reads them.
			Constants.ShowerProp.init();
			addShowers(context.getResources(), type, type, count, pos, 0, false);
			init(context.getResources());
		}
	}

	static class Rain extends Dripping {
		Rain(Context context, Drop.Type type, int count, PointF pos) {
			this(context, type, type, count, pos, 0);
		}

		Rain(Context context, Drop.Type type, int count, PointF pos, int delayShift) {
			this(context, type, type, count, pos, delayShift);
		}

		/**
		 * Every other drop is of the second type.
		 */
		Rain(Context context, Drop.Type type, Drop.Type other, int count, PointF pos) {
			this(context, type, other, count, pos, 0);
		}

		private Rain(Context context, Drop.Type type, Drop.Type other, int count, PointF pos, int delayShift) {
			super(context);
			Constants.ShowerProp.init();
			addShowers(context.getResources(), type, other, count, pos, delayShift, true);
			init(context.getResources());
		}
	}

	static class Snow extends Dripping {
		Snow(Context context, int count, PointF pos) {
			super(context);
			Constants.SnowProp.init();
			addFlakes(context.getResources(), count, pos, Constants.SnowProp.POSITIONS_END);
			init(context.getResources());
		}
	}

	static class Thunder extends Dripping {
		Thunder(Context context, int count, PointF pos) {
			super(context);
			Constants.ThunderProp.init();
			addBolts(context.getResources(), count, pos);
			init(context.getResources());
		}
	}

	static class ThunderShowers extends Dripping {
		ThunderShowers(Context context, PointF thunderPos, Drop.Type type, int count, PointF showerPos) {
			super(context);
			Constants.ThunderProp.init();
			Constants.ShowerProp.init();
			// All three bolts are shown here.
			addBolts(context.getResources(), 3, thunderPos);
			addShowers(context.getResources(), type, type, count, showerPos, 0, false);
			init(context.getResources());
		}
	}

	/**
	 * Rain with ice that stays shown at icePos.
	 */
	static class FreezingRain extends Dripping {
		FreezingRain(Context context, int count, PointF showerPos, PointF icePos) {
			super(context);
			Constants.ShowerProp.init();
			final Resources res = context.getResources();
			addShowers(res, Drop.Type.RAIN, Drop.Type.RAIN, count, showerPos, 0, false);
			// This ending has duration 0 and holds the anchor at full alpha. The ice has no fall,
			// so it shows at rest and once the falls end.
			addDrop(res, Drop.Type.ICE.mRes, 1f, icePos).settle(0, 0, still(new PointF()), still(1f), null);
			init(res);
		}
	}

	/**
	 * Rain and snow; at the end three drops and three flakes stay, at the SnowProp mixed places.
	 */
	static class RainSnowMixed extends Dripping {
		RainSnowMixed(Context context, int count, PointF rainPos, PointF snowPos) {
			super(context);
			Constants.ShowerProp.init();
			Constants.SnowProp.init();
			final Resources res = context.getResources();
			addShowers(res, Drop.Type.RAIN, Drop.Type.RAIN, count, rainPos, 0, true);
			final PointF[] ends = Constants.SnowProp.POSITIONS_RAIN_MIXED_END;
			// At this point mDrops holds only the rain drops; the flakes are added after this
			// loop.
			for (int i = 0; i < mDrops.size(); i++) {
				final Drop drop = mDrops.get(i);
				if (i < ends.length) {
					// The end places are scene places offset by snowPos, like the flakes'.
					final PointF p = new PointF(ends[i].x + snowPos.x - drop.getX(), ends[i].y + snowPos.y - drop.getY());
					drop.settle(Constants.SnowProp.ENDING_DURATION, 0, still(p), Constants.SnowProp.OPACITIES_END, null);
				} else {
					// This replaces any ending set by addShowers, so these drops are hidden at
					// rest.
					drop.settle(0, 0, null, null, null);
				}
			}
			// The flakes take the mixed end places instead of their snow ones.
			addFlakes(res, Constants.SnowProp.NUM_SNOWS, snowPos, Constants.SnowProp.POSITIONS_SNOW_MIXED_END);
			init(res);
		}
	}

	/**
	 * The three small flakes around Cold's big one.
	 */
	static class ColdSnow extends Dripping {
		ColdSnow(Context context) {
			super(context);
			Constants.SnowProp.init();
			for (int i = 0; i < Constants.SnowProp.NUM_COLD_SNOW; i++) {
				// Each small flake has its own anchor and delay, and all of them share the M
				// tables.
				addDrop(context.getResources(), R$drawable.snow_code, 0f, Constants.SnowProp.COLD_ANCHOR[i])
						.fall(COLD_SNOW_DURATION, Constants.SnowProp.DELAY_M[i], Constants.SnowProp.POSITIONS_M,
								Constants.SnowProp.OPACITIES_M)
						.spin(Constants.SnowProp.SCALES_M, Constants.SnowProp.ROTATIONS_M);
			}
			init(context.getResources());
		}
	}
}
