/*
 * Static helpers for the launcher's simple-settings entry: they build its shortcut with title and
 * icon, recognise its component, and send a fixed system UI panel broadcast.
 */
package com.htc.simplelauncher.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.htc.simplelauncher.IconUtils;
import com.htc.simplelauncher.R;
import com.htc.simplelauncher.ShortcutInfo;

public class SimpleSettingsHelper {

	private static final ComponentName settingsComponent = new ComponentName(
			"com.htc.simplelauncher",
			"com.htc.simplelauncher.Launcher$SimpleSettings");
	static final Intent panelIntent = new Intent("com.htc.systemui.UI_PANEL_CONTROL");
	static {
		panelIntent.putExtra("panel_request_code", 524288);
	}
	/**
	 * Shared by all callers once loaded; the first loaded bitmap is kept, so later contexts do not
	 * change it.
	 */
	private static Bitmap cachedIcon = null;
	
	/**
	 * Tries the icon of the com.android.settings package, then, if that package is absent or gives
	 * no icon, the launcher's own drawable resource.
	 */
	public static Bitmap getIcon(final Context context) {
		if (cachedIcon == null) {
			try {
				final Drawable img = context.getPackageManager().getApplicationIcon("com.android.settings");
					if (img != null) {
						cachedIcon = IconUtils.createIconBitmap(img, context);
					}
						
				
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// fall back to the launcher's own icon
			if (cachedIcon == null) {
				// The cast requires this resource to load as a BitmapDrawable.
				cachedIcon = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.icon_launcher_easy_mode)).getBitmap();
			}			
		}
		return cachedIcon;
	}

	public static boolean isSettingsComponent(ComponentName component) {
		return settingsComponent.equals(component);
	}
	
	public static String getTitle(Context context) {
		return context.getString(R.string.title_simple_settings);
	}

	public static ShortcutInfo createShortcut(Context context) {
		final ShortcutInfo si = new ShortcutInfo();
		si.setIcon(getIcon(context));
		si.title = getTitle(context);
		
		return si;
	}
	
	/**
	 * The panel_request_code extra is set once in the static block and the same Intent is sent
	 * each time.
	 */
	public static void sendPanelBroadcast(Context context) {
		context.sendBroadcast(panelIntent);
	}
}
