/*
 * Computes a decelerating fling path for a caller that polls it. startFling records the start
 * point, the direction of the velocity and the bounds. From one constant deceleration it derives
 * how long the fling lasts and where it ends, clamped to the bounds. The caller then calls
 * computeScrollOffset repeatedly, for example once per frame, and reads getCurrX and getCurrY.
 * Each call places the position on the same deceleration curve until both axes reach the end point
 * or the duration runs out. The finished flag connects the two calls and stops the polling.
 */
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * Mode codes that computeScrollOffset switches on; startFling selects FLING_MODE.
     */
    private static final int FLING_MODE = 1;
    private static final int SCROLL_MODE = 0;
    private int mode;

    private int startX;
    private int startY;
    private int finalX;
    private int finalY;

    private int minX;
    private int maxX;
    private int minY;
    private int maxY;

    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private boolean finished;

    private Interpolator interpolator;
    /**
     * Acts as a constant deceleration in pixels per second squared for both startFling and the
     * fling branch of computeScrollOffset.
     */
    private final float physicalCoefficient;
    private float velocity;
    /**
     * Direction of the fling as each axis's share of the total speed, so distance times ratio
     * gives that axis's travel.
     */
    private float velocityRatioX;
    private float velocityRatioY;
    private float viscousFluidScale;
    private float viscousFluidNormalize;
    private static final float VISCOUS_FLUID_OFFSET = 0.36787945F;

    private ScrollEasing splineAnimation;

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        velocityRatioX = 0.0F;
        velocityRatioY = 1.0F;
        finished = true;
        this.interpolator = interpolator;
        // The deceleration scales with display density and the platform scroll friction, so either
        // one rising gives shorter flings.
        physicalCoefficient = context.getResources().getDisplayMetrics().density * 160.0F * 385.826F
                * ViewConfiguration.getScrollFriction();
    }

    private float viscousFluid(float coefficient) {
        float scaledCoefficients = viscousFluidScale * coefficient;
        float coef;
        if (scaledCoefficients < 1.0F) {
            coef = scaledCoefficients - (1.0F - (float)Math.exp(-scaledCoefficients));
        } else {
            float scale = 1.0F - (float)Math.exp(1.0F - scaledCoefficients);
            coef = VISCOUS_FLUID_OFFSET + (1.0F - VISCOUS_FLUID_OFFSET) * scale;
        }
        
        return coef * viscousFluidNormalize;
    }

    public final int getCurrX() {
        return currX;
    }

    public void startFling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
            int maxY) {
        mode = FLING_MODE;
        finished = false;
        // Speed along the direction of travel. The duration is the time in milliseconds for the
        // deceleration to bring it to zero: 3000 px/s against 10000 px/s² gives 300 ms.
        float velocity = (float)Math.hypot(velocityX, velocityY);
        this.velocity = velocity;
        duration = (int)(1000F * velocity / physicalCoefficient);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // With zero speed both ratios default to 1, but the distance is also zero, so the end
        // point is the start clamped to the bounds.
        velocityRatioX = velocity != 0.0F ? velocityX / velocity : 1.0F;
        velocityRatioY = velocity != 0.0F ? velocityY / velocity : 1.0F;
        // Stopping distance v²/(2a), truncated: 3000 px/s and 10000 px/s² give 450 px, which
        // ratios 0.6 and 0.8 split into 270 px in x and 360 px in y.
        int distance = (int)(velocity * velocity / (2.0F * physicalCoefficient));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // The end point is clamped per axis, so a fling heading past a bound ends on that bound.
        finalX = Math.round(distance * velocityRatioX) + startX;
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        finalY = Math.round(distance * velocityRatioY) + startY;
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
        splineAnimation = null;
    }

    public final int getCurrY() {
        return currY;
    }

    /**
     * Moves the position to the current animation time. Returns false only when the scroller was
     * already finished before this call. The call that reaches the end still returns true, so the
     * caller sees the final position once before stopping.
     */
    public boolean computeScrollOffset() {
        boolean running;
        if (finished) {
            running = false;
        } else {
            int elapsedTime = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (elapsedTime < duration) {
                switch (mode) {
                    case SCROLL_MODE: {
                        float elapsed = elapsedTime * durationReciprocal;
                        if (splineAnimation != null) {
                            currX = (int)splineAnimation.interpolate(0.0F, elapsedTime, startX, deltaX, duration);
                            currY = (int)splineAnimation.interpolate(0.0F, elapsedTime, startY, deltaY, duration);
                        } else {
                            float progress = interpolator == null ? viscousFluid(elapsed) : interpolator
                                    .getInterpolation(elapsed);
                            currX = startX + Math.round(progress * deltaX);
                            currY = startY + Math.round(progress * deltaY);
                            if (currX == finalX && currY == finalY) {
                                finished = true;
                            }
                        }
                        break;
                    }
                    
                    case FLING_MODE: {
                        float time = elapsedTime / 1000F;
                        // Kinematic distance v·t − a·t²/2. In the 3000 px/s example, 150 ms in
                        // gives 450 − 112.5 = 337.5 px, still short of the 450 px stop.
                        float distance = velocity * time - (physicalCoefficient * time * time) / 2.0F;
                        currX = startX + Math.round(velocityRatioX * distance);
                        currX = Math.min(currX, maxX);
                        currX = Math.max(currX, minX);
                        currY = startY + Math.round(velocityRatioY * distance);
                        currY = Math.min(currY, maxY);
                        currY = Math.max(currY, minY);
                        // Finishes before the duration runs out once both clamped axes sit on the
                        // end point, for example when bounds stop both axes early.
                        if (currX == finalX && currY == finalY) {
                            finished = true;
                        }
                        break;
                    }
                }
            } else {
                // Once the duration has passed, the position snaps exactly to the end point so
                // rounding in the formula cannot leave it short.
                currX = finalX;
                currY = finalY;
                finished = true;
            }
            running = true;
        }
        return running;
    }
}
