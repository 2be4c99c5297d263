/*
 * Runs the masthead inside a launcher started through LauncherHost and checks three things. The
 * flip clock shows the current time and animates a changed digit. The weather scene follows the
 * location and the weather that the host provides. The scene's animation answers play, stop,
 * outro, unlock and destroy. Time passes by idling the main looper, and pausing the choreographer
 * lets a flip be caught part-way. The clock is read back by comparing each digit's two image
 * halves with the bitmaps of the digit drawables.
 */
package com.htc.lib1.masthead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.htc.lib1.masthead.R$drawable;
import com.htc.lib1.masthead.R$id;
import com.htc.simplelauncher.Launcher;
import com.htc.simplelauncher.LauncherHost;
import com.htc.simplelauncher.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The masthead in the running launcher: its clock, its weather scene and what unlocking does.
 */
@RunWith(RobolectricTestRunner.class)
public class MastheadTest {
	/**
	 * The same application sends the broadcasts, and its resolver writes the system time-format
	 * setting.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	/**
	 * Runs the main looper for that time. Unless the choreographer is paused, every animation
	 * started runs to its end on the way.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Masthead masthead(ActivityController<Launcher> launcher) {
		// Finds the masthead by the launcher layout's header_content id.
		return (Masthead) launcher.get().findViewById(R.id.header_content);
	}

	private boolean shows(View view, int image) {
		// Both the shown drawable and the resource must be bitmaps; sameAs compares their size,
		// config and pixels.
		Bitmap shown = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
		return shown.sameAs(BitmapFactory.decodeResource(app.getResources(), image));
	}

	/**
	 * The time that the clock shows, as "h:mm": each digit is read from both of its halves, and
	 * an empty digit is left out.
	 */
	private void assertShowsTheTime(Masthead masthead, String pattern) {
		// Four digit positions, each with an upper half view and a lower half view.
		int[] upper = {R$id.clock_upper_0, R$id.clock_upper_1, R$id.clock_upper_2, R$id.clock_upper_3};
		int[] lower = {R$id.clock_lower_0, R$id.clock_lower_1, R$id.clock_lower_2, R$id.clock_lower_3};
		StringBuilder time = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// Positions that are not visible are skipped, so a blank leading hour digit adds
			// nothing. Digit d's image is taken as the id of the 0 drawable plus d, which relies
			// on the ten ids being consecutive.
			for (int d = 0; masthead.findViewById(upper[i]).getVisibility() == View.VISIBLE && d < 10; d++) {
				if (shows(masthead.findViewById(upper[i]), R$drawable.weather_clock_up_0_dark_code + d)
						&& shows(masthead.findViewById(lower[i]), R$drawable.weather_clock_down_0_dark_code + d)) {
					time.append(d);
				}
			}
			// A colon follows the second position, giving text such as "9:05" or "09:05".
			time.append(i == 1 ? ":" : "");
		}
		// The test runs in real time, so a minute may have begun since the clock was set.
		long now = System.currentTimeMillis();
		// SimpleDateFormat uses the default time zone, which the test sets, so the expected text
		// is in the clock's zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		assertTrue(time + " at " + format.format(new Date(now)), time.toString().equals(format.format(new Date(now)))
				|| time.toString().equals(format.format(new Date(now - 60000))));
	}

	@Test
	public void clockShowsTheTimeAndFlipsWhenItChanges() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// UTC and the 24-hour setting fix the first expected pattern; the old default zone is
			// put back in finally.
			TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
			Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
			Masthead masthead = masthead(LauncherHost.start());
			assertShowsTheTime(masthead, "HH:mm");

			// Half an hour on, the minute flips.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			// Frames are paused before the time-zone broadcast. The last position's flip view must
			// be visible after 100 ms and hidden again after a further second.
			ShadowChoreographer.setPaused(true);
			app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
			idle(100);
			assertEquals("the minute flips", View.VISIBLE, masthead.findViewById(R$id.clock_flip_upper_3).getVisibility());
			idle(1000);
			assertEquals(View.INVISIBLE, masthead.findViewById(R$id.clock_flip_upper_3).getVisibility());
			assertShowsTheTime(masthead, "HH:mm");

			// In 12 hours an hour before 10 has one digit.
			Settings.System.putString(resolver, Settings.System.TIME_12_24, "12");
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			idle(1000);
			assertShowsTheTime(masthead, "h:mm");
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private void putWeather(String code, int conditionId, String webLink) {
		// idle(0) runs the work posted for the change before the caller checks the masthead;
		// putLocation does the same.
		LauncherHost.putWeather(code, conditionId, webLink);
		idle(0);
	}

	private void putLocation(String app, String type, String code) {
		LauncherHost.putLocation(app, type, code);
		idle(0);
	}

	@Test
	public void conditionShowsItsSceneAndTheWeatherFollowsTheProvider() {
		// With installWeather given nulls and 0, the masthead starts with no weather and no
		// timeline.
		LauncherHost.installWeather(null, null, 0, null);
		Masthead masthead = masthead(LauncherHost.start());
		TimelineView view = masthead.mTimelineView;
		assertFalse(masthead.hasWeather());
		assertNull(view.getTimeline());

		// Without a location of its own, the masthead shows the weather at the current location.
		putLocation("com.htc.Weather", "current", "here");
		// The weather's code matches the location code "here"; condition 32 gives a Windy scene,
		// whose intro has moved on to its loop by the end of the idle.
		putWeather("here", 32, "https://weather.example.com/here");
		assertTrue(view.getTimeline() instanceof Windy);
		assertEquals("the intro goes on to the loop", "loop", view.getNowPlayingName());
		assertEquals("https://weather.example.com/here", masthead.getWeatherWebLink());

		// Once the launcher's own package names a city location, the current location's weather
		// and link no longer apply.
		putLocation(app.getPackageName(), "city", "TPE");
		assertFalse("its own location has no weather yet", masthead.hasWeather());
		assertNull(masthead.getWeatherWebLink());
		assertNull(view.getTimeline());
		putWeather("TPE", 52, "https://weather.example.com/TPE");
		assertTrue(view.getTimeline() instanceof SandDust);
		assertEquals("https://weather.example.com/TPE", masthead.getWeatherWebLink());
		// Further updates for the same location swap the scene each time. Condition 54 leaves the
		// weather present but shows no timeline.
		putWeather("TPE", 33, "https://weather.example.com/TPE");
		assertTrue("the night form", view.getTimeline() instanceof Clear);
		putWeather("TPE", 54, "https://weather.example.com/TPE");
		assertTrue(masthead.hasWeather());
		assertNull("an id without a scene", view.getTimeline());
	}

	@Test
	public void unlockPlaysTheSceneAgainAndDestroyLetsItGo() {
		// Weather for the launcher's own city location, with condition 32, is installed before the
		// launcher starts.
		LauncherHost.installWeather(app.getPackageName(), "city", 32, null);
		ActivityController<Launcher> launcher = LauncherHost.start();
		TimelineView view = masthead(launcher).mTimelineView;
		// Play and then stop before the looper runs, which leaves the intro as the current
		// animation but not playing.
		masthead(launcher).changeAnimationState(Masthead.ANIMATION_PLAY);
		masthead(launcher).changeAnimationState(Masthead.ANIMATION_STOP);
		idle(0);
		assertFalse("a stopped intro goes on to nothing", view.isPlaying());
		assertEquals("intro", view.getNowPlayingName());

		// The keyguard-done broadcast plays the intro again, and it goes on into the loop.
		app.sendBroadcast(new Intent("com.htc.lockscreen.keyguarddone"));
		idle(0);
		assertEquals("the intro played and went on to the loop", "loop", view.getNowPlayingName());
		masthead(launcher).changeAnimationState(Masthead.ANIMATION_PLAY);
		// The outro takes over from the loop, and the loop animation must not start after it.
		masthead(launcher).changeAnimationState(Masthead.ANIMATION_OUTRO);
		idle(0);
		assertEquals("outro", view.getNowPlayingName());
		assertFalse("the outro is not followed by the loop", view.getTimeline().getAnimations().get("loop").isStarted());

		// Pausing, stopping and destroying the activity lets the view drop its timeline.
		launcher.pause().stop().destroy();
		assertNull(view.getTimeline());
	}
}
