package com.htc.lib1.masthead.view;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public class Weather$Piece extends Layer.Sprite{
	private PointF mXy = new PointF(0, 0);
	private PointF mAnchor = new PointF(0, 0);

	public Weather$Piece(Drawable content) {
		super(content);
	}
	
	public float getScale() {
		return mScale.x;
	}

	public PointF getXy() {
		// Reports the position relative to the anchor, in the reused mXy point.
		mXy.x = mPosition.x - mAnchor.x;
		mXy.y = mPosition.y - mAnchor.y;
		return mXy;
	}

	public void setAnchor(float x, float y) {
		mAnchor.x = x;
		mAnchor.y = y;
	}
	
	public Weather$Piece setScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);
		return this;
	}

	public Weather$Piece setXy(PointF xy) {
		// Inverse of getXy: adds the anchor back before setting the position.
		setX(mAnchor.x + xy.x);
		setY(mAnchor.y + xy.y);
		return this;
	}
}
