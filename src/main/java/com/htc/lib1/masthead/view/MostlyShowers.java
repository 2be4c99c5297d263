/*
 * Builds a cloud-with-precipitation icon. Day or night picks the cloud, and the drip type picks
 * the falling effect placed beneath it. Each effect's pixel position is converted from dp the
 * first time it is needed, kept in a static field, and reused by every later instance. Night
 * positions sit NIGHT_Y_DIFF dp lower than day ones. The cloud and dripping fields are assigned
 * before init is called with the context's resources.
 */
package com.htc.lib1.masthead.view;

import android.content.Context;
import android.graphics.PointF;

/**
 * Mostly Showers.
 */
class MostlyShowers extends Shower {

	private static final float MOSTLY_SHOWER_X = 25.0f;
	private static final float MOSTLY_SHOWER_Y = 116.0f;
	private static final float THUNDER_X = -20.0f;
	private static final float THUNDER_Y = 0.0f;
	private static final float SNOW_X = -5.0f;
	private static final float SNOW_Y = 7.0f;
	private static final float FLURRY_X = 22.0f;
	private static final float FLURRY_Y = 118.5f;
	private static final float NIGHT_Y_DIFF = 12.0f;

	/**
	 * Day-position cache, built lazily by the constructor and shared by all instances.
	 */
	private static PointF sShowerPositionMostly;
	private static PointF sThunderPosition;
	private static PointF sSnowPosition;
	private static PointF sFlurryPosition;
	
	/**
	 * Night-position cache. Each entry adds NIGHT_Y_DIFF to the day y before converting, so the
	 * shower sits at 116 + 12 = 128 dp.
	 */
	private static PointF sShowerPositionMostlyN;
	private static PointF sThunderPositionN;
	private static PointF sSnowPositionN;
	private static PointF sFlurryPositionN;
	
	/**
	 * Sleet position, shared by day and night because no night shift is applied to it.
	 */
	private static PointF sSleetPosition;

	/**
	 * To explicitly indicate whether it is day or night, create with this
	 * constructor.
	 * 
	 * @param context creating context
	 * @param dripType kind of dripping to show
	 * @param isDay whether it is day
	 */
	public MostlyShowers(Context context, Dripping.Type dripType, boolean isDay) {
		super(context);

		// Only the local for the chosen branch is used below; the others stay null for that
		// instance.
		PointF showerPosition = null;
		PointF thunderPosition = null;
		PointF snowPosition = null;
		PointF flurryPosition = null;
		
		if (isDay) {
			mCloud = new Cloudy(context, 1);

			if (sShowerPositionMostly == null) {
				sShowerPositionMostly = new PointF(dpToPx(MOSTLY_SHOWER_X),
						dpToPx(MOSTLY_SHOWER_Y));
			}
			showerPosition = sShowerPositionMostly;

			if (sThunderPosition == null) {
				sThunderPosition = new PointF(dpToPx(THUNDER_X),
						dpToPx(THUNDER_Y));
			}
			thunderPosition = sThunderPosition;

			if (sSnowPosition == null) {
				sSnowPosition = new PointF(dpToPx(SNOW_X), dpToPx(SNOW_Y));
			}
			snowPosition = sSnowPosition;

			if (sFlurryPosition == null) {
				sFlurryPosition = new PointF(dpToPx(FLURRY_X),
						dpToPx(FLURRY_Y));
			}
			flurryPosition = sFlurryPosition;
		} else {
			mCloud = new MostlyCloudy(context, isDay, 1);

			if (sShowerPositionMostlyN == null) {
				sShowerPositionMostlyN = new PointF(dpToPx(MOSTLY_SHOWER_X),
						dpToPx(MOSTLY_SHOWER_Y + NIGHT_Y_DIFF));
			}
			showerPosition = sShowerPositionMostlyN;

			if (sThunderPositionN == null) {
				sThunderPositionN = new PointF(dpToPx(THUNDER_X),
						dpToPx(THUNDER_Y + NIGHT_Y_DIFF));
			}
			thunderPosition = sThunderPositionN;

			if (sSnowPositionN == null) {
				sSnowPositionN = new PointF(dpToPx(SNOW_X),
						dpToPx(SNOW_Y + NIGHT_Y_DIFF));
			}
			snowPosition = sSnowPositionN;

			if (sFlurryPositionN == null) {
				sFlurryPositionN = new PointF(dpToPx(FLURRY_X),
						dpToPx(FLURRY_Y + NIGHT_Y_DIFF));
			}
			flurryPosition = sFlurryPositionN;
		}

		// Types other than the five listed leave mDripping unassigned by this constructor.
		switch (dripType) {
		case SHOWER:
			mDripping = new Dripping.Shower(context, dripType.getDropType(),
					6, showerPosition);
			break;
		case THUNDER:
			// Thunder reuses the shower drop type and shower position, with 4 drops, plus a
			// separate bolt position.
			mDripping = new Dripping.ThunderShowers(context, thunderPosition,
					Dripping.Type.SHOWER.getDropType(), 4, showerPosition);
			break;
		case SNOW:
			mDripping = new Dripping.Snow(context, Constants.SnowProp.NUM_SNOWS, snowPosition);
			break;
		case FLURRIES:
			// Flurries are drawn as Rain with the flurry drop type, 6 drops, and a final argument
			// of 2.
			mDripping = new Dripping.Rain(context, dripType.getDropType(), 6,
					flurryPosition, 2);
			break;
		case SLEET:
			// Sleet needs its own position, so it is built on demand here rather than in the
			// day/night branches.
			ensureSleetPosition();
			mDripping = new Dripping.ThunderShowers(
					context, 
					thunderPosition,
					Dripping.Type.SLEET.getDropType(), 
					3,
					sSleetPosition
				);
			break;
		default:
			break;
		}

		// Runs last so the cloud and dripping set above already exist.
		init(context.getResources());
		
	}

	/**
	 * Lazily converts the fixed sleet point (29, 119) dp to pixels once per process.
	 */
	private void ensureSleetPosition() {
		if (sSleetPosition == null) {
			sSleetPosition = new PointF(dpToPx(29f), dpToPx(119f));
		}
	}

}
