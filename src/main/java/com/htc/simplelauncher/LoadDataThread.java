/*
 * A named thread that, when started, applies the given LabelHolder to the launcher through
 * Launcher.applyLabels away from the calling thread.
 */
package com.htc.simplelauncher;

class LoadDataThread extends Thread
{
	final Launcher launcher;
	final LabelHolder data;
	
	LoadDataThread(Launcher launcher, String name, LabelHolder labels) {
		super(name);
		this.launcher = launcher;
		data = labels;
	}
	
	@Override
	public void run() {
		Launcher.applyLabels(launcher, data);
	}
}
