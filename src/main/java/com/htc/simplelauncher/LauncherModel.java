package com.htc.simplelauncher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.htc.simplelauncher.settings.SimpleSettingsHelper;
import com.htc.simplelauncher.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher's items. LoaderTask reads them from the favorites store on the BackgroundWorker
 * and binds them to the Callbacks, the Launcher, on the main thread. As the receiver of package
 * broadcasts it updates them there through PackageUpdateTask.
 */
class LauncherModel extends BroadcastReceiver {
	static final String TAG = Logger.getLogTag(LauncherModel.class);
	static final boolean DEBUG = Logger.ENABLED;
	/**
	 * Cells of a workspace page.
	 */
	static int cellCountX = 3;
	/**
	 * With cellCountX, 3 by 4 gives 12 cells a page.
	 */
	static int cellCountY = 4;

	static final Object itemsLock = new Object();
	static final ArrayList<ItemInfo> allItems = new ArrayList<ItemInfo>();
	static final HashMap<Long, ItemInfo> itemsById = new HashMap<Long, ItemInfo>();
	static final HashMap<Object, CharSequence> iconLabelCache = new HashMap<Object, CharSequence>();
	static final ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();

	final LauncherApplication context;
	final IconCache iconCache;
	final DeferredHandler handler = new DeferredHandler();
	final Object callbacksLock = new Object();
	/**
	 * Weak, so the model, which lives as long as the process, does not keep a Launcher alive; once
	 * it is collected, startLoader does nothing.
	 */
	WeakReference<Callbacks> callbacksRef;
	LoaderTask loaderTask;
	boolean workspaceLoaded;
	boolean allAppsLoaded;
	boolean loaderRunning;

	LauncherModel(LauncherApplication app, IconCache iconCache) {
		this.context = app;
		this.iconCache = iconCache;
	}

	/**
	 * Sets what the loader binds to; this comes before startLoader.
	 */
	void initialize(Callbacks callbacks) {
		synchronized (callbacksLock) {
			callbacksRef = new WeakReference<Callbacks>(callbacks);
		}
	}

	/**
	 * Stops the task that is loading, if any, and starts a new one on the BackgroundWorker.
	 */
	void startLoader(boolean isLaunching) {
		// Under callbacksLock, initialize and startLoader always see one callbacksRef and one
		// loaderTask.
		synchronized (callbacksLock) {
			// No Launcher, or one already collected: there is nothing to bind to, so nothing
			// loads.
			if (callbacksRef == null || callbacksRef.get() == null) {
				return;
			}
			if (loaderTask != null) {
				// The old task is told to stop before the new one is queued, so only the newest
				// task goes on to bind.
				loaderTask.stop();
			}
			loaderTask = new LoaderTask(this, context, isLaunching);
			BackgroundWorker.getInstance().post(loaderTask);
		}
	}

	/**
	 * The running task calls this before it binds: the binds still queued from an earlier task
	 * go. The running task goes on.
	 */
	void stopLoader() {
		// Clears only the queued binds; the main-thread messages already posted for them then find
		// the queue empty and return.
		handler.cancel();
	}

