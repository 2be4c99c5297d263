package com.htc.lib1.masthead.view;

import android.content.Context;

import com.htc.lib1.masthead.R$drawable;

/**
 * The night counterpart of Sunny in the composite scenes: a centred moon that fades in and out.
 */
class Moon extends PlaceHolder {

	public Moon(Context context) {
		// Moon adds nothing to PlaceHolder but the moon drawable.
		super(context, R$drawable.moon_code);
	}
}
