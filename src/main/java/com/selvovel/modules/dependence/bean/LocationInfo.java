/*
 * Plain holder: province, city and district are strings with getters and setters. Latitude and
 * longitude are primitive doubles, so they can never be null and stay 0 until set.
 */
package com.selvovel.modules.dependence.bean;

/**
 * Where the device was located: province, city, district and coordinates.
 */
public class LocationInfo {
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