	void runOnMainThread(Runnable r, int type) {
		// On the main thread r runs at once, ahead of any runnables still queued; from another
		// thread it queues behind them.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}

	/**
	 * A package added (1), replaced or changed (2), removed (3), or apps on external storage
	 * available again (1) or unavailable (4).
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// EXTRA_REPLACING is set on both the remove and the add that make up an app update.
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		// Only the external-storage broadcasts carry this list; for the package broadcasts it is
		// replaced from the data uri.
		String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
		int op;
		if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
			op = 1;
		} else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
			op = 4;
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && replacing) {
			// The remove half of an update is dropped; the add that follows, with replacing set,
			// reports it as op 2.
			return;
		} else {
			packages = new String[] {intent.getData().getSchemeSpecificPart()};
			// For example ADDED with replacing gives 2, CHANGED gives 2, and REMOVED without
			// replacing gives 3.
			op = Intent.ACTION_PACKAGE_REMOVED.equals(action) ? 3 : Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing ? 1 : 2;
		}
		// A storage broadcast without a package list posts nothing.
		if (packages != null) {
			// The update runs on the worker, away from the main thread onReceive is called on.
			BackgroundWorker.getInstance().post(new PackageUpdateTask(this, op, packages));
		}
	}

	static ComponentName getComponentName(ResolveInfo info) {
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	/**
	 * An application row. The settings component gets SimpleSettingsHelper's shortcut. An app that
	 * does not resolve is kept, with its stored title and the default or SD-card icon, so that it
	 * can come back with its package. Null, for a row without a component, deletes the row.
	 */
	ShortcutInfo createShortcutFromIntent(PackageManager manager, Intent intent, Context context, Cursor c,
			int iconIndex, int titleIndex, HashMap<Object, CharSequence> labelCache) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			return null;
		}
		if (SimpleSettingsHelper.isSettingsComponent(component)) {
			return SimpleSettingsHelper.createShortcut(context);
		}
		ShortcutInfo info = new ShortcutInfo();
		ResolveInfo resolveInfo = manager.resolveActivity(intent, 0);
		// Resolved: the icon comes through the icon cache and the title is the activity's current
		// label.
		if (resolveInfo != null) {
			info.setIcon(iconCache.getIcon(component, resolveInfo, labelCache));
			info.title = resolveInfo.loadLabel(manager);
		} else {
			info.setIcon(iconCache.getIconForIntent(intent));
			// Unresolved: the title last written by verifyIcon keeps showing.
			info.title = c.getString(titleIndex);
		}
		return info;
	}

	/**
	 * A shortcut row: its title and its icon, a resource (iconType 0) or a bitmap (1), come from
	 * the store.
	 */
	ShortcutInfo getShortcutInfo(Cursor c, Context context, int iconTypeIndex, int iconPackageIndex,
			int iconResourceIndex, int iconIndex, int titleIndex, ComponentName component) {
		ShortcutInfo info = new ShortcutInfo();
		info.itemType = 1;
		info.title = c.getString(titleIndex);
		Bitmap icon = null;
		// iconType 0: the store names a resource in iconPackage's resources.
		if (c.getInt(iconTypeIndex) == 0) {
			try {
				Resources res = context.getPackageManager().getResourcesForApplication(c.getString(iconPackageIndex));
				// With no default type or package, iconResource must hold a full name,
				// package:type/entry.
				int id = res.getIdentifier(c.getString(iconResourceIndex), null, null);
				icon = IconUtils.createIconBitmap(iconCache.loadDrawable(res, id), context);
			} catch (Exception e) {
				Logger.logWarning(TAG, "no icon resource for %s", info.title);
			}
		} else {
			byte[] data = c.getBlob(iconIndex);
			if (data != null) {
				// Bytes that do not decode also give null and so the default icon.
				icon = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		info.setIcon(icon != null ? icon : iconCache.getDefaultIcon());
		return info;
	}

	/**
	 * A contact row, titled from the store.
	 */
	ShortcutInfo createPeopleShortcut(Cursor c, int titleIndex, Context context, Intent intent) {
		ShortcutInfo info = new ShortcutInfo();
		info.itemType = 2;
		info.title = c.getString(titleIndex);
		info.setIcon(iconCache.getDefaultIcon());
		return info;
	}

	/**
	 * The contact, or null when it is gone.
	 */
	Cursor queryPeopleCursor(Uri uri, ContentResolver resolver) {
		Cursor c = resolver.query(uri, null, null, null, null);
		// A null cursor and a query with no rows both give null; the empty cursor is closed first.
		if (c != null && !c.moveToFirst()) {
			c.close();
			c = null;
		}
		return c;
	}

	/**
	 * Titles the shortcut with the contact's name and shows the contact's photo, if it has them;
	 * the cursor is closed.
	 */
	static void applyPeopleCursor(Cursor cursor, ShortcutInfo info, Context context) {
		// The finally closes the cursor on every path, thrown errors included; callers must not
		// use it afterwards.
		try {
			int name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			// getColumnIndex gives -1 for a missing column; a missing or null name keeps the
			// stored title.
			if (name >= 0 && cursor.getString(name) != null) {
				info.title = cursor.getString(name);
			}
			int photo = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
			if (photo >= 0 && cursor.getString(photo) != null) {
				// A photo uri that no longer opens throws FileNotFoundException, an IOException,
				// which is only logged; the stream is always closed.
				try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(cursor.getString(photo)))) {
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					// A photo that does not decode leaves the icon as it was.
					if (bitmap != null) {
						info.setIcon(IconUtils.createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context));
					}
				} catch (IOException e) {
					Logger.logWarning(TAG, "no photo for %s: %s", info.title, e);
				}
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Remembers the title stored for an application, for verifyIcon.
	 */
	void cacheIcon(HashMap<Object, CharSequence> cache, ShortcutInfo info, Cursor c, int iconIndex) {
		// Only application rows, itemType 0, are remembered, keyed by the ShortcutInfo.
		if (info.itemType == 0) {
			// getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no title
			// column.
			cache.put(info, c.getString(c.getColumnIndexOrThrow("title")));
		}
	}

	/**
	 * Stores the loaded title when it differs from the stored one, so that an app that stops
	 * resolving keeps its title.
	 */
	void verifyIcon(Context context, ShortcutInfo info, CharSequence stored) {
		// TextUtils.equals compares characters, so a label equal to the stored title writes
		// nothing, and a null title never overwrites one.
		if (info.title != null && !TextUtils.equals(info.title, stored)) {
			ContentValues values = new ContentValues();
			values.put("title", info.title.toString());
			context.getContentResolver().update(FavoritesContract.getItemUri(info.id, false), values, null, null);
		}
	}

	/**
	 * Runs the runnables posted from any thread on the main thread, in order; flush runs the
	 * queued ones at once.
	 */
	static class DeferredHandler implements Runnable {
		/**
		 * Guarded by its own monitor: posts may come from any thread, but runs happen on the main
		 * thread.
		 */
		private final ArrayList<Runnable> queue = new ArrayList<Runnable>();
		private final Handler main = new Handler(Looper.getMainLooper());

		void post(Runnable r) {
			synchronized (queue) {
				queue.add(r);
			}
			// One main-looper message per runnable, and each message runs at most one, so after
			// flush or cancel the extra messages find nothing.
			main.post(this);
		}

		void flush() {
			ArrayList<Runnable> queued;
			synchronized (queue) {
				// Copied and cleared under the lock, then run outside it: a runnable that posts
				// again is queued for later, not run in this flush.
				queued = new ArrayList<Runnable>(queue);
				queue.clear();
			}
			for (Runnable r : queued) {
				r.run();
			}
		}

		void cancel() {
			synchronized (queue) {
				queue.clear();
			}
		}

		@Override
		public void run() {
			Runnable r;
			synchronized (queue) {
				if (queue.isEmpty()) {
					return;
				}
				// Oldest first, so runnables run in the order they were posted.
				r = queue.remove(0);
			}
			// Run outside the lock, so it may post or cancel without deadlock.
			r.run();
		}
	}
}
