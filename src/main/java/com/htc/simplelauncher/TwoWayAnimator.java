/*
 * Runs a ValueAnimator built for a view between two float values and can reverse mid-flight,
 * continuing from the value currently animated. state is 1 while heading to the end, 2 while
 * heading to the start, and 0 when idle.
 */
package com.htc.simplelauncher;

import android.animation.ValueAnimator;
import android.view.View;

public class TwoWayAnimator 
{
	private ValueAnimator 	animator;
	private float 			fromValue, toValue;
	private long 			duration;
	private boolean			initial = true;
	private Object			tag = null;
	int state = 0;
	
	public TwoWayAnimator(View view, long durationNew, float startValue, float endValue) {
		animator = AnimatorUtils.ofFloat(view, startValue, endValue).setDuration(durationNew);
		duration = durationNew;
		fromValue = startValue;
		toValue = endValue;
		animator.addListener(new ResetStateListener(this));
	}
	
	private void startAnimation(int direction) {
		long timeElapsed = animator.getCurrentPlayTime();
		float finalValue = direction == 1 ? toValue : fromValue;
		float initialValue = initial ? fromValue : (Float)animator.getAnimatedValue();
		// cancel fires the end listener, which zeroes state, so the new direction must be stored
		// only after it.
		cancel();
		state = direction;
		long timeLeft = duration - timeElapsed;
		// The duration is the original minus the time already played, clamped to the range 0 to
		// duration; for example, 1000 ms with 300 played gives 700.
		animator.setDuration(Math.max(0, Math.min(timeLeft, duration)));
		animator.setFloatValues(initialValue, finalValue);
		animator.start();
		initial = false;
	}
	
	public void cancel() {
		animator.cancel();
		state = 0;
	}
	
	public void setTag(Object object) {
		tag = object;
	}
	
	public void animateToEnd() {
		startAnimation(1);
	}
	
	public void animateToStart() {
		startAnimation(2);
	}
	
	public Object getTag() {
		return tag;
	}

	public ValueAnimator getAnimator() {
		return animator;
	}
}
