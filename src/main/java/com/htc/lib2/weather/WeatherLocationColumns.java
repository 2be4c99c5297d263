/*
 * Enumerates location record columns, which are the city columns plus app and type.
 */
package com.htc.lib2.weather;

public enum WeatherLocationColumns {
    _id,
    app,
    type,
    code,
    name,
    state,
    country,
    latitude,
    longitude,
    timezone,
    timezoneId
}
