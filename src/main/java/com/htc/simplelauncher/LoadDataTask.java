/*
 * Loads labels into a new LabelHolder on a background thread through Launcher.loadLabels. Then, on
 * the main thread, it stores the holder in the static Launcher.labelHolder before calling
 * onLabelsLoaded, so that callback already sees the new labels.
 */
package com.htc.simplelauncher;

import android.os.AsyncTask;

class LoadDataTask extends AsyncTask<Void, Void, LabelHolder>
{
	final Launcher launcher;
	
	LoadDataTask(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	protected LabelHolder doInBackground(Void... params) {
		return loadData(params);
	}
	
	@Override
	protected void onPostExecute(LabelHolder labels) {
		onDataLoaded(labels);
	}

	protected LabelHolder loadData(Void... params) {
		LabelHolder result = new LabelHolder();
		Launcher.loadLabels(launcher, result);
		return result;
	}

	protected void onDataLoaded(LabelHolder labels) {
		Launcher.labelHolder = labels;
		launcher.onLabelsLoaded();
	}
}
