/*
 * Rebuilds WeatherRequest objects from a Parcel through the WeatherRequest(Parcel) constructor.
 * createFromParcel and newArray delegate to createRequest and newRequestArray, so either pair
 * gives the same result.
 */
package com.htc.lib2.weather;

import android.os.Parcel;
import android.os.Parcelable;

final class WeatherRequestCreator implements Parcelable.Creator<WeatherRequest> {
    WeatherRequestCreator() {
    }

    public WeatherRequest createRequest(Parcel in) {
        return new WeatherRequest(in);
    }

    /**
     * Every slot starts null, and a negative size throws NegativeArraySizeException.
     */
    public WeatherRequest[] newRequestArray(int size) {
        return new WeatherRequest[size];
    }

    @Override
    public WeatherRequest createFromParcel(Parcel in) {
        return createRequest(in);
    }

    @Override
    public WeatherRequest[] newArray(int size) {
        return newRequestArray(size);
    }
}
