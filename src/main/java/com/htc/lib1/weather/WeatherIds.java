package com.htc.lib1.weather;

/**
 * Array resource ids used by the weather library.
 */
public final class WeatherIds {

    //--------------------------------------------
    // array
    //--------------------------------------------

    public static final int htc_weather_conditions = 0x7F0A004D;
}
