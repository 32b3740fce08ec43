/*
 * Read-only holder: every field is a string with a getter and no setter, so values arrive only
 * through direct field writes such as Java deserialization. Coordinates, distance and site_nums
 * are text too and must be parsed before maps or arithmetic use them. site_type is kept as given
 * and not interpreted here.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * A store (site) where cars are seen or handed over.
 */
public class SiteDetailsBean implements Serializable {
    private String site_id;
    private String site_type;
    private String name;
    private String address;
    private String city_name;
    private String district_name;
    private String longitude;
    private String latitude;
    private String site_nums;
    private String distance;

    public String getSite_id() {
        return site_id;
    }

    public String getSite_type() {
        return site_type;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSite_nums() {
        return site_nums;
    }

    public String getDistance() {
        return distance;
    }
}
