/*
 * Declares a final weather-package class with no fields or methods.
 */
package com.htc.lib1.weather;

public final class WeatherPlaceholder
{
}
