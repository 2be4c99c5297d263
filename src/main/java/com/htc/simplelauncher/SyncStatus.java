package com.htc.simplelauncher;

/**
 * What a click on the weather finds: weather set up, network location off, weather auto-sync
 * off, or none of these.
 */
enum SyncStatus {
	/**
	 * Unknown stands for none of the other three.
	 */
	Normal, LocationOff, AutoSyncOff, Unknown
}
