package com.htc.lib2.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names the location whose weather is asked for, by the code of its location row.
 */
public class WeatherRequest implements Parcelable {
    public static final Parcelable.Creator<WeatherRequest> CREATOR = new WeatherRequestCreator();

    final String code;

    WeatherRequest(String code) {
        this.code = code;
    }

    WeatherRequest(Parcel in) {
        // Reads back the one string writeToParcel writes; a new field must go in both at the same
        // place.
        this(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }
}
