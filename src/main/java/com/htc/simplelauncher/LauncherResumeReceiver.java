/*
 * Forwards every broadcast it receives to the launcher's onBroadcast and ignores the intent, so
 * its registration alone decides which actions trigger it.
 */
package com.htc.simplelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LauncherResumeReceiver extends BroadcastReceiver 
{
	final Launcher launcher;
	
	LauncherResumeReceiver(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public void onReceive(Context c, Intent i) {
		launcher.onBroadcast();
	}
}
