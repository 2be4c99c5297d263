/*
 * Background loader that reads the favorites table into the model's shared item lists and binds
 * them to the launcher callbacks through runnables sent to the main thread. run marks the model's
 * loader as running, then loads the workspace unless the model already reports it loaded, and
 * binds it. It then checks the loaded icons against stored ones, posts the item-added broadcast
 * and detaches itself from the model. Every bind runnable calls getCallbacks, so stop() or a
 * change of callbacks turns pending binds into no-ops. bindSynchronousPage is a separate entry
 * point that rebinds already-loaded data, starting with a chosen page.
 */
package com.htc.simplelauncher;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.htc.simplelauncher.util.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class LoaderTask implements Runnable {
    /**
     * Used for queries and the final broadcast. ItemAddedRunnable sets it to null after
     * broadcasting, so any later use through this task finds null.
     */
    Context context;
    /**
     * True from the start of loadAndBindWorkspace until BindCompleteRunnable runs on the main
     * thread.
     */
    boolean loadingWorkspace;
    final LauncherModel model;
    /**
     * Label map handed to createShortcutFromIntent for every type-0 row this task loads.
     */
    private HashMap<Object, CharSequence> iconLabels;
    private boolean launching;
    private boolean stepFinished;
    /**
     * Set only by stop(). It is read by the cursor loop, by loadAndBindWorkspace before it marks
     * the workspace loaded, and by getCallbacks.
     */
    private boolean stopped;

    LoaderTask(LauncherModel model, Context context, boolean isLaunching) {
        this.model = model;
        this.context = context;
        this.launching = isLaunching;
        this.iconLabels = new HashMap();
    }

    /**
     * Splits the items into those needed now and those that can wait. Needed now are desktop items
     * on currentPage, all hotseat items, and items whose container id is one of those already
     * taken; the rest go to deferredItems. Null entries are removed from allItems in place before
     * anything is sorted.
     */
    private void partitionItems(int currentPage, ArrayList<ItemInfo> allItems, ArrayList<ItemInfo> currentPageItems, ArrayList<ItemInfo> deferredItems) {
        ItemInfo shortcut;
        Iterator<ItemInfo> iter = allItems.iterator();
        while (iter.hasNext()) {
            shortcut = iter.next();
            if (shortcut == null) {
                iter.remove();
            }
        }
        if (currentPage < 0) {
            currentPageItems.addAll(allItems);
        }
        Set<Long> hotseatAndCurrentPageItemIds = new HashSet();
        // Sorting by container puts hotseat (-101) and then desktop (-100) items ahead of any
        // larger container id. A parent's id is therefore already in the set when items inside it
        // are checked.
        Collections.sort(allItems, new ContainerComparator(this));
        for (ItemInfo item : allItems) {
            if (item.container == -100) {
                if (item.screen == currentPage) {
                    currentPageItems.add(item);
                    hotseatAndCurrentPageItemIds.add(Long.valueOf(item.id));
                } else {
                    deferredItems.add(item);
                }
            } else if (item.container == -101) {
                currentPageItems.add(item);
                hotseatAndCurrentPageItemIds.add(Long.valueOf(item.id));
            } else if (hotseatAndCurrentPageItemIds.contains(Long.valueOf(item.container))) {
                currentPageItems.add(item);
                hotseatAndCurrentPageItemIds.add(Long.valueOf(item.id));
            } else {
                deferredItems.add(item);
            }
        }
    }

    /**
     * Creates a BindItemsRunnable for each chunk of shortcuts. With a non-null uiThreadCallbacks
     * list the runnables are appended to it for later execution; otherwise each is sent to
     * runOnMainThread right away.
     */
    private void bindItems(Callbacks callbacks, ArrayList<ItemInfo> shortcuts, ArrayList<Runnable> uiThreadCallbacks) {
        boolean postOnUiThread = uiThreadCallbacks != null;
        int N = shortcuts.size();
        int i = 0;
        // Items are bound in chunks of at most 6
        while (i < N) {
            int chunkSize;
            // Example with N = 14: i = 0 and i = 6 each get 6 items, i = 12 gets the remaining 2,
            // and the loop ends at i = 18.
            if (i + 6 <= N) {
                chunkSize = 6;
            } else {
                chunkSize = N - i;
            }
            Runnable r = new BindItemsRunnable(this, callbacks, shortcuts, i, chunkSize);
            if (postOnUiThread) {
                uiThreadCallbacks.add(r);
                i += 6;
            } else {
                this.model.runOnMainThread(r, 1);
                i += 6;
            }
        }
    }

    private void sortByPosition(ArrayList<ItemInfo> items) {
        Collections.sort(items, new PositionComparator(this));
    }

    /**
     * Records an item in the occupancy grid and reports whether it fit; loadWorkspace drops items
     * that get false. Hotseat items use slot [3][screen][0], so the item's screen field selects
     * the hotseat position. Items in containers other than hotseat and desktop are not tracked and
     * are always accepted.
     */
    private boolean placeItem(ItemInfo[][][] occupied, ItemInfo placedItem) {
        int page = placedItem.screen;
        if (placedItem.container == -101) {
            // A hotseat item is rejected when the model has no callbacks reference at all.
            if (this.model.callbacksRef == null) {
                return false;
            }
            if (occupied[3][placedItem.screen][0] != null) {
                Log.e(LauncherModel.TAG, "Error loading shortcut into hotseat " + placedItem + " into position (" + placedItem.screen + ":" + placedItem.cellX + "," + placedItem.cellY + ") occupied by " + occupied[3][placedItem.screen][0]);
                return false;
            }
            occupied[3][placedItem.screen][0] = placedItem;
            return true;
        } else if (placedItem.container != -100) {
            return true;
        } else {
            // Desktop items are checked over every spanned cell before any cell is claimed, so a
            // partial overlap leaves the grid unchanged. For example, cellX 1, spanX 2, cellY 0,
            // spanY 1 covers cells (1,0) and (2,0) on that page.
            int y;
            for (int x = placedItem.cellX; x < placedItem.cellX + placedItem.spanX; x++) {
                for (y = placedItem.cellY; y < placedItem.cellY + placedItem.spanY; y++) {
                    if (occupied[page][x][y] != null) {
                        Log.e(LauncherModel.TAG, "Error loading shortcut " + placedItem + " into cell (" + page + "-" + placedItem.screen + ":" + x + "," + y + ") occupied by " + occupied[page][x][y]);
                        return false;
                    }
                }
            }
            for (int x = placedItem.cellX; x < placedItem.cellX + placedItem.spanX; x++) {
                for (y = placedItem.cellY; y < placedItem.cellY + placedItem.spanY; y++) {
                    occupied[page][x][y] = placedItem;
                }
            }
            return true;
        }
    }

    /**
     * Binds a snapshot of the model's items: current-page items first, in chunks, then the rest. A
     * synchronizeBindPage of -1 uses the callbacks' current page and sends everything to the main
     * thread. A page index binds that page now and leaves the remaining chunks and the completion
     * runnable in LauncherModel.pendingRunnables.
     */
    private void bindWorkspace(int synchronizeBindPage) {
        int currentPage;
        long t = SystemClock.uptimeMillis();
        Runnable r;
        Callbacks oldCallbacks = this.model.callbacksRef.get();
        if (oldCallbacks == null) {
            Log.w(LauncherModel.TAG, "LoaderTask running with no launcher");
            return;
        }
        boolean isLoadingSynchronously = synchronizeBindPage > -1;
        if (isLoadingSynchronously) {
            currentPage = synchronizeBindPage;
        } else {
            currentPage = oldCallbacks.getCurrentPage();
        }
        this.model.stopLoader();
        ArrayList<ItemInfo> workspaceItems = new ArrayList();
        HashMap<Long, ItemInfo> itemsIdMap = new HashMap();
        // The copies are taken under itemsLock, so partitioning and sorting work on lists that
        // loadWorkspace cannot change underneath them.
        synchronized (LauncherModel.itemsLock) {
            workspaceItems.addAll(LauncherModel.allItems);
            itemsIdMap.putAll(LauncherModel.itemsById);
        }
        ArrayList<ItemInfo> currentWorkspaceItems = new ArrayList();
        ArrayList<ItemInfo> otherWorkspaceItems = new ArrayList();
        partitionItems(currentPage, workspaceItems, currentWorkspaceItems, otherWorkspaceItems);
        sortByPosition(currentWorkspaceItems);
        sortByPosition(otherWorkspaceItems);
        // finishBindings is queued before any item chunk of this bind.
        this.model.runOnMainThread(new BindFinishRunnable(this, oldCallbacks), 1);
        bindItems(oldCallbacks, currentWorkspaceItems, null);
        if (isLoadingSynchronously) {
            r = new BindPageRunnable(this, oldCallbacks, currentPage);
            this.model.runOnMainThread(r, 1);
        }
        // Drops runnables left from an earlier synchronous bind before this bind adds its own.
        LauncherModel.pendingRunnables.clear();
        // When binding synchronously, the remaining pages are queued instead of posted
        bindItems(oldCallbacks, otherWorkspaceItems, isLoadingSynchronously ? LauncherModel.pendingRunnables : null);
        // Completion is queued after every deferred chunk, in the same place those chunks went.
        r = new BindCompleteRunnable(this, oldCallbacks, t);
        if (isLoadingSynchronously) {
            LauncherModel.pendingRunnables.add(r);
        } else {
            this.model.runOnMainThread(r, 1);
        }
    }

    /**
     * Reads the database only when the model reports no loaded workspace. If stop() happened
     * during the load, it returns before marking the workspace loaded or binding, and
     * loadingWorkspace stays true.
     */
    private void loadAndBindWorkspace() {
        this.loadingWorkspace = true;
        if (LauncherModel.DEBUG) {
            Log.d(LauncherModel.TAG, "loadAndBindWorkspace mWorkspaceLoaded=" + this.model.workspaceLoaded);
        }
        if (!this.model.workspaceLoaded) {
            loadWorkspace();
            // This check and the loaded flag share this task's monitor with stop(), so a stop
            // cannot land between the check and setting the flag.
            synchronized (this) {
                if (this.stopped) {
                    return;
                }
                this.model.workspaceLoaded = true;
            }
        }
        bindWorkspace(-1);
    }

    @SuppressLint({"HTCDyingProvider"})
    private void loadWorkspace() {
        long t = LauncherModel.DEBUG ? SystemClock.uptimeMillis() : 0;
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        PackageManager manager = context.getPackageManager();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        boolean isSafeMode = manager.isSafeMode();
        this.model.context.getStateTracker().setState(0);
        synchronized (LauncherModel.itemsLock) {
            LauncherModel.allItems.clear();
            LauncherModel.itemsById.clear();
            LauncherModel.iconLabelCache.clear();
            ArrayList<Long> itemsToRemove = new ArrayList();
            Cursor c = contentResolver.query(FavoritesContract.CONTENT_URI, null, null, null, null);
            // Occupancy grid: three workspace pages plus the hotseat at index 3
            ItemInfo[][][] occupied = new ItemInfo[4][LauncherModel.cellCountX + 1][LauncherModel.cellCountY + 1];
            try {
                int idIndex = c.getColumnIndexOrThrow("_id");
                int intentIndex = c.getColumnIndexOrThrow("intent");
                int titleIndex = c.getColumnIndexOrThrow("title");
                int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
                int iconIndex = c.getColumnIndexOrThrow("icon");
                int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
                int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
                int containerIndex = c.getColumnIndexOrThrow("container");
                int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
                int screenIndex = c.getColumnIndexOrThrow("screen");
                int cellXIndex = c.getColumnIndexOrThrow("cellX");
                int cellYIndex = c.getColumnIndexOrThrow("cellY");
                int spanXIndex = c.getColumnIndexOrThrow("spanX");
                int spanYIndex = c.getColumnIndexOrThrow("spanY");
                int notifiesIndex = c.getColumnIndexOrThrow("notifyCount");
                // The loop also ends when stop() is called; items read up to that point stay in
                // the lists.
                while (!this.stopped && c.moveToNext()) {
                    // An exception from one row is logged and the loop continues with the next
                    // row.
                    try {
                        int itemType = c.getInt(itemTypeIndex);
                        switch (itemType) {
                            case 0:
                            case 1:
                            case 2:
                                // Types 0, 1 and 2 all start by parsing the stored intent URI. An
                                // unparsable URI leaves the switch, so the row is skipped but not
                                // deleted.
                                String intentDescription = c.getString(intentIndex);
                                Intent intent;
                                ShortcutInfo info;
                                try {
                                    intent = Intent.parseUri(intentDescription, 0);
                                } catch (URISyntaxException e) {
                                    Logger.logWarning(LauncherModel.TAG, "invalid intent %s: %s", intentDescription, e.getMessage());
                                    break;
                                }
                                if (itemType == 0) {
                                    info = this.model.createShortcutFromIntent(manager, intent, context, c, iconIndex, titleIndex, this.iconLabels);
                                } else if (itemType == 2) {
                                    if (intent == null) {
                                        Logger.logWarning(LauncherModel.TAG, "prepare people shortcut with null intent %s");
                                        break;
                                    }
                                    info = this.model.createPeopleShortcut(c, titleIndex, context, intent);
                                    // A type-2 row needs a people URI extra; without it the row is
                                    // skipped, not deleted.
                                    String uri = intent.getStringExtra("key_people_uri");
                                    if (uri == null) {
                                        Logger.logWarning(LauncherModel.TAG, "prepare people shortcut with null uri %s", info);
                                        break;
                                    }
                                    Uri peopleUri = Uri.parse(uri);
                                    Cursor peopleCursor = this.model.queryPeopleCursor(peopleUri, contentResolver);
                                    // A null people cursor sets info to null, which leads to the
                                    // row being deleted below.
                                    if (peopleCursor == null) {
                                        info = null;
                                    } else {
                                        LauncherModel.applyPeopleCursor(peopleCursor, info, this.context);
                                    }
                                } else {
                                    // Type 1 builds its info from the icon columns and the
                                    // intent's component.
                                    info = this.model.getShortcutInfo(c, context, iconTypeIndex, iconPackageIndex, iconResourceIndex, iconIndex, titleIndex, intent.getComponent());
                                    if (intent.getAction() != null && intent.getCategories() != null) {
                                        // Intents with the MAIN action and LAUNCHER category get
                                        // NEW_TASK and RESET_TASK_IF_NEEDED, so launching them
                                        // starts or resets the app's task like a launcher icon.
                                        if (intent.getAction().equals("android.intent.action.MAIN") && intent.getCategories().contains("android.intent.category.LAUNCHER")) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                        }
                                    }
                                }
                                if (info != null) {
                                    info.intent = intent;
                                    info.id = c.getLong(idIndex);
                                    int container = c.getInt(containerIndex);
                                    info.container = container;
                                    info.screen = c.getInt(screenIndex);
                                    info.cellX = c.getInt(cellXIndex);
                                    info.cellY = c.getInt(cellYIndex);
                                    info.notifyCount = c.getInt(notifiesIndex);
                                    // A row that placeItem rejects is neither listed, indexed nor
                                    // deleted.
                                    if (placeItem(occupied, info)) {
                                        // Only hotseat and desktop items enter allItems, but every
                                        // placed item, whatever its container, is indexed in
                                        // itemsById and has its icon cached.
                                        switch (container) {
                                            case -101:
                                            case -100:
                                                LauncherModel.allItems.add(info);
                                                break;
                                        }
                                        LauncherModel.itemsById.put(info.id, info);
                                        this.model.cacheIcon(LauncherModel.iconLabelCache, info, c, iconIndex);
                                    }
                                    break;
                                }
                                // Reached only when info is null: the row's provider entry is
                                // deleted.
                                long id = c.getLong(idIndex);
                                Log.e(LauncherModel.TAG, "Error loading shortcut " + id + ", removing it");
                                contentResolver.delete(FavoritesContract.getItemUri(id, false), null, null);
                                break;
                        }
                    } catch (Exception e) {
                        Log.w(LauncherModel.TAG, "Desktop items loading interrupted:", e);
                    }
                }
            } finally {
                c.close();
            }
            if (itemsToRemove.size() > 0) {
                ContentProviderClient client = contentResolver.acquireContentProviderClient(FavoritesContract.CONTENT_URI);
                if (client != null) {
                    Iterator<Long> it = itemsToRemove.iterator();
                    while (it.hasNext()) {
                        long id = it.next();
                        if (LauncherModel.DEBUG) {
                            Log.d(LauncherModel.TAG, "Removed id = " + id);
                        }
                        try {
                            client.delete(FavoritesContract.getItemUri(id, false), null, null);
                        } catch (RemoteException e) {
                            Log.w(LauncherModel.TAG, "Could not remove id = " + id);
                        }
                    }
                    client.release();
                }
            }
            // Debug dump of the grid, one line per row with pages separated by bars; # marks an
            // occupied cell and . a free one.
            if (LauncherModel.DEBUG) {
                Log.d(LauncherModel.TAG, "loaded workspace in " + (SystemClock.uptimeMillis() - t) + "ms");
                Log.d(LauncherModel.TAG, "workspace layout: ");
                for (int y = 0; y < LauncherModel.cellCountY; y++) {
                    String line = "";
                    for (int s = 0; s < Workspace.PAGE_COUNT; s++) {
                        if (s > 0) {
                            line = line + " | ";
                        }
                        for (int x = 0; x < LauncherModel.cellCountX; x++) {
                            line = line + (occupied[s][x][y] != null ? "#" : ".");
                        }
                    }
                    Log.d(LauncherModel.TAG, "[ " + line + " ]");
                }
            }
        }
    }

    /**
     * Returns oldCallbacks only if the task is not stopped and the model's weak reference still
     * yields that same non-null object; otherwise returns null. The bind runnables call this when
     * they run, so work for a stopped task or a replaced launcher is skipped.
     */
    Callbacks getCallbacks(Callbacks oldCallbacks) {
        Callbacks callbacks = null;
        synchronized (this.model.callbacksLock) {
            if (!this.stopped && this.model.callbacksRef != null) {
                callbacks = this.model.callbacksRef.get();
                if (callbacks != oldCallbacks) {
                    callbacks = null;
                } else if (callbacks == null) {
                    Log.w(LauncherModel.TAG, "no mCallbacks");
                    callbacks = null;
                }
            }
        }
        return callbacks;
    }

    /**
     * Rebinds already-loaded data, binding the given page first. It throws for a negative page,
     * when all-apps or workspace loading has not finished, or while a background load is running.
     */
    void bindSynchronousPage(int synchronizeBindPage) {
        if (synchronizeBindPage < 0) {
            throw new RuntimeException("Should not call runBindSynchronousPage() without valid page index");
        } else if (this.model.allAppsLoaded && this.model.workspaceLoaded) {
            synchronized (this.model.callbacksLock) {
                if (this.model.loaderRunning) {
                    throw new RuntimeException("Error! Background loading is already running");
                }
            }
            this.model.handler.flush();
            bindWorkspace(synchronizeBindPage);
        } else {
            throw new RuntimeException("Expecting AllApps and Workspace to be loaded");
        }
    }

    boolean isLaunching() {
        return this.launching;
    }

    boolean isWorkspaceLoading() {
        return this.loadingWorkspace;
    }

    /**
     * Sets stopped under this task's monitor, the same lock loadAndBindWorkspace holds for its
     * check, and wakes one thread waiting on it.
     */
    public void stop() {
        synchronized (this) {
            this.stopped = true;
            notify();
        }
    }

    /**
     * Logs the loader's state under itemsLock so the item count is read while no load is modifying
     * the list.
     */
    public void dumpState() {
        synchronized (LauncherModel.itemsLock) {
            Log.d(LauncherModel.TAG, "mLoaderTask.mContext=" + this.context);
            Log.d(LauncherModel.TAG, "mLoaderTask.mIsLaunching=" + this.launching);
            Log.d(LauncherModel.TAG, "mLoaderTask.mStopped=" + this.stopped);
            Log.d(LauncherModel.TAG, "mLoaderTask.mLoadAndBindStepFinished=" + this.stepFinished);
            Log.d(LauncherModel.TAG, "mItems size=" + LauncherModel.allItems.size());
        }
    }

    /**
     * Runs the whole load on the caller's thread. It loads and binds at default priority while
     * launching, or at background priority otherwise, then returns to default priority for the
     * icon check and cleanup.
     */
    @Override
    public void run() {
        synchronized (this.model.callbacksLock) {
            this.model.loaderRunning = true;
        }
        Callbacks cbk = this.model.callbacksRef.get();
        synchronized (this.model.callbacksLock) {
            if (LauncherModel.DEBUG) {
                Log.d(LauncherModel.TAG, "Setting thread priority to " + (this.launching ? "DEFAULT" : "BACKGROUND"));
            }
            android.os.Process.setThreadPriority(this.launching ? android.os.Process.THREAD_PRIORITY_DEFAULT : android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }
        if (LauncherModel.DEBUG) {
            Log.d(LauncherModel.TAG, "step 1: loading workspace");
        }
        loadAndBindWorkspace();
        synchronized (this.model.callbacksLock) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        }
        if (LauncherModel.DEBUG) {
            Log.d(LauncherModel.TAG, "Comparing loaded icons to database icons");
        }
        // Each cached entry is passed to verifyIcon with its key cast to ShortcutInfo; the cache
        // is then emptied so the icon data is not held after the check.
        synchronized (LauncherModel.itemsLock) {
            for (Object key : LauncherModel.iconLabelCache.keySet()) {
                this.model.verifyIcon(this.context, (ShortcutInfo) key, LauncherModel.iconLabelCache.get(key));
            }
            LauncherModel.iconLabelCache.clear();
        }
        // The broadcast runs on the model's handler and clears this task's context there.
        this.model.handler.post(new ItemAddedRunnable(this));
        synchronized (this.model.callbacksLock) {
            // The model's loaderTask is cleared only if it still points to this task, so a loader
            // that replaced it in the meantime is left in place.
            if (this.model.loaderTask == this) {
                this.model.loaderTask = null;
            }
            this.model.loaderRunning = false;
        }
    }
}
