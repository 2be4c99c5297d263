/*
 * Robolectric tests of the home screen. They check that the default workspace is laid out from a
 * clean store and again after its rows change, that shortcut clicks start the right activities or
 * broadcast, and what the date view shows and opens. Each test starts the launcher with
 * LauncherHost.start and finds shortcut views with itemView by class name. Started activities and
 * broadcasts are read back from the shadow application.
 */
package com.htc.simplelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.htc.simplelauncher.LauncherHost.itemView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.PatternMatcher;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.htc.simplelauncher.masthead.CalendarView;
import com.htc.simplelauncher.shortcut.ItemLoader;
import com.htc.simplelauncher.shortcut.ShortcutItem;
import com.htc.simplelauncher.util.LauncherConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * Class name of the nested SimpleSettings activity in the $ form that ComponentName uses.
	 */
	private static final String SETTINGS = "com.htc.simplelauncher.Launcher$SimpleSettings";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The test application must be a LauncherApplication for this cast to work.
	 */
	private final LauncherModel model = ((LauncherApplication) app).model;

	/**
	 * Bounds relative to the parent, so they compare directly with rectangles computed in
	 * workspace coordinates.
	 */
	private static Rect bounds(View view) {
		return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	/**
	 * Checks that every item of the default scene is placed in its cell. Pages lie side by side,
	 * so left is screen times workspace width plus column times cell width. For example, with a
	 * workspace 720 wide and 4 cells across, an item on screen 1 at cellX 2 has left 720 + 360 =
	 * 1080. A null movedClass matches no item.
	 */
	private void assertShowsDefaultScene(Workspace workspace, String movedClass, int movedX, int movedY) {
		List<ShortcutItem> scene = ItemLoader.loadDefaultScene(app, 1);
		// The counts must be equal: one child per scene item and nothing else.
		assertEquals(scene.size(), workspace.getChildCount());
		int width = workspace.getWidth() / LauncherModel.cellCountX;
		int height = workspace.getHeight() / LauncherModel.cellCountY;
		for (ShortcutItem item : scene) {
			boolean moved = item.getClassName().equals(movedClass);
			int left = item.getScreen() * workspace.getWidth() + (moved ? movedX : item.getCellX()) * width;
			int top = (moved ? movedY : item.getCellY()) * height;
			assertEquals(item.getClassName(), new Rect(left, top, left + width, top + height),
					bounds(itemView(workspace, item.getClassName())));
		}
	}

	@Test
	public void homeScreenShowsTheDefaultWorkspaceFromACleanStoreAndAgainFromItsRows() {
		ActivityController<Launcher> controller = LauncherHost.start();
		Workspace workspace = controller.get().workspace;
		assertShowsDefaultScene(workspace, null, 0, 0);
		assertEquals("Dialer", itemView(workspace, "com.android.dialer.DialtactsActivity").getText().toString());
		TextView settings = itemView(workspace, SETTINGS);
		assertEquals(app.getString(R.string.title_simple_settings), settings.getText().toString());
		// The settings shortcut must show the package manager's default activity icon, converted
		// by IconUtils.
		Bitmap systemSettingsIcon = IconUtils.createIconBitmap(app.getPackageManager().getDefaultActivityIcon(), app);
		assertTrue("the system Settings app's icon", systemSettingsIcon.sameAs(LauncherHost.icon(settings)));

		// A swipe to the left turns to the next page.
		float y = workspace.getHeight() / 8f;
		// Down at mid-width and then move and up at x=10 make a leftward drag of about half the
		// width.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			float x = action == MotionEvent.ACTION_DOWN ? workspace.getWidth() / 2f : 10;
			workspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		// Idling lets the page scroll settle before the page and the scroll offset are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, workspace.getCurrentPage());
		// A scrollX of one workspace width means page 1 is fully in view.
		assertEquals(workspace.getWidth(), workspace.getScrollX());
		assertNull("the tap became a swipe", shadowOf(app).getNextStartedActivity());

		// The rows are read again, while paused: the dialer has moved, the calculator is gone.
		ContentValues values = new ContentValues();
		values.put("cellX", 1);
		values.put("cellY", 3);
		// Moves every row whose intent contains "dialer" to cell (1,3).
		app.getContentResolver().update(FavoritesContract.CONTENT_URI, values, "intent LIKE ?", new String[] {"%dialer%"});
		// Removing the calculator's package keeps its row, so it must still be shown with its
		// stored title and the default icon.
		shadowOf(app.getPackageManager()).removePackage("com.android.calculator2");
		// Pausing first lets the test check that binding is held back. Clearing workspaceLoaded
		// makes startLoader read the rows again.
		controller.pause();
		model.workspaceLoaded = false;
		model.startLoader(false);
		LauncherHost.waitForLoader();
		// While the activity is paused the workspace stays empty until resume delivers the binds.
		assertEquals("binds wait for the resume", 0, workspace.getChildCount());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertShowsDefaultScene(workspace, "com.android.dialer.DialtactsActivity", 1, 3);
		TextView calculator = itemView(workspace, "com.android.calculator2.Calculator");
		assertEquals("the stored title", "Calculator", calculator.getText().toString());
		assertSame(model.iconCache.getDefaultIcon(), LauncherHost.icon(calculator));
		Cursor rows = app.getContentResolver().query(FavoritesContract.CONTENT_URI, null, null, null, null);
		// Reloading must not add rows: the count still equals the default scene.
		assertEquals("no row added", ItemLoader.loadDefaultScene(app, 1).size(), rows.getCount());
		rows.close();
	}

	@Test
	public void tappingAShortcutStartsItsActivity() {
		Launcher launcher = LauncherHost.start().get();
		itemView(launcher.workspace, "com.android.dialer.DialtactsActivity").performClick();
		assertEquals(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"),
				shadowOf(app).getNextStartedActivity().getComponent());

		itemView(launcher.workspace, SETTINGS).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SETTINGS, started.getComponent().getClassName());
		// Starting SimpleSettings with the intent the click sent must make it finish at once and
		// send the panel broadcast.
		Launcher.SimpleSettings settings = Robolectric.buildActivity(Launcher.SimpleSettings.class, started).create().get();
		assertTrue(settings.isFinishing());
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// Only the last broadcast is checked, because the panel request is sent after any earlier
		// ones.
		Intent panel = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.htc.systemui.UI_PANEL_CONTROL", panel.getAction());
		assertEquals(524288, panel.getIntExtra("panel_request_code", 0));

		// With activity checking on, an intent that nothing resolves makes startActivity throw.
		// launchIntent must catch that, so nothing is recorded as started.
		shadowOf(app).checkActivities(true);
		launcher.launchIntent(null, new Intent("com.example.NOTHING"), null);
		assertNull("a failed start is caught", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void dateViewShowsTodayAndOpensTheCalendar() {
		Launcher launcher = LauncherHost.start().get();
		CalendarView date = (CalendarView) launcher.findViewById(R.id.calendar_content);
		// The text must equal today's date in the locale's short date format.
		assertEquals(android.text.format.DateFormat.getDateFormat(launcher).format(new Date()), date.getText().toString());
		Spanned text = (Spanned) date.getText();
		// The first StyleSpan bolds the day of the month. A leading zero is stripped because the
		// format may pad, as in "05" against 5.
		StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
				text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString().replaceFirst("^0", ""));

		date.performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.android.calendar", intent.getData().getAuthority());
		assertEquals("time", intent.getData().getPathSegments().get(0));
		// The last path segment is a time in milliseconds and must be within a minute of now.
		long at = Long.parseLong(intent.getData().getLastPathSegment());
		assertTrue(Math.abs(System.currentTimeMillis() - at) < 60000);

		// In special mode the day's events come first; a calendar without them gets the time path.
		System.setProperty("com.htc.common.DeviceFeatures.specialModeEnabled", "true");
		try {
			LauncherConfig.init(app);
			// Registers a calendar activity that only handles content URIs under /time, so the
			// events path cannot resolve and the click has to fall back.
			IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addDataScheme("content");
			filter.addDataAuthority("com.android.calendar", null);
			filter.addDataPath("/time", PatternMatcher.PATTERN_PREFIX);
			ComponentName calendar = new ComponentName("com.android.calendar", "com.android.calendar.EventInfoActivity");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(calendar);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(calendar, filter);
			shadowOf(app).checkActivities(true);
			date.performClick();
			assertEquals("time", shadowOf(app).getNextStartedActivity().getData().getPathSegments().get(0));
			// Exactly one activity is started, with no second attempt queued after the fallback.
			assertNull(shadowOf(app).getNextStartedActivity());
		} finally {
			System.clearProperty("com.htc.common.DeviceFeatures.specialModeEnabled");
			LauncherConfig.init(app);
		}
	}
}
