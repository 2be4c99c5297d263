package com.htc.simplelauncher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.htc.simplelauncher.shortcut.ItemLoader;
import com.htc.simplelauncher.shortcut.ShortcutItem;
import com.htc.sync.provider.weather.WeatherProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, shared by LauncherStart and the tests.
 */
public final class LauncherHost {
	/**
	 * Only static helpers, so it is never instantiated.
	 */
	private LauncherHost() {
	}

	/**
	 * Installs in Robolectric's package manager the system's Settings app, labelled "Settings" with
	 * the system's default icon, and the other apps that the default workspace names, each labelled
	 * after its package (com.android.camera2 is "Camera") and launchable.
	 */
	static void installDefaultApps() {
		Application app = RuntimeEnvironment.getApplication();
		installPackage("com.android.settings", "Settings");
		shadowOf(app.getPackageManager()).setApplicationIcon("com.android.settings", app.getPackageManager().getDefaultActivityIcon());
		// The launcher's own package is already installed and is skipped.
		for (ShortcutItem item : ItemLoader.loadDefaultScene(app, 1)) {
			if (!item.getPackageName().equals(app.getPackageName())) {
				// The regex keeps the last dot-separated segment up to its first digit:
				// "com.android.dialer" becomes "dialer". A segment that begins with a digit leaves
				// an empty name, and charAt(0) then throws.
				String name = item.getPackageName().replaceAll(".*\\.|\\d.*", "");
				PackageInfo pkg = installPackage(item.getPackageName(), Character.toUpperCase(name.charAt(0)) + name.substring(1));
				ActivityInfo activity = new ActivityInfo();
				activity.packageName = pkg.packageName;
				activity.name = item.getClassName();
				// Exported, with a MAIN/LAUNCHER filter, so that the activity resolves as
				// launchable.
				activity.exported = true;
				shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
				IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
				launcher.addCategory(Intent.CATEGORY_LAUNCHER);
				shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg.packageName, activity.name), launcher);
			}
		}
	}

	private static PackageInfo installPackage(String packageName, String label) {
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = packageName;
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = packageName;
		pkg.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
		return pkg;
	}

	/**
	 * Registers the weather app's provider (its stand-in). With an app, it holds one location that
	 * the app keeps, of the type given; its current weather is set unless conditionId is 0.
	 */
	public static void installWeather(String app, String type, int conditionId, String webLink) {
		// The provider is registered on every call.
		Robolectric.setupContentProvider(WeatherProvider.class, "com.htc.sync.provider.weather");
		if (app != null) {
			// The location code is always "TPE", so putWeather writes to that same location.
			putLocation(app, type, "TPE");
		}
		if (conditionId != 0) {
			putWeather("TPE", conditionId, webLink);
		}
	}

	/**
	 * Adds a location row of the weather app's provider: the app that keeps it, its type, its code.
	 */
	public static void putLocation(String app, String type, String code) {
		ContentValues location = new ContentValues();
		location.put("app", app);
		location.put("type", type);
		location.put("code", code);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(Uri.parse("content://com.htc.sync.provider.weather/location"), location);
	}

	/**
	 * Sets the current weather of a location in the weather app's provider.
	 */
	public static void putWeather(String code, int conditionId, String webLink) {
		ContentValues data = new ContentValues();
		data.put("code", code);
		data.put("conditionId", conditionId);
		data.put("webLink", webLink);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(Uri.parse("content://com.htc.sync.provider.weather/data"), data);
	}

	/**
	 * Installs the apps, builds the Launcher as the system would and waits until it has bound.
	 */
	public static ActivityController<Launcher> start() {
		installDefaultApps();
		// setup runs the activity through create, start, resume and visible.
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
		waitForLoader();
		return launcher;
	}

	/**
	 * Runs the main looper until the loader has finished and its binds have run.
	 */
	static void waitForLoader() {
		LauncherModel model = ((LauncherApplication) RuntimeEnvironment.getApplication()).model;
		// A null loaderTask marks the loader as finished.
		idleUntil(() -> model.loaderTask == null);
		// One more idle runs the binds that the loader posted at its end.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper while other threads work, until the condition holds; fails after 10 s.
	 */
	static void idleUntil(BooleanSupplier done) {
		// Wall-clock time, because the other threads run in real time, not on the paused looper.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// Gives the worker threads a turn between idles.
			Thread.yield();
		}
	}

	/**
	 * Delivers what waits on the main looper (broadcasts), lets the background worker run what it
	 * was given, then runs on the main looper what it posted back.
	 */
	static void waitForWorker() throws InterruptedException {
		// Delivers the queued broadcasts first, so their receivers hand their work to the worker.
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// The latch is counted down by a task posted behind that work. The wait holds only as long
		// as the worker runs its tasks in posting order.
		BackgroundWorker.getInstance().post(done::countDown);
		assertTrue("worker idle", done.await(10, TimeUnit.SECONDS));
		// Runs what the worker posted back to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The icon that an item's view shows above its label.
	 */
	static Bitmap icon(TextView view) {
		// Compound drawables come as left, top, right, bottom, so index 1 is the top one.
		return ((BitmapDrawable) view.getCompoundDrawables()[1]).getBitmap();
	}

	/**
	 * The view of the item whose intent names this class, or null.
	 */
	static TextView itemView(Workspace workspace, String className) {
		for (int i = 0; i < workspace.getChildCount(); i++) {
			View view = workspace.getChildAt(i);
			// Every child's tag must be a ShortcutInfo or the cast throws. Items without a
			// component are skipped.
			ComponentName component = ((ShortcutInfo) view.getTag()).getComponent();
			if (component != null && className.equals(component.getClassName())) {
				return (TextView) view;
			}
		}
		return null;
	}
}
