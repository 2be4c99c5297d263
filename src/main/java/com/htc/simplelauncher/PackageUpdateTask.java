package com.htc.simplelauncher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

class PackageUpdateTask implements Runnable {
    int action;
    final LauncherModel model;
    String[] packages;

    public PackageUpdateTask(LauncherModel model2, int action, String[] packages) {
        this.model = model2;
        this.action = action;
        this.packages = packages;
    }

    @Override
    public void run() {
        Callbacks callbacks;
        boolean rebind = false;
        Context context = this.model.context;
        ArrayList<ItemInfo> added = new ArrayList();
        ArrayList<ItemInfo> removed = new ArrayList();
        String[] strArr = this.packages;
        int length = strArr.length;
        switch (this.action) {
            case 1:
            case 2:
                for (int i = 0; i < length; i++) {
                    if (LauncherModel.DEBUG) {
                        Log.d(LauncherModel.TAG, "mAllAppsList.updatePackage " + strArr[i]);
                    }
                    for (ItemInfo info : LauncherModel.allItems) {
                        if (info instanceof ShortcutInfo) {
                            if (((ShortcutInfo) info).getPackageName().equals(strArr[i])) {
                                if (context.getPackageManager().resolveActivity(((ShortcutInfo) info).getIntent(), 0) == null) {
                                    removed.add(info);
                                } else {
                                    added.add(info);
                                }
                                this.model.iconCache.removeEntry(((ShortcutInfo) info).getComponent());
                            }
                        }
                    }
                }
                break;
            case 3:
            case 4:
                for (int i2 = 0; i2 < length; i2++) {
                    if (LauncherModel.DEBUG) {
                        Log.d(LauncherModel.TAG, "mAllAppsList.removePackage " + strArr[i2]);
                    }
                    for (ItemInfo info2 : LauncherModel.allItems) {
                        if (info2 instanceof ShortcutInfo) {
                            if (((ShortcutInfo) info2).getPackageName().equals(strArr[i2])) {
                                removed.add(info2);
                                this.model.iconCache.removeEntry(((ShortcutInfo) info2).getComponent());
                            }
                        }
                    }
                }
                break;
        }
        if (this.model.callbacksRef != null) {
            callbacks = (Callbacks) this.model.callbacksRef.get();
        } else {
            callbacks = null;
        }
        if (callbacks == null) {
            Log.w(LauncherModel.TAG, "Nobody to tell about the new app.  Launcher is probably loading.");
            return;
        }
        if (!added.isEmpty()) {
            this.model.handler.post(new AppsAddedRunnable(this, callbacks, added));
        }
        if (this.action == 3 || !removed.isEmpty()) {
            boolean z;
            ArrayList<String> packagesList = new ArrayList(Arrays.asList(this.packages));
            if (this.action == 3) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                if (!(removed.isEmpty() || this.action != 2)) {
                    rebind = true;
                }
                z = rebind;
            }
            this.model.handler.post(new AppsUpdatedRunnable(this, callbacks, packagesList, removed, z));
        }
    }
}
