/*
 * Backs one SQLite table with the ContentProvider query, insert, update and delete calls. Each
 * call except insert turns its uri and selection into a where clause through SqlArguments, runs it
 * on DatabaseHelper's database and then notifies observers of the uri unless the uri opts out.
 * DatabaseHelper creates and seeds the table on first use, and toValues turns each scene item it
 * reads from ItemLoader into a row.
 */
package com.htc.simplelauncher;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.htc.simplelauncher.shortcut.ItemLoader;
import com.htc.simplelauncher.shortcut.ShortcutItem;
import com.htc.simplelauncher.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves the favorites store (FavoritesContract) from an SQLite database. A new store is filled
 * with the operator's scene, or the default workspace when there is none; the undeleteable items
 * are put back whenever they are missing.
 */
public class LauncherProvider extends ContentProvider {
	private static final String TAG = Logger.getLogTag(LauncherProvider.class);
	private DatabaseHelper helper;

	@Override
	public boolean onCreate() {
		// SQLiteOpenHelper opens the database lazily, so DatabaseHelper's onCreate and onOpen run
		// on the first get…Database call below, not here.
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		// For a uri ending in a row id, SqlArguments narrows the caller's selection to that row.
		return helper.getReadableDatabase().query(FavoritesContract.TABLE, projection, args.where, args.args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The uri's path is not used here. insert returns -1 when the row can't be written, which
		// becomes a null result; otherwise the new id is appended to CONTENT_URI.
		long id = helper.getWritableDatabase().insert(FavoritesContract.TABLE, null, values);
		notifyChange(uri);
		return id < 0 ? null : ContentUris.withAppendedId(FavoritesContract.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		int count = helper.getWritableDatabase().update(FavoritesContract.TABLE, values, args.where, args.args);
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
		int count = helper.getWritableDatabase().delete(FavoritesContract.TABLE, args.where, args.args);
		notifyChange(uri);
		return count;
	}

	private void notifyChange(Uri uri) {
		// Only the literal value notify=false suppresses the notification; an absent parameter or
		// any other value notifies.
		if (!"false".equals(uri.getQueryParameter("notify"))) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	/**
	 * An application row for an item of a scene: on the workspace, one cell, started as from an
	 * app list.
	 */
	static ContentValues toValues(ShortcutItem item) {
		// The intent's toUri(0) string is the key onOpen matches rows by, so one package and class
		// always give the same string.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(item.getPackageName(), item.getClassName()))
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ContentValues values = new ContentValues();
		values.put("intent", intent.toUri(0));
		values.put("itemType", 0);
		// -100 is the container that LauncherKeyHandler and Workspace treat as a workspace page;
		// the hotseat is -101.
		values.put("container", -100);
		values.put("screen", item.getScreen());
		values.put("cellX", item.getCellX());
		values.put("cellY", item.getCellY());
		values.put("spanX", 1);
		values.put("spanY", 1);
		return values;
	}

	/**
	 * The selection of an uri: all rows, or the one whose id ends the path.
	 */
	static class SqlArguments {
		final String where;
		final String[] args;

		SqlArguments(Uri uri, String where, String[] args) {
			// A one-segment path addresses the whole table; any longer path is taken to end in a
			// row id. Example: a two-segment path ending in 5, with where "title = ?" and args
			// {"Mail"}, gives "_id = ? AND (title = ?)" with {"5", "Mail"}.
			if (uri.getPathSegments().size() == 1) {
				this.where = where;
				this.args = args;
			} else {
				// The parentheses stop an OR in the caller's clause from escaping the id test.
				this.where = TextUtils.isEmpty(where) ? "_id = ?" : "_id = ? AND (" + where + ")";
				ArrayList<String> all = new ArrayList<String>();
				// The id goes first because its placeholder comes first in the clause.
				all.add(uri.getLastPathSegment());
				if (args != null) {
					all.addAll(Arrays.asList(args));
				}
				this.args = all.toArray(new String[all.size()]);
			}
		}
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		private final Context context;

		DatabaseHelper(Context context) {
			super(context, "launcher.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The column names match the keys toValues writes.
			db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
					+ " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
					+ " spanY INTEGER, itemType INTEGER, iconType INTEGER, iconPackage TEXT,"
					+ " iconResource TEXT, icon BLOB, notifyCount INTEGER NOT NULL DEFAULT 0)");
			List<ShortcutItem> items = ItemLoader.loadCustomizedScene(context, 1);
			// An empty customized scene falls back to the default scene.
			if (items.isEmpty()) {
				items = ItemLoader.loadDefaultScene(context, 1);
			}
			for (ShortcutItem item : items) {
				// Rows are inserted straight into db, not through the provider, so creation sends
				// no change notifications.
				db.insert(FavoritesContract.TABLE, null, toValues(item));
			}
			Logger.logDebug(TAG, "favorites created with %d items", Integer.valueOf(items.size()));
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			// onOpen runs on every open, including straight after onCreate, so each of these items
			// is checked every time the database opens.
			for (ShortcutItem item : ItemLoader.loadUndeleteableScene(context, 1)) {
				ContentValues values = toValues(item);
				String[] intent = {values.getAsString("intent")};
				// A row counts as present when its intent string is identical, wherever it now
				// sits; a missing item is put back at its scene position.
				if (DatabaseUtils.queryNumEntries(db, FavoritesContract.TABLE, "intent = ?", intent) == 0) {
					db.insert(FavoritesContract.TABLE, null, values);
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
