package com.htc.simplelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.htc.simplelauncher.shortcut.ItemLoader;
import com.htc.simplelauncher.shortcut.ShortcutItem;
import com.htc.sync.provider.weather.WeatherProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, shared by LauncherStart and the tests.
 */
public final class LauncherHost {
	private LauncherHost() {
	}

	/**
	 * Installs in Robolectric's package manager the other apps that the default workspace names,
	 * each labelled after its package (com.android.camera2 is "Camera") and launchable.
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
				shadowOf(app.getPackageManager()).installPackage(pkg);
				shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
				IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
				launcher.addCategory(Intent.CATEGORY_LAUNCHER);
				shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg.packageName, activity.name), launcher);
			}
		}
	}

	/**
	 * Registers the weather app's provider (its stand-in). With an app, it holds one location that
	 * the app keeps, of the type given; its current weather is set unless conditionId is 0.
	 */
	public static void installWeather(String app, String type, int conditionId, String webLink) {
		Robolectric.setupContentProvider(WeatherProvider.class, "com.htc.sync.provider.weather");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		if (app != null) {
			ContentValues location = new ContentValues();
			location.put("app", app);
			location.put("type", type);
			location.put("code", "TPE");
			resolver.insert(Uri.parse("content://com.htc.sync.provider.weather/location"), location);
		}
		if (conditionId != 0) {
			ContentValues data = new ContentValues();
			data.put("code", "TPE");
			data.put("conditionId", conditionId);
			data.put("webLink", webLink);
			resolver.insert(Uri.parse("content://com.htc.sync.provider.weather/data"), data);
		}
	}

	/**
	 * Installs the apps, builds the Launcher as the system would and waits until it has bound.
	 */
	public static ActivityController<Launcher> start() {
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

	/**
	 * Delivers what waits on the main looper (broadcasts), lets the background worker run what it
	 * was given, then runs on the main looper what it posted back.
	 */
	static void waitForWorker() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		BackgroundWorker.getInstance().post(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The view of the item whose intent names this class, or null.
	 */
	static TextView itemView(Workspace workspace, String className) {
		for (int i = 0; i < workspace.getChildCount(); i++) {
			View view = workspace.getChildAt(i);
			ComponentName component = ((ShortcutInfo) view.getTag()).getComponent();
			if (component != null && className.equals(component.getClassName())) {
				return (TextView) view;
			}
		}
		return null;
	}
}
