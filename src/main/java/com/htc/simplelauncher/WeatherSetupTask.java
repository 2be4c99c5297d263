/*
 * Opens the weather app from the launcher. A background step checks whether weather is not set up
 * and network location is off. Then, on the main thread, an explicit launcher intent for the
 * weather activity is started through launchIntent. The check's result goes to the log, and
 * auto_sync is set to false whenever weather is not yet set up. weatherTaskRunning is cleared once
 * the intent has been handed to launchIntent.
 */
package com.htc.simplelauncher;

import android.content.ContentResolver;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;

import com.htc.simplelauncher.util.Logger;

class WeatherSetupTask extends AsyncTask<Void, Void, Boolean>
{
	final Launcher launcher;
	
	WeatherSetupTask(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return checkNeedsLocation(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		openWeatherApp(result);
	}
		
	protected Boolean checkNeedsLocation(Void... params) {
		ContentResolver resolver = launcher.getContentResolver();
		boolean locEnabled = Settings.Secure.isLocationProviderEnabled(resolver, LocationManager.NETWORK_PROVIDER);
		return !launcher.isWeatherSetup() && !locEnabled;
	}

	protected void openWeatherApp(Boolean result) {
		super.onPostExecute(result);
		Logger.logDebug(Launcher.TAG, "Masthed click weather %b", result);
		Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
		intent.setClassName("com.htc.Weather", "com.htc.Weather.WeatherActivity");
		intent.putExtra("code_", "");
		if (!launcher.isWeatherSetup()) {
			intent.putExtra("auto_sync", false);
		}
		launcher.launchIntent(null, intent, null);
		launcher.weatherTaskRunning = false;
	}
}
