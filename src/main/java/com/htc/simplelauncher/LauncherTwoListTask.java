/*
 * Holds two item lists and an animate flag, and when run passes all three, in that order, to the
 * launcher's bindItemsTwoLists.
 */
package com.htc.simplelauncher;

import java.util.ArrayList;

class LauncherTwoListTask implements Runnable
{
	final Launcher launcher;
	final ArrayList firstList;
	final ArrayList secondList;
	final boolean animate;
	
	LauncherTwoListTask(Launcher launcher, ArrayList list1, ArrayList list2, boolean animated_or_not) {
		this.launcher = launcher;
		firstList = list1;
		secondList = list2;
		animate = animated_or_not;
	}
	
	@Override
	public void run() {
		launcher.bindItemsTwoLists(firstList, secondList, animate);
	}
}
