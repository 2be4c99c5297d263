/*
 * Logs every received action and calls the launcher's onUnlocked only for the single action string
 * it compares against; null and other actions are ignored.
 */
package com.htc.simplelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.htc.simplelauncher.util.Logger;

class LockScreenReceiver extends BroadcastReceiver
{
	final Launcher launcher;
	
	LockScreenReceiver(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		Logger.logDebug(Launcher.TAG, "rcv: %s", action);
		if (action != null && action.equals("com.htc.lockscreen.keyguarddone")) {
			launcher.onUnlocked();
		}
	}
}
