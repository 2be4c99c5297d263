/*
 * Enumerates city record column names; declaration order fixes each constant's ordinal.
 */
package com.htc.lib2.weather;

public enum CityColumns {
    _id,
    code,
    name,
    state,
    country,
    latitude,
    longitude,
    timezone,
    timezoneId
}
