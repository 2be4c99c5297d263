package com.htc.lib1.masthead.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

class Weather$Piece$PointFEvaluator implements TypeEvaluator<PointF> {
	/**
	 * The same point is reused and returned on every call, so callers must copy it before they
	 * keep it.
	 */
	protected PointF mXy = new PointF(0, 0);
	protected final float mScale;
	
	Weather$Piece$PointFEvaluator(float scale) {
		mScale = scale;
	}

	@Override
	public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
		// Scale stretches the path: with scale 0.5 the point stops halfway at fraction 1.
		fraction = mScale * fraction;
		mXy.x = startValue.x + (endValue.x - startValue.x) * fraction;
		mXy.y = startValue.y + (endValue.y - startValue.y) * fraction;
		return mXy;
	}
}
