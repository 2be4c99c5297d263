/*
 * Holds one location's descriptive fields as a mutable bean filled through setters. Each string
 * field starts as an empty string rather than null, so a getter returns empty until its setter
 * runs.
 */
package com.htc.lib2.weather;

public class WeatherInfo {
    /**
     * -1 marks that no index has been assigned yet.
     */
    private int index = -1;
    /**
     * Stays false until setValid is called.
     */
    private boolean valid = false;
    private String name = "";
    private String state = "";
    private String country = "";
    /**
     * Latitude and longitude are kept as text, with no parsing or range check.
     */
    private String latitude = "";
    private String longitude = "";
    private String timezone = "";
    private String code = "";
    private String timezoneId = "";
    private String type = "";

    public String getName() {
        return this.name;
    }

    /**
     * Protected, so only subclasses and this package can assign the index.
     */
    protected void setIndex(int i) {
        this.index = i;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValid(boolean isValid) {
        this.valid = isValid;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneId() {
        return this.timezoneId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
