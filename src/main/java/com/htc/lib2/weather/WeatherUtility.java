package com.htc.lib2.weather;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Access to the weather app's data and settings.
 */
public class WeatherUtility {
    /**
     * Authority of the weather sync provider.
     */
    static final String AUTHORITY = "com.htc.sync.provider.weather";
    /**
     * The weather app's data; a change to any of it is notified on this uri or one below it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Location rows (WeatherLocationColumns): the places each app follows.
     */
    static final Uri LOCATION_URI = Uri.withAppendedPath(CONTENT_URI, "location");
    /**
     * Current weather rows: location code, condition id (conditionId) and web link (webLink).
     */
    static final Uri DATA_URI = Uri.withAppendedPath(CONTENT_URI, "data");
    /**
     * Location type of the place where the device is, which the weather app finds by network
     * location and keeps in sync for every app.
     */
    public static final String TYPE_CURRENT_LOCATION = "current";

    /**
     * Whether weather syncs automatically: the master auto-sync switch is on, and no account that
     * syncs weather has its own auto-sync turned off.
     */
    public static boolean isAutoSyncEnabled(Context context) {
        // Master sync off turns off automatic sync for every account, so no account needs
        // checking.
        if (!ContentResolver.getMasterSyncAutomatically()) {
            return false;
        }
        for (Account account : AccountManager.get(context).getAccounts()) {
            // Only accounts marked syncable for weather (above 0) count; 0 and unknown (negative)
            // are skipped, and no accounts at all gives true.
            if (ContentResolver.getIsSyncable(account, AUTHORITY) > 0
                    && !ContentResolver.getSyncAutomatically(account, AUTHORITY)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request for the first location row whose column holds the value (such as the app that
     * keeps it, or its type), or null when there is none.
     */
    public static WeatherRequest getRequest(Context context, WeatherLocationColumns column, String value) {
        // Only the code column is asked for, so getString(0) reads it; rows sorted by _id make the
        // first match the one with the lowest id.
        Cursor c = context.getContentResolver().query(LOCATION_URI, new String[] {WeatherLocationColumns.code.name()},
                column.name() + " = ?", new String[] {value}, WeatherLocationColumns._id.name());
        // query can return null, for instance when the provider is not there; that is treated as
        // no location.
        if (c == null) {
            return null;
        }
        // The finally closes the cursor on every path, including a throw while reading.
        try {
            return c.moveToFirst() ? new WeatherRequest(c.getString(0)) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The current weather at the requested location, or null while the weather app has none.
     */
    public static WeatherData getWeatherData(Context context, WeatherRequest request) {
        // getInt(0) and getString(1) follow this projection order. With no sort order, which row
        // comes first among several for one code is up to the provider.
        Cursor c = context.getContentResolver().query(DATA_URI, new String[] {"conditionId", "webLink"},
                "code = ?", new String[] {request.code}, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new WeatherData(c.getInt(0), c.getString(1)) : null;
        } finally {
            c.close();
        }
    }

    /**
     * The weather at one location: its condition id and the web page of its forecast.
     */
    public static class WeatherData implements Parcelable {
        public static final Parcelable.Creator<WeatherData> CREATOR = new WeatherDataCreator();

        private final int conditionId;
        private final String webLink;

        WeatherData(int conditionId, String webLink) {
            this.conditionId = conditionId;
            this.webLink = webLink;
        }

        /**
         * Reads in the order writeToParcel writes: the int, then the string.
         */
        WeatherData(Parcel in) {
            this(in.readInt(), in.readString());
        }

        public int getConditionId() {
            return conditionId;
        }

        public String getWebLink() {
            return webLink;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(conditionId);
            dest.writeString(webLink);
        }
    }
}
