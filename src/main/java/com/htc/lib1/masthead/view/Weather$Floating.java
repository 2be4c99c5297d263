package com.htc.lib1.masthead.view;

import android.graphics.PointF;

/**
 * Group that drifts around a fixed anchor on cosine waves in x and y, with its own offsets added
 * on top.
 */
public class Weather$Floating extends Layer.Group {
	static final float LOOP_END_VALUE = (float)(Math.PI * 2);
	/**
	 * One second per radian, so a full period of about 6.283 runs for 6283 ms.
	 */
	static final int DURATION_LOOP = Math.round(LOOP_END_VALUE * 1000f);

	private final PointF mAnchorPos = new PointF();
	private final float mDistanceX;
	private final float mDistanceY;
	private final float mPhaseX;
	private final float mPhaseY;
	private float mTime;
	private float mTimedX;
	private float mTimedY;

	Weather$Floating(PointF position, float distanceX, float distanceY, float phaseX, float phaseY) {
		super();
		mAnchorPos.set(position.x, position.y);
        mDistanceX = distanceX;
        mDistanceY = distanceY;
        mPhaseX = phaseX;
        mPhaseY = phaseY;
        // Places the group at its time-zero drift point before any offsets are set.
        setTime(0);
	}

	float getTime() {
		return mTime;
	}

	// Offsets the layer from its anchor along a cosine wave driven by time
	void setTime(float time) {
        mTime = time;
        mTimedX = mAnchorPos.x;
        // A zero distance pins that axis to the anchor.
        if (mDistanceX != 0)
        	mTimedX += mDistanceX * (float) Math.cos(mPhaseX + mTime);
		super.setX(mTimedX + mLayerX);
        mTimedY = mAnchorPos.y;
        if (mDistanceY != 0)
	        mTimedY += mDistanceY * (float) Math.cos(mPhaseY + mTime);
		super.setY(mTimedY + mLayerY);
	}

	private float mLayerX;
    private float mLayerY;

	@Override
	public Layer setX(float x) {
		// Keeps the offset apart from the drift so later setTime calls keep it.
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
