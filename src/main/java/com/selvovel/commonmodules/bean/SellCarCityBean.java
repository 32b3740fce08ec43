/*
 * Both coordinates stay strings, so callers parse them and must handle null or non-numeric text.
 */
package com.selvovel.commonmodules.bean;

/**
 * The position of the selling city, as text.
 */
public class SellCarCityBean {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
