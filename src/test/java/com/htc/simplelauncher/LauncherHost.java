package com.htc.simplelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.htc.simplelauncher.shortcut.ItemLoader;
import com.htc.simplelauncher.shortcut.ShortcutItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, shared by LauncherStart and the tests.
 */
final class LauncherHost {
	private LauncherHost() {
	}

	/**
	 * Installs in Robolectric's package manager the other apps that the default workspace names,
	 * each labelled after its package (com.android.camera2 is "Camera").
	 */
	static void installDefaultApps() {
		Application app = RuntimeEnvironment.getApplication();
		for (ShortcutItem item : ItemLoader.loadDefaultScene(app, 1)) {
			if (!item.getPackageName().equals(app.getPackageName())) {
				PackageInfo pkg = new PackageInfo();
				pkg.packageName = item.getPackageName();
				pkg.applicationInfo = new ApplicationInfo();
				pkg.applicationInfo.packageName = pkg.packageName;
				String name = pkg.packageName.replaceAll(".*\\.|\\d.*", "");
				pkg.applicationInfo.nonLocalizedLabel = Character.toUpperCase(name.charAt(0)) + name.substring(1);
				ActivityInfo activity = new ActivityInfo();
				activity.packageName = pkg.packageName;
				activity.name = item.getClassName();
				activity.exported = true;
				activity.applicationInfo = pkg.applicationInfo;
				pkg.activities = new ActivityInfo[] {activity};
				shadowOf(app.getPackageManager()).installPackage(pkg);
			}
		}
	}

	/**
	 * Installs the apps, builds the Launcher as the system would and waits until it has bound.
	 */
	static ActivityController<Launcher> start() {
		installDefaultApps();
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
		waitForLoader();
		return launcher;
	}

	/**
	 * Runs the main looper until the loader has finished and its binds have run.
	 */
	static void waitForLoader() {
		LauncherModel model = ((LauncherApplication) RuntimeEnvironment.getApplication()).model;
		long end = System.currentTimeMillis() + 10000;
		while (model.loaderTask != null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
