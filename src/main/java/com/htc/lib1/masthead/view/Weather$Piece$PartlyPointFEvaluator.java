package com.htc.lib1.masthead.view;

import android.graphics.PointF;

class Weather$Piece$PartlyPointFEvaluator extends Weather$Piece$PointFEvaluator {
	Weather$Piece$PartlyPointFEvaluator(float scale) {
		super(scale);
	}
	// Interpolation starts at 20% of the way from start to end
	@Override
	public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
		// Fraction maps to 0.2 + 0.8·scale·fraction, so with scale 1 a fraction of 0 gives 0.2 and
		// 1 gives 1.0.
		fraction = 0.8f * fraction * mScale + 0.20f;
		mXy.x = startValue.x + (endValue.x - startValue.x) * fraction;
		mXy.y = startValue.y + (endValue.y - startValue.y) * fraction;
		return mXy;
	}
}
