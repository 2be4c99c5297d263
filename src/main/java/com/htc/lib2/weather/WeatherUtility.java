package com.htc.lib2.weather;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;

/**
 * Access to the weather app's data and settings.
 */
public class WeatherUtility {
    /**
     * Authority of the weather sync provider.
     */
    static final String AUTHORITY = "com.htc.sync.provider.weather";

    /**
     * Whether weather syncs automatically: the master auto-sync switch is on, and no account that
     * syncs weather has its own auto-sync turned off.
     */
    public static boolean b(Context context) {
        if (!ContentResolver.getMasterSyncAutomatically()) {
            return false;
        }
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (ContentResolver.getIsSyncable(account, AUTHORITY) > 0
                    && !ContentResolver.getSyncAutomatically(account, AUTHORITY)) {
                return false;
            }
        }
        return true;
    }
}
