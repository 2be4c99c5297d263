package com.htc.simplelauncher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The launcher's one background thread: the loader, package updates, launch tracking and badge
 * counts run on it in the order they are posted.
 */
public class BackgroundWorker extends Handler {
	private static BackgroundWorker instance;

	private BackgroundWorker(Looper looper) {
		super(looper);
	}

	/**
	 * Synchronized so that two threads calling first don't each start a worker; every later call
	 * gets the same one.
	 */
	public static synchronized BackgroundWorker getInstance() {
		if (instance == null) {
			HandlerThread thread = new HandlerThread("launcher-worker");
			thread.start();
			instance = new BackgroundWorker(thread.getLooper());
		}
		return instance;
	}
}
