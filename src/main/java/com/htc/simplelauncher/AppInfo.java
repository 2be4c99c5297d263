/*
 * Holds one launchable app entry (an intent, a count and a timestamp on top of ItemInfo) and
 * decides whether a component's app lives on external storage and can be started there.
 * isExternalApp looks the package up with PackageManager. For an enabled app flagged
 * FLAG_EXTERNAL_STORAGE, it answers true when the named activity is listed and exported, or when
 * the package reports no activities at all. A package that cannot be found yields the caller's
 * fallback flag, and any other exception yields false.
 */
package com.htc.simplelauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.htc.simplelauncher.util.Logger;
import com.htc.simplelauncher.util.LauncherConfig;

public class AppInfo extends ItemInfo {
    private static final String logTag = Logger.getLogTag(AppInfo.class);
	Intent intent;
	
	int count = 0;
	long timestamp;
	
	AppInfo() {
		itemType = 1;
	}
	
    /**
     * Uses LauncherConfig.isPreKitKat as the fallback answer for packages that PackageManager
     * cannot find.
     */
    public static boolean isExternalApp(PackageManager packageManager, ComponentName componentName) {
    	return isExternalApp(packageManager, componentName, LauncherConfig.isPreKitKat);
    }
    public static boolean isExternalApp(PackageManager packageManager, ComponentName componentName, boolean extOnAppToExternal) {
    	// A null component, package name or class name is logged and answered false before any
    	// PackageManager call.
    	if (componentName == null || componentName.getPackageName() == null || componentName.getClassName() == null) {
    		Logger.logWarning(logTag, "isExternalApp with null input %s", componentName);
    		return false;
    	}
		boolean result = false;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(componentName.getPackageName(), 268443649);
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                // A disabled external app stays false.
                if (!appInfo.enabled) {
                    Logger.logDebug(logTag, "external app %s, not enable", appInfo);
                } else {
                    Logger.logDebug(logTag, "external app %s, compared class %s", appInfo, componentName.getClassName());
                    result = false;
                    // Stops at the first activity whose name equals the component's class name,
                    // and a match that is not exported leaves the result false.
                    if (packageInfo.activities != null) {
                        for (ActivityInfo activityInfo : packageInfo.activities) {
                            Logger.logDebug(logTag, "external activity %s", activityInfo);
                            if (activityInfo != null && componentName.getClassName().equals(activityInfo.name)) {
                                if (activityInfo.exported) {
                                	Logger.logDebug(logTag, "external activity found");
                        			result = true;
                        		} else {
                        			Logger.logDebug(logTag, "external activity found but not exported");
                        		}
                                break;
                            }
                        }
                    } else {
                    	// With no activities reported, the app still counts as external.
                    	result = true;
                    	Logger.logWarning(logTag, "external app with no activity");
                    }
                }
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logDebug(logTag, "external app %s no packageInfo, %b ", componentName.getPackageName(), extOnAppToExternal);
			// A package that PackageManager cannot find gets the fallback flag instead of false.
			result = extOnAppToExternal;
		} catch (Exception ex) {
			// Any other exception is printed, and the answer stays false.
			ex.printStackTrace();
		}
		return result;
    }
	
	@Override
	public String toString() {
		// title must be non-null here, because toString is called on it without a check.
		return "ApplicationInfo(title=" + title.toString() + ")";
	}
}
