/*
 * Acts on the weather area by fixing the first problem it finds: the background step classifies
 * the weather sync status, and the main-thread step responds to it. Location off opens location
 * settings, and auto-sync off opens the sync settings screen. Any other status opens the
 * provider's weather web link, but only when a provider exists, the vendor logo is shown and the
 * link is non-null.
 */
package com.htc.simplelauncher;

import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.htc.lib2.weather.WeatherUtility;
import com.htc.simplelauncher.util.Logger;
import com.htc.simplelauncher.util.MastheadConfig;

class WeatherStatusTask extends AsyncTask<Void, Void, SyncStatus>
{
	final Launcher launcher;
	
	WeatherStatusTask(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	protected SyncStatus doInBackground(Void... params) {
		return checkWeatherStatus(params);
	}
	
	@Override
	protected void onPostExecute(SyncStatus result) {
		showWeatherStatus(result);
	}

	/**
	 * Runs off the main thread, and the first matching check wins. A set-up weather gives Normal,
	 * then network location off gives LocationOff, then WeatherUtility.isAutoSyncEnabled
	 * returning false gives AutoSyncOff. Otherwise the result is Unknown.
	 */
	protected SyncStatus checkWeatherStatus(Void... params) {
		return launcher.isWeatherSetup() ? SyncStatus.Normal : 
			!Settings.Secure.isLocationProviderEnabled(launcher.getContentResolver(), LocationManager.NETWORK_PROVIDER) ? SyncStatus.LocationOff : 
			!WeatherUtility.isAutoSyncEnabled(launcher.getApplicationContext()) ? SyncStatus.AutoSyncOff : 
			SyncStatus.Unknown;
	}

	protected void showWeatherStatus(SyncStatus result) {
		super.onPostExecute(result);
		Logger.logDebug(Launcher.TAG, "Masthed click weather %s", result);
		if (SyncStatus.LocationOff == result) {
			launcher.openLocationSettings();
		} else if (SyncStatus.AutoSyncOff == result) {
			Intent intent = new Intent("android.settings.SYNC_SETTINGS");
			// The authorities extra narrows the sync settings screen to the listed sync provider.
			intent.putExtra("authorities", new String[]{"com.htc.sync.provider.weather"});
			launcher.launchIntent(null, intent, null);
		} else if (launcher.weatherProvider != null && !MastheadConfig.isVendorLogoHidden()) {
			String weatherWebLink = launcher.weatherProvider.getWeatherWebLink();
			if (weatherWebLink != null) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(weatherWebLink));
				launcher.launchIntent(null, intent, null);
			}
		}
		// Cleared after whichever branch ran, including when nothing was launched.
		launcher.weatherTaskRunning = false;
	}
}
