/*
 * Rebuilds WeatherUtility.WeatherData objects from a Parcel for Android's Parcelable mechanism,
 * using the WeatherData(Parcel) constructor. createFromParcel and newArray only delegate to
 * createData and newDataArray.
 */
package com.htc.lib2.weather;

import android.os.Parcel;
import android.os.Parcelable;

final class WeatherDataCreator implements Parcelable.Creator<WeatherUtility.WeatherData> {
    WeatherDataCreator() {
    }

    public WeatherUtility.WeatherData createData(Parcel in) {
        return new WeatherUtility.WeatherData(in);
    }

    /**
     * Every slot starts null for the caller to fill, and a negative size throws
     * NegativeArraySizeException.
     */
    public WeatherUtility.WeatherData[] newDataArray(int size) {
        return new WeatherUtility.WeatherData[size];
    }

    @Override
    public WeatherUtility.WeatherData createFromParcel(Parcel in) {
        return createData(in);
    }

    @Override
    public WeatherUtility.WeatherData[] newArray(int size) {
        return newDataArray(size);
    }
}
