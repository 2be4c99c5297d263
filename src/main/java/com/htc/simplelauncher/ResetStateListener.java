/*
 * Sets the owning TwoWayAnimator's state back to 0 whenever its animation ends, including after a
 * cancel.
 */
package com.htc.simplelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetStateListener extends AnimatorListenerAdapter
{
	final TwoWayAnimator owner;
	
	ResetStateListener(TwoWayAnimator animator) {
		owner = animator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.state = 0;
	}
}
