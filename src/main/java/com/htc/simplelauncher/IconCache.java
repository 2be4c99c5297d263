/*
 * Turns activities into cached launcher icon bitmaps and labels, keyed by ComponentName. The
 * lookups that touch cacheMap lock on it and go through loadEntry. loadEntry resolves the label,
 * optionally through a caller-supplied label cache, and the icon once per component, then keeps
 * the entry until removeEntry or clear. Drawables load at the launcher large-icon density and fall
 * back to the system default app icon whenever a package, resource id or drawable is missing. A
 * default bitmap drawn once at construction and a lazily loaded SD-card-unavailable bitmap stand
 * in when an intent does not resolve.
 */
package com.htc.simplelauncher;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.htc.simplelauncher.util.Logger;

import java.util.HashMap;

public class IconCache 
{
	private static final String logTag = Logger.getLogTag(IconCache.class);
	/**
	 * Loaded on first use by getSdCardUnavailableIcon, and stays null if the system resource is
	 * missing.
	 */
	private Bitmap			sdCardUnavailableIcon = null;
	/**
	 * Negative until the lookup runs, so the identifier is looked up at most once even when it is
	 * not found, since getIdentifier then gives 0.
	 */
	private int				sdCardUnavailableResId = -1;
	private final HashMap<ComponentName, CacheEntry> cacheMap = new HashMap<ComponentName, CacheEntry>(50);
	private final PackageManager packageManager;
	private final Bitmap defaultIcon;
	private final LauncherApplication app;
	/**
	 * Density passed to getDrawableForDensity so that every icon loads at the launcher's
	 * large-icon density.
	 */
	private int largeIconDensity;

	public IconCache(LauncherApplication context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		app = context;
		packageManager = app.getPackageManager();
		largeIconDensity = activityManager.getLauncherLargeIconDensity();
		// Drawn once here, and isDefaultIcon relies on this exact instance.
		defaultIcon = createDefaultIcon();
	}

	/**
	 * Called with cacheMap locked. On a miss it stores the new entry before filling it, so later
	 * lookups of the same component reuse it without reloading anything.
	 */
	private CacheEntry loadEntry(ComponentName componentName, ResolveInfo info, HashMap<Object, CharSequence> labelCache) {
		CacheEntry entry = cacheMap.get(componentName);
		if (entry == null) {
			entry = new CacheEntry();
			cacheMap.put(componentName, entry);
			// The label cache is keyed by the component that LauncherModel derives from info, not
			// by componentName.
			ComponentName key = LauncherModel.getComponentName(info);
			// A null labelCache means the label is always loaded from PackageManager and nothing
			// is recorded.
			if (labelCache == null || !labelCache.containsKey(key)) {
				entry.label = info.loadLabel(packageManager).toString();
				if (labelCache != null) {
					labelCache.put(key, entry.label);
				}
			} else {
				entry.label = labelCache.get(key).toString();
			}
			if (entry.label == null) {
				entry.label = info.activityInfo.name;
			}
			// The drawable comes from the activity's own package resources at large-icon density,
			// or else from the system default.
			entry.icon = IconUtils.createIconBitmap(getResolveInfoDrawable(info), app);
		}
		return entry;
	}
	
	private Bitmap createDefaultIcon() {
		Drawable defaultDrawable = getDefaultDrawable();
		// Clamped to at least 1 pixel because createBitmap rejects sizes of zero or less, such as
		// the -1 a drawable reports when it has no intrinsic size.
		int w = Math.max(defaultDrawable.getIntrinsicWidth(), 1);
		int h = Math.max(defaultDrawable.getIntrinsicHeight(), 1);
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		defaultDrawable.setBounds(0, 0, result.getWidth(), result.getHeight());
		defaultDrawable.draw(canvas);
		canvas.setBitmap(null);
		return result;
	}
	
	public Bitmap getIcon(ComponentName componentName, ResolveInfo info, HashMap<Object, CharSequence> labelCache) {
		synchronized (cacheMap) {
			Bitmap result;
			// A null info or component gives a null bitmap, not the default icon.
			if (info == null || componentName == null) {
				result = null;
			} else {
				result = loadEntry(componentName, info, labelCache).icon;
			}
			return result;
		}
	}
	
