package com.htc.simplelauncher;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animators of the launcher's views.
 */
class AnimatorUtils {
	/**
	 * Animates the view's alpha through the values.
	 */
	static ValueAnimator ofFloat(View view, float... values) {
		// The values are alpha levels: start and end, or more keyframes between.
		return ObjectAnimator.ofFloat(view, View.ALPHA, values);
	}
}
