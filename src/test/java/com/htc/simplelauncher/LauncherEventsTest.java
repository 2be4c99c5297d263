/*
 * Drives a full Launcher under Robolectric through the events it handles. These are notification
 * counts, package removal, addition and change, home intents, a font scale change, an unavailable
 * external card, people shortcuts and the first drawn frame. LauncherHost installs the default
 * apps, starts the activity and waits for the loader. After each broadcast, waitForWorker runs the
 * main looper, drains the background worker and runs what it posted back. model is the
 * application's shared LauncherModel.
 */
package com.htc.simplelauncher;

import static com.htc.simplelauncher.LauncherHost.itemView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherEventsTest {
	/**
	 * Activity class names from the default workspace, used to find their shortcut views.
	 */
	private static final String DIALER = "com.android.dialer.DialtactsActivity";
	private static final String BROWSER = "com.android.browser.BrowserActivity";
	private final Application app = RuntimeEnvironment.getApplication();
	private final LauncherModel model = ((LauncherApplication) app).model;

	/** The texts drawn by the view's badge. */
	private static List<String> badge(View view) {
		List<String> texts = new ArrayList<String>();
		// The Canvas subclass records every string passed to this drawText overload instead of
		// drawing it, so the list holds the texts in drawing order. A view with no badge gives an
		// empty list, as the music shortcut shows.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	private void notify(String key, String value, int count) throws InterruptedException {
		// The extra is named by key: COMPONENT carries a flattened component name and DATA a
		// package, with COUNT holding the number. waitForWorker then lets the launcher apply and
		// store it before the test reads.
		app.sendBroadcast(new Intent("com.htc.launcher.action.SET_NOTIFICATION")
				.putExtra("com.htc.launcher.extra." + key, value).putExtra("com.htc.launcher.extra.COUNT", count));
		LauncherHost.waitForWorker();
	}

	private int storedCount(String intentPart) {
		// Matches the favourites row whose stored intent contains intentPart and reads notifyCount
		// from the first match.
		Cursor c = app.getContentResolver().query(FavoritesContract.CONTENT_URI, null, "intent LIKE ?",
				new String[] {"%" + intentPart + "%"}, null);
		c.moveToFirst();
		int count = c.getInt(c.getColumnIndexOrThrow("notifyCount"));
		c.close();
		return count;
	}

	@Test
	public void aNotificationCountShowsOnItsShortcutAndIsStored() throws InterruptedException {
		Workspace workspace = LauncherHost.start().get().workspace;
		notify("COMPONENT", "com.android.dialer/.DialtactsActivity", 5);
		notify("DATA", "com.android.email", 100);
		notify("COMPONENT", "com.android.music/.MusicBrowserActivity", -1);
		// Shown text is capped: 5 shows as "5", 100 as "99+", and -1 shows no badge. The stored
		// counts keep 100 and turn -1 into 0.
		assertEquals(List.of("5"), badge(itemView(workspace, DIALER)));
		assertEquals(List.of("99+"), badge(itemView(workspace, "com.android.email.activity.Welcome")));
		assertEquals(List.of(), badge(itemView(workspace, "com.android.music.MusicBrowserActivity")));
		assertEquals(5, storedCount("dialer"));
		assertEquals(100, storedCount("email"));
		assertEquals(0, storedCount("music"));

		// The next load reads the stored counts.
		model.workspaceLoaded = false;
		model.startLoader(false);
		LauncherHost.waitForLoader();
		assertEquals(List.of("5"), badge(itemView(workspace, DIALER)));
	}

	@Test
	public void aRemovedPackageTakesItsShortcutsOffTheHomeScreenAndAnAddedOneBringsThemBackAndAChangedOneIsRelabelled() throws InterruptedException {
		Workspace workspace = LauncherHost.start().get().workspace;
		int count = workspace.getChildCount();
		// The browser's position is kept to check that reinstalling puts it back in the same
		// place.
		int left = itemView(workspace, BROWSER).getLeft();
		// Removing the package before the broadcast makes the launcher find it gone. Its shortcut
		// leaves, and the child count drops by one.
		shadowOf(app.getPackageManager()).removePackage("com.android.browser");
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.android.browser", null)));
		LauncherHost.waitForWorker();
		assertNull(itemView(workspace, BROWSER));
		assertEquals(count - 1, workspace.getChildCount());

		// installDefaultApps installs the browser again, labelled "Browser".
		LauncherHost.installDefaultApps();
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.android.browser", null)));
		LauncherHost.waitForWorker();
		assertEquals(count, workspace.getChildCount());
		assertEquals("Browser", itemView(workspace, BROWSER).getText().toString());
		assertEquals(left, itemView(workspace, BROWSER).getLeft());

		// Changing the stored label and sending PACKAGE_CHANGED relabels the shortcut without a
		// reinstall.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.android.browser").applicationInfo.nonLocalizedLabel = "Web";
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.fromParts("package", "com.android.browser", null)));
		LauncherHost.waitForWorker();
		assertEquals("Web", itemView(workspace, BROWSER).getText().toString());
	}

	@Test
	public void homeWhileOnHomeGoesBackToTheHomePage() {
		ActivityController<Launcher> controller = LauncherHost.start();
		Workspace workspace = controller.get().workspace;
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		workspace.setCurrentPage(1);
		// With FLAG_ACTIVITY_BROUGHT_TO_FRONT the intent is a return from another app and the page
		// stays. A plain home intent while already home moves to page 0.
		controller.newIntent(new Intent(home).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		assertEquals("coming back from another app keeps the page", 1, workspace.getCurrentPage());
		controller.newIntent(home);
		assertEquals(0, workspace.getCurrentPage());
	}

	@Test
	public void aFontScaleChangeRecreatesTheLauncherWhichRelabelsItsAppsInTheBackground() {
		ActivityController<Launcher> controller = LauncherHost.start();
		Launcher first = controller.get();
		// Both changes are made while paused, so resume sees the new font scale and recreates the
		// activity. The new label shows whether the new instance reloads labels.
		controller.pause();
		Settings.System.putFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 1.3f);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.android.browser").applicationInfo.nonLocalizedLabel = "Web";
		controller.resume();
		// Runs the posted recreate, so controller.get() returns the new activity.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		Launcher second = controller.get();
		assertNotSame(first, second);
		assertEquals(1.3f, second.getResources().getConfiguration().fontScale, 0.001f);
		// Relabelling runs off the main thread, so the test polls, running the main looper, until
		// the browser shortcut reads "Web".
		LauncherHost.idleUntil(() -> "Web".contentEquals(itemView(second.workspace, BROWSER).getText()));
	}

	@Test
	public void anAppOnAnUnmountedCardStaysWithTheSdCardIcon() throws InterruptedException {
		Workspace workspace = LauncherHost.start().get().workspace;
		PackageManager manager = app.getPackageManager();
		// Marks the browser as installed on external storage and disables its activity before the
		// unavailable broadcast.
		shadowOf(manager).getInternalMutablePackageInfo("com.android.browser").applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
		manager.setComponentEnabledSetting(new ComponentName("com.android.browser", BROWSER),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		app.sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)
				.putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, new String[] {"com.android.browser"}));
		LauncherHost.waitForWorker();
		assertNotNull(model.iconCache.getSdCardUnavailableIcon());
		// The shortcut stays, and its icon is the very bitmap the icon cache gives for an
		// unavailable card.
		assertSame(model.iconCache.getSdCardUnavailableIcon(), LauncherHost.icon(itemView(workspace, BROWSER)));
	}

	/** Knows one contact, Ann (id 1), with a green photo. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {"display_name", "photo_thumb_uri"});
			if (uri.getLastPathSegment().equals("1")) {
				Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
				photo.eraseColor(Color.GREEN);
				File file = new File(getContext().getCacheDir(), "ann.png");
				try (OutputStream out = new FileOutputStream(file)) {
					photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (IOException e) {
					throw new AssertionError(e);
				}
				c.addRow(new Object[] {"Ann", Uri.fromFile(file).toString()});
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider ready, while the write methods change nothing.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Writes a people shortcut into the favourites table before the launcher starts. The row holds
	 * a VIEW intent on the contact's uri, the same uri in key_people_uri, the title "Stored",
	 * screen 1, row 0 and the given column. Returns the new row's id.
	 */
	private long insertPerson(String contact, int cellX) {
		Uri uri = Uri.parse("content://com.android.contacts/contacts/" + contact);
		ContentValues values = new ContentValues();
		values.put("intent", new Intent(Intent.ACTION_VIEW, uri).putExtra("key_people_uri", uri.toString()).toUri(0));
		values.put("title", "Stored");
		values.put("itemType", 2);
		values.put("container", -100);
		values.put("screen", 1);
		values.put("cellX", cellX);
		values.put("cellY", 0);
		return ContentUris.parseId(app.getContentResolver().insert(FavoritesContract.CONTENT_URI, values));
	}

	@Test
	public void aPeopleShortcutShowsItsContactAndGoesWithIt() {
		// Registers Contacts under the contacts authority before the launcher loads these rows.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		long ann = insertPerson("1", 1);
		long gone = insertPerson("2", 2);
		Workspace workspace = LauncherHost.start().get().workspace;
		// Finds the view by its tag, the item held in the static itemsById map.
		TextView view = (TextView) workspace.findViewWithTag(LauncherModel.itemsById.get(ann));
		// The contact's name and photo replace the stored title and icon.
		assertEquals("Ann", view.getText().toString());
		Bitmap photo = LauncherHost.icon(view);
		assertEquals(Color.GREEN, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
		// Contact 2 has no row, so its item is dropped from the map and its row is deleted from
		// the table.
		assertNull(LauncherModel.itemsById.get(gone));
		Cursor c = app.getContentResolver().query(FavoritesContract.getItemUri(gone, false), null, null, null, null);
		assertEquals("its row is deleted", 0, c.getCount());
		c.close();
	}

	@Test
	public void afterTheFirstDrawTheItemsRefreshAndTheOrientationIsFreeAndArrowKeysMoveBetweenCells() {
		Launcher launcher = LauncherHost.start().get();
		// Once started, the launcher leaves orientation unspecified.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launcher.getRequestedOrientation());
		TextView dialer = itemView(launcher.workspace, DIALER);
		((ShortcutInfo) dialer.getTag()).notifyCount = 3;
		launcher.workspace.getViewTreeObserver().dispatchOnDraw(); // a frame, as the system draws it
		// Half a second of main looper time lets the refresh posted after the draw run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(List.of("3"), badge(dialer));
		// Focus must be on the dialer first. DPAD_DOWN then has to move it to the camera shortcut.
		assertTrue(dialer.requestFocusFromTouch());
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertTrue(itemView(launcher.workspace, "com.android.camera.CameraLauncher").isFocused());
	}
}
