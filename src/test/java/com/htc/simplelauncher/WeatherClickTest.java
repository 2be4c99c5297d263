package com.htc.simplelauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.ILocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.htc.lib1.masthead.R$id;
import com.htc.simplelauncher.util.MastheadConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * A click on the masthead's weather opens the weather app, the location settings, the sync
 * settings or the forecast's web page, as the weather tasks find.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherClickTest {
	private static final String LOGO = "com.htc.common.config.Weather.hide_vendor_logo";
	private static final String LINK = "https://weather.example.com/TPE";
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void showLogo() throws Exception {
		// System properties and the cached setting outlive a test, so both are reset after each
		// one.
		setLogoHidden(null);
	}

	/**
	 * Sets the vendor setting (null: unset, the logo shows) and has MastheadConfig read it again.
	 */
	private static void setLogoHidden(Boolean hidden) throws Exception {
		if (hidden == null) {
			System.clearProperty(LOGO);
		} else {
			System.setProperty(LOGO, hidden.toString());
		}
		// Clears the cached value and sets the flag that makes the next isVendorLogoHidden read
		// the property again.
		for (String name : new String[] {"bMastheadNotLaunchAcc", "bReadMastheadNotLaunche"}) {
			Field field = MastheadConfig.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setBoolean(null, name.startsWith("bRead"));
		}
	}

	/**
	 * Turns network location on or off in the system's location service.
	 */
	private static void setLocation(boolean on) {
		// Every other method gets null. Any of them with a primitive return type would throw
		// NullPointerException when the proxy unboxes the null.
		ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, (ILocationManager) Proxy.newProxyInstance(
				ILocationManager.class.getClassLoader(), new Class<?>[] {ILocationManager.class},
				(proxy, method, args) -> method.getName().equals("isProviderEnabledForUser") ? on : null));
	}

	/**
	 * Clicks the masthead's clock and returns the activity that the weather task started, or null.
	 */
	private Intent click(Launcher launcher) {
		((View) launcher.findViewById(R$id.clock_point).getParent()).performClick();
		// The click's weather task runs off the main thread. Its activity is recorded once the
		// flag clears.
		LauncherHost.idleUntil(() -> !launcher.weatherTaskRunning);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void withoutWeatherAClickOpensTheWeatherApp() throws InterruptedException {
		LauncherHost.installWeather(null, null, 0, null);
		Launcher launcher = LauncherHost.start().get();
		// Set by hand so that the click below comes while a task runs.
		launcher.weatherTaskRunning = true;
		((View) launcher.findViewById(R$id.clock_point).getParent()).performClick();
		// Weather tasks run one after another: once this one has run, a task started by the click would have too.
		CountDownLatch settled = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(settled::countDown);
		assertTrue(settled.await(10, TimeUnit.SECONDS));
		// Delivers anything the task posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("a click while a task runs", shadowOf(app).getNextStartedActivity());
		launcher.weatherTaskRunning = false;

		Intent intent = click(launcher);
		assertEquals(new ComponentName("com.htc.Weather", "com.htc.Weather.WeatherActivity"), intent.getComponent());
		// The default of true makes a missing extra fail this check.
		assertFalse("no auto sync before the set-up", intent.getBooleanExtra("auto_sync", true));

		LauncherHost.installWeather(app.getPackageName(), "city", 0, null);
		intent = click(launcher);
		assertEquals("com.htc.Weather.WeatherActivity", intent.getComponent().getClassName());
		assertFalse("set up, not synced yet", intent.hasExtra("auto_sync"));
	}

	@Test
	public void withWeatherAClickOpensLocationSettingsSyncSettingsOrTheWebLink() throws Exception {
		// The weather shown is the current location's: this app has not set up its own.
		LauncherHost.installWeather("com.htc.Weather", "current", 1, LINK);
		Launcher launcher = LauncherHost.start().get();
		setLocation(false);
		// Location is checked first: with it off, the location settings open even though sync was
		// never set.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(launcher).getAction());

		setLocation(true);
		// Location on but master sync off opens the sync settings for the weather authority only.
		ContentResolver.setMasterSyncAutomatically(false);
		Intent sync = click(launcher);
		assertEquals("android.settings.SYNC_SETTINGS", sync.getAction());
		assertArrayEquals(new String[] {"com.htc.sync.provider.weather"}, sync.getStringArrayExtra("authorities"));

		ContentResolver.setMasterSyncAutomatically(true);
		setLogoHidden(null);
		// With location and sync on and the logo shown, the forecast link opens.
		assertEquals(Uri.parse(LINK), click(launcher).getData());
		setLogoHidden(true);
		// A hidden vendor logo means the click starts nothing.
		assertNull("the vendor logo is hidden", click(launcher));

		// Set up: the web link opens whatever location and sync say.
		setLogoHidden(false);
		setLocation(false);
		ContentResolver.setMasterSyncAutomatically(false);
		LauncherHost.installWeather(app.getPackageName(), "city", 1, LINK + "?set-up");
		// Lets anything posted by the provider change run before the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(LINK + "?set-up"), click(launcher).getData());
	}
}
