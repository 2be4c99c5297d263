/*
 * Reacts to package changes by scanning the model's loaded items for shortcuts from the given
 * packages. It sorts them into still-resolvable and removed lists and drops their icon cache
 * entries. Actions 1 and 2 re-check each matching shortcut's intent with the package manager;
 * actions 3 and 4 remove every matching shortcut. Results are posted to the model's handler as
 * AppsAddedRunnable and AppsUpdatedRunnable, both tied to the callbacks read here, so nothing is
 * posted when no callbacks exist.
 */
package com.htc.simplelauncher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

class PackageUpdateTask implements Runnable {
    int action;
    final LauncherModel model;
    String[] packages;

    public PackageUpdateTask(LauncherModel model, int action, String[] packages) {
        this.model = model;
        this.action = action;
        this.packages = packages;
    }

    @Override
    public void run() {
        Callbacks callbacks;
        boolean removedOnChange = false;
        Context context = this.model.context;
        ArrayList<ItemInfo> added = new ArrayList();
        ArrayList<ItemInfo> removed = new ArrayList();
        String[] packageNames = this.packages;
        int length = packageNames.length;
        switch (this.action) {
            case 1:
            case 2:
                for (int i = 0; i < length; i++) {
                    if (LauncherModel.DEBUG) {
                        Log.d(LauncherModel.TAG, "mAllAppsList.updatePackage " + packageNames[i]);
                    }
                    for (ItemInfo info : LauncherModel.allItems) {
                        if (info instanceof ShortcutInfo) {
                            if (((ShortcutInfo) info).getPackageName().equals(packageNames[i])) {
                                // A shortcut whose intent no longer resolves to an activity goes
                                // to removed; one that still resolves is reported through the
                                // added list.
                                if (context.getPackageManager().resolveActivity(((ShortcutInfo) info).getIntent(), 0) == null) {
                                    removed.add(info);
                                } else {
                                    added.add(info);
                                }
                                // The icon entry is dropped for every matching shortcut, whether
                                // or not its intent still resolves.
                                this.model.iconCache.removeEntry(((ShortcutInfo) info).getComponent());
                            }
                        }
                    }
                }
                break;
            case 3:
            case 4:
                for (int i = 0; i < length; i++) {
                    if (LauncherModel.DEBUG) {
                        Log.d(LauncherModel.TAG, "mAllAppsList.removePackage " + packageNames[i]);
                    }
                    for (ItemInfo info : LauncherModel.allItems) {
                        if (info instanceof ShortcutInfo) {
                            if (((ShortcutInfo) info).getPackageName().equals(packageNames[i])) {
                                removed.add(info);
                                this.model.iconCache.removeEntry(((ShortcutInfo) info).getComponent());
                            }
                        }
                    }
                }
                break;
        }
        if (this.model.callbacksRef != null) {
            callbacks = this.model.callbacksRef.get();
        } else {
            callbacks = null;
        }
        // Without callbacks the scan results are discarded, not kept for later.
        if (callbacks == null) {
            Log.w(LauncherModel.TAG, "Nobody to tell about the new app.  Launcher is probably loading.");
            return;
        }
        if (!added.isEmpty()) {
            this.model.handler.post(new AppsAddedRunnable(this, callbacks, added));
        }
        // Action 3 always posts an update, even when no shortcut matched, so bindAppsUpdated still
        // receives the package names.
        if (this.action == 3 || !removed.isEmpty()) {
            boolean permanent;
            ArrayList<String> packagesList = new ArrayList(Arrays.asList(this.packages));
            // permanent is true for action 3, or for action 2 when at least one shortcut was
            // removed. For example, action 2 with one unresolvable shortcut gives true, while
            // action 1 or 4 gives false.
            permanent = this.action == 3;
            if (!permanent) {
                if (!(removed.isEmpty() || this.action != 2)) {
                    removedOnChange = true;
                }
                permanent = removedOnChange;
            }
            this.model.handler.post(new AppsUpdatedRunnable(this, callbacks, packagesList, removed, permanent));
        }
    }
}
