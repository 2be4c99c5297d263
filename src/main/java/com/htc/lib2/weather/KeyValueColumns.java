/*
 * Enumerates column names for values stored per app under a key.
 */
package com.htc.lib2.weather;

public enum KeyValueColumns {
    _id,
    app,
    key,
    value
}