	public Drawable getDefaultDrawable() {
		return loadDrawable(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
	}
	
	public Drawable getActivityDrawable(ActivityInfo activityInfo) {
		Resources resources = null;
		try {
			// A package that cannot be found leaves resources null and falls through to the
			// default drawable.
			resources = packageManager.getResourcesForApplication(activityInfo.applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (resources != null) {
			int iconId = activityInfo.getIconResource();
			// An icon resource of 0 means neither the activity nor its application declares an
			// icon.
			if (iconId != 0) {
				return loadDrawable(resources, iconId);
			}
		}
		return getDefaultDrawable();
	}
	
	
	public Drawable getResolveInfoDrawable(ResolveInfo info) {
		return getActivityDrawable(info.activityInfo);
	}

	public Drawable loadDrawable(Resources resources, int resourceId) {
		Drawable drawable = null;
		try {
			// A missing resource is swallowed, so the caller always gets a drawable.
			drawable = resources.getDrawableForDensity(resourceId, largeIconDensity);
		} catch (Resources.NotFoundException e) {
		}
		if (drawable == null) {
			drawable = getDefaultDrawable();
		}
		return drawable;
	}
	
	public CacheEntry getEntryForIntent(Intent intent) {
		synchronized (cacheMap) {
			ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
			ComponentName componentName = intent.getComponent();
			// Returns a new CacheEntry holding the cached icon and label, so callers can reassign
			// its fields without touching the cached entry.
			CacheEntry result = new CacheEntry();
			if (resolveInfo != null && componentName != null) {
				CacheEntry newEntry = loadEntry(componentName, resolveInfo, null);
				result.icon = newEntry.icon;
				result.label = newEntry.label;
			} else {
				result.icon = getDefaultIcon();
				// When the intent does not resolve or names no component, the label falls back to
				// the intent's string form.
				result.label = intent.toString();
			}
			return result;
		}
	}
	
	public void removeEntry(ComponentName key) {
		synchronized (cacheMap) {
			cacheMap.remove(key);
		}
	}
	
	public boolean isDefaultIcon(Bitmap icon) {
		// Identity comparison, so only the bitmap built in the constructor counts.
		return defaultIcon == icon;
	}
	
	public Bitmap getIconForIntent(Intent intent) {
		synchronized (cacheMap) {
			ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
			ComponentName componentName = intent.getComponent();
			Bitmap result;
			// An unresolvable explicit intent whose package is on external storage gets the
			// SD-card-unavailable icon, which can be null if the system resource is absent; any
			// other unresolved intent gets the default icon.
			if (resolveInfo == null
					&& componentName != null
					&& AppInfo.isExternalApp(packageManager, componentName)) {
				result = getSdCardUnavailableIcon();
			} else {
				if (resolveInfo == null || componentName == null) {
					result = defaultIcon;
				} else {
					result = loadEntry(componentName, resolveInfo, null).icon;
				}
			}
			return result;
		}
	}
	
	public void clear() {
		synchronized (cacheMap) {
			cacheMap.clear();
		}
	}
	
	public Bitmap getSdCardUnavailableIcon() {
		// Runs the identifier lookup only while the icon is null and the id is still unset.
		if (sdCardUnavailableIcon == null && sdCardUnavailableResId < 0) {
			sdCardUnavailableResId = app.getResources().getIdentifier("sym_app_on_sd_unavailable_icon", "drawable", "android");
			if (sdCardUnavailableResId > 0) {
				sdCardUnavailableIcon = IconUtils.createIconBitmap(loadDrawable(Resources.getSystem(), sdCardUnavailableResId), app);
			} else { 
				Logger.logWarning(logTag, "m_ResId_sdcard_unavailable not found");
			}
		}
		return sdCardUnavailableIcon;
	}

	public Bitmap getDefaultIcon() {
		return defaultIcon;
	}
}
