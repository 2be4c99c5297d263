/*
 * Builds a shower-style weather: an extra-large single cloud plus a dripping effect chosen by
 * Dripping.Type. Each placement point is computed once in dp, cached in a static field and shared
 * by later instances. Most drip types take a count of 6, thunder takes 3 and snow takes
 * Constants.SnowProp.NUM_SNOWS. If a Rain drip throws, the failure is logged and mDripping stays
 * null, so only the cloud shows.
 */
package com.htc.lib1.masthead.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

class Showers extends Shower {
    private static final String LOG_TAG = Showers.class.getSimpleName();

    /**
     * Center of the cloud, (70, 70) dp.
     */
    protected static final float CLOUD_X = 70.0f;
    private static final float CLOUD_Y = 70.0f;

    /**
     * Thunder point (6.5, −6.5) dp, passed to Dripping.Thunder.
     */
    private static final float THUNDER_X = 6.5f;
    private static final float THUNDER_Y = -6.5f;

    private static PointF sCloudPosition = null;
    private static PointF sRainPosition = null;
    private static PointF sSnowPosition = null;
    private static PointF sShowerPosition = null;
    private static PointF sThunderPosition = null;
    private static PointF sFreezingRainPosition = null;
    private static PointF sIcePosition = null;

    @SuppressWarnings("deprecation")
    public Showers(Context context, Dripping.Type type) {
        super(context);

        if (sCloudPosition == null) {
            sCloudPosition = new PointF(dpToPx(CLOUD_X), dpToPx(CLOUD_Y));
        }
        mCloud = Cloud.Type.XLARGE.create(context, Cloud.Anim.ONE_CLOUD_XL, sCloudPosition, false);

        // Types with no case here, and a Rain construction that throws, leave mDripping null.
        switch (type) {
        case SHOWER:
            ensureShowerPosition();
            mDripping = new Dripping.Shower(context, Dripping.Drop.Type.SHOWER, 6, sShowerPosition);
            break;
        case THUNDER:
            if (sThunderPosition == null) {
                sThunderPosition = new PointF(dpToPx(THUNDER_X), dpToPx(THUNDER_Y));
            }
            mDripping = new Dripping.Thunder(context, 3, sThunderPosition);
            break;
        case SNOW:
            ensureSnowPosition();
            mDripping = new Dripping.Snow(context, Constants.SnowProp.NUM_SNOWS, sSnowPosition);
            break;
        case RAIN:
        // These three share the rain point and a count of 6; type.getDropType() supplies the kind
        // of drop.
        case FLURRIES:
        case SLEET:
            ensureRainPosition();
            try {
                mDripping = new Dripping.Rain(context, type.getDropType(), 6, sRainPosition);
            } catch (Exception e) {
                Log.w(LOG_TAG, "Init Dripping " + type + " failed, " + e.toString());
            }
            break;
        case FREEZING_RAIN:
            // Freezing rain takes two points: the shower point at (30, 105) dp and its own at
            // (66.5, 92.5) dp.
            ensureShowerPosition();
            if (sFreezingRainPosition == null) {
                sFreezingRainPosition = new PointF(dpToPx(66.5f), dpToPx(92.5f));
            }
            mDripping = new Dripping.FreezingRain(context, 6, sShowerPosition, sFreezingRainPosition);
            break;
        case RAIN_SNOW_MIXED:
            ensureRainPosition();
            ensureSnowPosition();
            mDripping = new Dripping.RainSnowMixed(context, 6, sRainPosition, sSnowPosition);
            break;
        case ICE:
            ensureRainPosition();
            // Ice uses its own point, (30, 115) dp, and passes SLEET as a second drop type.
            if (sIcePosition == null) {
                sIcePosition = new PointF(dpToPx(30.0f), dpToPx(115.0f));
            }

            try {
                mDripping = new Dripping.Rain(context, type.getDropType(), Dripping.Drop.Type.SLEET, 6,
                        sIcePosition);
            } catch (Exception e) {
                Log.w(LOG_TAG, "Init Dripping ICE failed, " + e.toString());
            }
            break;
        default:
            break;
        }

        // Runs last, once mCloud and mDripping are set, because Shower's content and animation
        // builders read both.
        init(context.getResources());
    }

    // ===============================================
    // Private methods
    // ===============================================
    private void ensureSnowPosition() {
        // Snow is offset 5 dp horizontally; like the other points, it is computed once and shared.
        if (sSnowPosition == null) {
            final float snowX = 5.0f;
            // No vertical offset.
            sSnowPosition = new PointF(dpToPx(snowX), dpToPx(0.0f));
        }
    }

    protected void ensureRainPosition() {
        if (sRainPosition == null) {
            // Rain point, (24, 114) dp.
            final float RAIN_X = 24.0f;
            final float RAIN_Y = 114.0f;

            sRainPosition = new PointF(dpToPx(RAIN_X), dpToPx(RAIN_Y));
        }
    }

    protected void ensureShowerPosition() {
        if (sShowerPosition == null) {
            sShowerPosition = new PointF(dpToPx(SHOWER_X), dpToPx(SHOWER_Y));
        }
    }
}
