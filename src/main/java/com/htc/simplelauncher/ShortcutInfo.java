package com.htc.simplelauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An item that starts an activity when tapped, shown with its icon and title.
 */
public class ShortcutInfo extends ItemInfo {
	Intent intent;
	int notifyCount;
	/**
	 * Set through setIcon, which is public so code in other packages can set it.
	 */
	private Bitmap icon;

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	Bitmap getIcon() {
		return icon;
	}

	Intent getIntent() {
		return intent;
	}

	ComponentName getComponent() {
		// Null both without an intent and for an intent that names no component.
		return intent != null ? intent.getComponent() : null;
	}

	/**
	 * The package of the component, or "" for an intent without one (a contact).
	 */
	String getPackageName() {
		ComponentName component = getComponent();
		return component != null ? component.getPackageName() : "";
	}
}
