package com.htc.simplelauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.htc.simplelauncher.masthead.Masthead;
import com.htc.simplelauncher.settings.SimpleSettingsHelper;
import com.htc.simplelauncher.util.FontScaleActivity;
import com.htc.simplelauncher.util.Logger;

import java.util.ArrayList;

/**
 * The home screen: the masthead with today's date above the workspace, which shows the items
 * that the model loads from the favorites store. Tapping an item starts its activity.
 */
public class Launcher extends FontScaleActivity implements Callbacks, View.OnClickListener {
	static final String TAG = Logger.getLogTag(Launcher.class);

	Workspace workspace;
	Masthead weatherProvider;
	private LauncherModel model;
	private boolean paused = true;
	/**
	 * Binds that came while paused; they run on resume.
	 */
	private final ArrayList<Runnable> bindOnResume = new ArrayList<Runnable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model = ((LauncherApplication) getApplication()).model;
		setContentView(R.layout.launcher);
		workspace = (Workspace) findViewById(R.id.workspace);
		weatherProvider = (Masthead) findViewById(R.id.masthead);
		model.initialize(this);
		model.startLoader(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		for (Runnable r : bindOnResume) {
			r.run();
		}
		bindOnResume.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		weatherProvider.release();
	}

	@Override
	public int getCurrentPage() {
		return workspace.getCurrentPage();
	}

	@Override
	public void finishBindings() {
		bindOnResume.clear();
		workspace.removeAllViews();
	}

	/**
	 * Runs a bind now, or on resume while paused.
	 */
	private void runOnResume(Runnable task) {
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
			workspace.addItem((ShortcutInfo) items.get(i)).setOnClickListener(this);
		}
	}

	@Override
	public void bindPage(int page) {
		workspace.setCurrentPage(page);
	}

	@Override
	public void onBindComplete() {
		Logger.logDebug(TAG, "bound %d items", Integer.valueOf(workspace.getChildCount()));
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
			BackgroundWorker.getInstance().post(new LauncherLaunchTask(this));
		} catch (ActivityNotFoundException | SecurityException e) {
			Logger.logWarning(TAG, "cannot start %s: %s", intent, e);
		}
	}

	/**
	 * Starts the activity from any context; a failure is thrown to the caller.
	 */
	public static void launchActivity(Context context, View v, Intent intent, Object tag) {
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		BackgroundWorker.getInstance().post(new LaunchActivityTask());
	}

	/**
	 * The settings shortcut: opens the system's settings panel.
	 */
	public static class SimpleSettings extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SimpleSettingsHelper.sendPanelBroadcast(this);
			finish();
		}
	}
}
