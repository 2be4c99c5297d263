package com.htc.simplelauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.htc.lib2.weather.WeatherLocationColumns;
import com.htc.lib2.weather.WeatherUtility;
import com.htc.simplelauncher.masthead.Masthead;
import com.htc.simplelauncher.settings.SimpleSettingsHelper;
import com.htc.simplelauncher.util.FontScaleActivity;
import com.htc.simplelauncher.util.Logger;
import com.htc.simplelauncher.util.bubble.BadgeListener;
import com.htc.simplelauncher.util.bubble.NotificationBadge;

import java.util.ArrayList;

/**
 * The home screen: the masthead with today's date above the workspace, which shows the items
 * that the model loads from the favorites store. Tapping an item starts its activity.
 */
public class Launcher extends FontScaleActivity implements Callbacks, View.OnClickListener, BadgeListener,
		com.htc.lib1.masthead.view.Masthead.ClickListener {
	static final String TAG = Logger.getLogTag(Launcher.class);

	Workspace workspace;
	Masthead weatherProvider;
	private LauncherModel model;
	/**
	 * Starts true so binds that come before the first onResume are queued until it runs.
	 */
	private boolean paused = true;
	/**
	 * Binds that came while paused; they run on resume.
	 */
	private final ArrayList<Runnable> bindOnResume = new ArrayList<Runnable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model comes from the application, so it is shared, not owned by this activity.
		model = ((LauncherApplication) getApplication()).model;
		setContentView(R.layout.launcher);
		workspace = findViewById(R.id.workspace);
		weatherProvider = findViewById(R.id.masthead);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		NotificationBadge.addListener(this);
		registerReceiver(resumeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		new LoadDataTask(this).execute();
		weatherProvider.setClickListener2(this);
		registerReceiver(lockScreenReceiver, new IntentFilter("com.htc.lockscreen.keyguarddone"));
		// The model gets this activity before the loader starts.
		model.initialize(this);
		model.startLoader(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Queued binds run in the order they came, before the pending screen is shown.
		for (Runnable r : bindOnResume) {
			r.run();
		}
		bindOnResume.clear();
		if (pendingScreenType != null) {
			setWorkspaceShown(false);
			pendingScreenType = null;
		}
		workspace.post(new LauncherRunnable(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver registered in onCreate is unregistered here once; unregistering one that
		// is not registered throws IllegalArgumentException.
		unregisterReceiver(lockScreenReceiver);
		weatherProvider.release();
		NotificationBadge.removeListener(this);
		unregisterReceiver(resumeReceiver);
	}

	@Override
	public int getCurrentPage() {
		return workspace.getCurrentPage();
	}

	@Override
	public void finishBindings() {
		// Queued binds go too, so resuming replays nothing from an earlier bind.
		bindOnResume.clear();
		workspace.removeAllViews();
	}

	/**
	 * Runs a bind now, or on resume while paused.
	 */
	private void runOnResume(Runnable task) {
		// Callbacks run on the main thread, so paused and bindOnResume need no lock.
		if (paused) {
			bindOnResume.add(task);
		} else {
			task.run();
		}
	}

	@Override
	public void bindItems(ArrayList<ItemInfo> items, int start, int end) {
		runOnResume(new LauncherRangeTask(this, items, start, end));
	}

	void bindItemsRange(ArrayList<ItemInfo> items, int start, int end) {
		for (int i = start; i < end; i++) {
			// Every bound item must be a ShortcutInfo; any other ItemInfo throws
			// ClassCastException.
			View view = workspace.addItem((ShortcutInfo) items.get(i));
			view.setOnClickListener(this);
			view.setOnKeyListener(new LauncherKeyListener());
		}
	}

	@Override
	public void bindPage(int page) {
		workspace.setCurrentPage(page);
	}

	@Override
	public void onBindComplete() {
		Logger.logDebug(TAG, "bound %d items", Integer.valueOf(workspace.getChildCount()));
		workspace.getViewTreeObserver().addOnDrawListener(new LauncherDrawListener(this));
		workspace.post(new LauncherOrientationTask(this));
	}

	/**
	 * Refreshes the items after the first draw of a bind.
	 */
	final Runnable delayedRefresh = new LauncherDelayedRefreshTask(this);
	ScreenType screenType = ScreenType.WORKSPACE;
	/**
	 * The screen to show on the next resume.
	 */
	ScreenType pendingScreenType;
	/**
	 * The latest labels of the launchable activities.
	 */
	static LabelHolder labelHolder;
	private final LauncherResumeReceiver resumeReceiver = new LauncherResumeReceiver(this);

	@Override
	public void bindAppsAdded(ArrayList<ItemInfo> items) {
		runOnResume(new LauncherListTask(this, items));
	}

	@Override
	public void bindAppsUpdated(ArrayList<String> packages, ArrayList<ItemInfo> removed, boolean permanent) {
		runOnResume(new LauncherTwoListTask(this, packages, removed, permanent));
	}

	/**
	 * Shows these items anew, each app with its icon, and its label while it resolves, as the icon
	 * cache now gives them.
	 */
	void bindItems(ArrayList<ItemInfo> items) {
		for (ItemInfo item : items) {
			ShortcutInfo info = (ShortcutInfo) item;
			// Only apps (type 0) other than the settings component get a fresh icon; shortcuts and
			// contacts keep theirs.
			if (info.itemType == 0 && !SimpleSettingsHelper.isSettingsComponent(info.getComponent())) {
				// An app that no longer resolves keeps its title and gets the cache's icon for its
				// intent.
				if (getPackageManager().resolveActivity(info.intent, 0) != null) {
					CacheEntry entry = model.iconCache.getEntryForIntent(info.intent);
					info.setIcon(entry.icon);
					info.title = entry.label;
				} else {
					info.setIcon(model.iconCache.getIconForIntent(info.intent));
				}
			}
			// The old view goes first so bindItemsRange below does not show the item twice.
			workspace.removeView(workspace.findViewWithTag(info));
		}
		bindItemsRange(items, 0, items.size());
	}

	/**
	 * Items whose apps went: off the home screen when their packages are gone for good, else shown
	 * as a load shows an app that does not resolve.
	 */
	void bindItemsTwoLists(ArrayList<String> packages, ArrayList<ItemInfo> removed, boolean permanent) {
		for (ItemInfo info : removed) {
			workspace.removeView(workspace.findViewWithTag(info));
		}
		// When the packages are not gone for good, the items are shown again as unresolved apps
		// rather than dropped.
		if (!permanent) {
			bindItems(removed);
		}
	}

	/**
	 * HOME while the launcher is in front goes back to the home page.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (Intent.ACTION_MAIN.equals(intent.getAction())) {
			// The flag is unset when the launcher was already in front as HOME came.
			boolean alreadyOnHome = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0;
			new LauncherUpdateTask(this, alreadyOnHome).run();
		}
	}

	void dismissPopups() {
		closeOptionsMenu();
	}

	/**
	 * Shows the workspace, fading it in when animated.
	 */
	void setWorkspaceShown(boolean animate) {
		screenType = ScreenType.WORKSPACE;
		if (animate) {
			// The current alpha is the start, so a part-way fade goes on without a jump.
			new TwoWayAnimator(workspace, 300, workspace.getAlpha(), 1f).animateToEnd();
		} else {
			workspace.setAlpha(1f);
		}
	}

	/**
	 * The system asks to close dialogs.
	 */
	void onBroadcast() {
		dismissPopups();
	}

	void refreshLauncher() {
		workspace.onDelayedRefresh();
	}

	/**
	 * A count for the items whose intent contains the key (a component alone comes here too). It
	 * comes on the background worker.
	 */
	@Override
	public void onDataNotified(String key, int count) {
		// allItems is shared with other threads and walked only under itemsLock.
		synchronized (LauncherModel.itemsLock) {
			for (ItemInfo item : LauncherModel.allItems) {
				// A plain substring test: every item whose intent uri holds the key text takes the
				// count.
				if (((ShortcutInfo) item).intent.toUri(0).contains(key)) {
					((ShortcutInfo) item).notifyCount = count;
				}
			}
		}
		runOnUiThread(new LauncherRunnable(this));
	}

	/**
	 * onDataNotified has this count already.
	 */
	@Override
	public void onComponentNotified(String component, int count) {
	}

	/**
	 * Background: the labels of the launchable activities.
	 */
	static void loadLabels(Launcher launcher, LabelHolder holder) {
		PackageManager manager = launcher.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : manager.queryIntentActivities(main, 0)) {
			holder.labels.put(LauncherModel.getComponentName(info), info.loadLabel(manager).toString());
		}
	}

	void onLabelsLoaded() {
		new LoadDataThread(this, "LoadDataThread", labelHolder).start();
	}

	/**
	 * Not on the main thread: titles the apps with their labels, then shows them.
	 */
	static void applyLabels(Launcher launcher, LabelHolder holder) {
		synchronized (LauncherModel.itemsLock) {
			for (ItemInfo item : LauncherModel.allItems) {
				String label = holder.labels.get(((ShortcutInfo) item).getComponent());
				// Only apps take a label; shortcuts, contacts and apps with no label keep their
				// titles.
				if (item.itemType == 0 && label != null) {
					item.title = label;
				}
			}
		}
		launcher.runOnUiThread(new LauncherRunnable(launcher));
	}

	/**
	 * A tap on an item of the workspace.
	 */
	@Override
	public void onClick(View v) {
		launchIntent(v, ((ShortcutInfo) v.getTag()).getIntent(), v.getTag());
	}

	/**
	 * Starts the activity of a tapped view; a failure is logged.
	 */
	void launchIntent(View v, Intent intent, Object tag) {
		try {
			startActivity(intent);
			// Tracking is posted only after startActivity returns, so a failed start is not
			// tracked.
			BackgroundWorker.getInstance().post(new LauncherLaunchTask(this));
		} catch (ActivityNotFoundException | SecurityException e) {
			Logger.logWarning(TAG, "cannot start %s: %s", intent, e);
		}
	}

	/**
	 * Starts the activity from any context; a failure is thrown to the caller.
	 */
	public static void launchActivity(Context context, View v, Intent intent, Object tag) {
		// NEW_TASK lets a context that is not an activity start it; addFlags changes the caller's
		// intent as well.
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		BackgroundWorker.getInstance().post(new LaunchActivityTask());
	}

	/**
	 * Set while a weather task runs, so that clicks don't overlap.
	 */
	boolean weatherTaskRunning;
	private final LockScreenReceiver lockScreenReceiver = new LockScreenReceiver(this);

	/**
	 * A click on the masthead's weather or clock: with weather shown, its status decides what
	 * opens; without, the weather app opens to be set up.
	 */
	@Override
	public void onWeatherClick() {
		// A click while the flag is set is dropped; the flag must be cleared when the task ends or
		// weather clicks stop working.
		if (weatherTaskRunning) {
			return;
		}
		weatherTaskRunning = true;
		if (weatherProvider.isWeatherAvailable()) {
			new WeatherStatusTask(this).execute();
		} else {
			new WeatherSetupTask(this).execute();
		}
	}

	/**
	 * Whether the weather app holds a location for this app.
	 */
	boolean isWeatherSetup() {
		return WeatherUtility.getRequest(this, WeatherLocationColumns.app, getPackageName()) != null;
	}

	void openLocationSettings() {
		launchIntent(null, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), null);
	}

	/**
	 * The keyguard is gone: the weather scene plays again.
	 */
	void onUnlocked() {
		weatherProvider.setAnimationState(com.htc.lib1.masthead.view.Masthead.ANIMATION_PLAY);
	}

	/**
	 * The settings shortcut: opens the system's settings panel.
	 */
	public static class SimpleSettings extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SimpleSettingsHelper.sendPanelBroadcast(this);
			// Finishes at once; the activity only sends the broadcast and shows nothing of its
			// own.
			finish();
		}
	}
}
