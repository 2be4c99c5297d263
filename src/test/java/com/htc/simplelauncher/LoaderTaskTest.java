/*
 * Robolectric tests of how the launcher loads rows and how its store restores them. Rows are
 * inserted through the content resolver before the launcher starts. The test then checks which of
 * them the workspace shows, which stay in the store and which are deleted. A second test checks
 * that opening the provider's database helper puts back a deleted SimpleSettings row.
 */
package com.htc.simplelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;

import com.htc.simplelauncher.shortcut.ItemLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTaskTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Returns the new row's id, parsed from the uri that insert returns.
	 */
	private long insert(String intent, int container, int screen, int cellX, int cellY) {
		ContentValues values = new ContentValues();
		values.put("intent", intent);
		values.put("itemType", 0);
		values.put("container", container);
		values.put("screen", screen);
		values.put("cellX", cellX);
		values.put("cellY", cellY);
		return ContentUris.parseId(resolver.insert(FavoritesContract.CONTENT_URI, values));
	}

	/**
	 * Gives 1 while the row exists and 0 once it has been deleted.
	 */
	private int rowCount(long id) {
		Cursor c = resolver.query(FavoritesContract.getItemUri(id, false), null, null, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Test
	public void loaderSkipsTakenCellsAndHotseatPlacesAndDeletesRowsWithoutComponent() {
		String browser = Intent.makeMainActivity(
				new ComponentName("com.android.browser", "com.android.browser.BrowserActivity")).toUri(0);
		// Takes screen 0, cell (0,0), which the test expects the default scene to fill already, so
		// this row must lose.
		long taken = insert(browser, -100, 0, 0, 0);
		long hotseat = insert(browser, -101, 1, 0, 0);
		// Same place as hotseat: the earlier row is shown and this one is skipped.
		long hotseatTaken = insert(browser, -101, 1, 0, 0);
		// An ACTION_VIEW intent with no component, so the loader removes its row.
		long noComponent = insert(new Intent(Intent.ACTION_VIEW).toUri(0), -100, 0, 1, 3);

		Workspace workspace = LauncherHost.start().get().workspace;
		List<Long> shown = new ArrayList<Long>();
		View hotseatView = null;
		for (int i = 0; i < workspace.getChildCount(); i++) {
			View view = workspace.getChildAt(i);
			shown.add(((ItemInfo) view.getTag()).id);
			if (((ItemInfo) view.getTag()).id == hotseat) {
				hotseatView = view;
			}
		}
		// The default scene plus only the hotseat row.
		assertEquals(ItemLoader.loadDefaultScene(RuntimeEnvironment.getApplication(), 1).size() + 1, shown.size());
		int width = workspace.getWidth() / LauncherModel.cellCountX;
		// The height is split into cellCountY + 1 rows, with the hotseat row below the page rows.
		// Its screen value of 1 becomes its column: with height 1000 and 4 rows, each row is 200
		// high and the hotseat top is 800.
		int height = workspace.getHeight() / (LauncherModel.cellCountY + 1);
		int top = LauncherModel.cellCountY * height;
		assertEquals("below the pages, at its position", new Rect(width, top, 2 * width, top + height),
				new Rect(hotseatView.getLeft(), hotseatView.getTop(), hotseatView.getRight(), hotseatView.getBottom()));
		assertEquals("not shown, row kept", 1, rowCount(taken));
		assertEquals("not shown, row kept", 1, rowCount(hotseatTaken));
		assertFalse(shown.contains(taken) || shown.contains(hotseatTaken));
		assertEquals("deleted", 0, rowCount(noComponent));
	}

	@Test
	public void theStorePutsBackAMissingUndeleteableItem() {
		String[] settings = {"%SimpleSettings%"};
		assertEquals(1, resolver.delete(FavoritesContract.CONTENT_URI, "intent LIKE ?", settings));
		// Opening the writable database through the helper must insert the missing SimpleSettings
		// row again.
		new LauncherProvider.DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
		Cursor c = resolver.query(FavoritesContract.CONTENT_URI, null, "intent LIKE ?", settings, null);
		assertEquals(1, c.getCount());
		c.close();
	}
}
