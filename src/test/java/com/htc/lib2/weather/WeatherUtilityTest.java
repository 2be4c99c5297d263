/*
 * Checks that WeatherUtility.isAutoSyncEnabled follows the device's sync settings as Robolectric's
 * ContentResolver holds them.
 */
package com.htc.lib2.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilityTest {
    @Test
    public void weatherAutoSyncFollowsTheSyncSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // With master sync off the result is false. With master sync on and no weather account
        // yet, it is true.
        ContentResolver.setMasterSyncAutomatically(false);
        assertFalse(WeatherUtility.isAutoSyncEnabled(context));
        ContentResolver.setMasterSyncAutomatically(true);
        assertTrue(WeatherUtility.isAutoSyncEnabled(context));

        // Once an account of this type exists and is syncable for AUTHORITY, its own
        // automatic-sync switch decides the result, even while master sync is on.
        Account account = new Account("user", "com.htc.weather");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        ContentResolver.setIsSyncable(account, WeatherUtility.AUTHORITY, 1);
        ContentResolver.setSyncAutomatically(account, WeatherUtility.AUTHORITY, false);
        assertFalse("the weather account's own switch is off", WeatherUtility.isAutoSyncEnabled(context));
        ContentResolver.setSyncAutomatically(account, WeatherUtility.AUTHORITY, true);
        assertTrue(WeatherUtility.isAutoSyncEnabled(context));
    }
}
