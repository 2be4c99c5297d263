package com.htc.sync.provider.weather;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the weather app's sync provider (authority com.htc.sync.provider.weather), which
 * belongs to another app on the device. It keeps two tables in an in-memory database:
 * {@code location}, the places each app follows (the columns of WeatherLocationColumns), and
 * {@code data}, the current weather per location code (conditionId, webLink), one row per code.
 * Every change is notified on the uri of its table.
 */
public class WeatherProvider extends ContentProvider {
    private SQLiteOpenHelper db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE location (_id INTEGER PRIMARY KEY, app TEXT, type TEXT, code TEXT, name TEXT,"
                        + " state TEXT, country TEXT, latitude TEXT, longitude TEXT, timezone TEXT, timezoneId TEXT)");
                d.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, code TEXT UNIQUE, conditionId INTEGER, webLink TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int from, int to) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!"location".equals(table) && !"data".equals(table)) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return table;
    }

    private void notifyChange(Uri uri, int count) {
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        Cursor c = db.getReadableDatabase().query(table(uri), projection, selection, args, null, null, order);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * A data row replaces the one of the same code.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        notifyChange(uri, id < 0 ? 0 : 1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int count = db.getWritableDatabase().update(table(uri), values, selection, args);
        notifyChange(uri, count);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.getWritableDatabase().delete(table(uri), selection, args);
        notifyChange(uri, count);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
