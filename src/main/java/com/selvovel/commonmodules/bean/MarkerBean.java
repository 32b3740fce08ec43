/*
 * Mutable holder with setters for every field. lat and lng are strings, so map code has to parse
 * them into numbers and allow for null or malformed text. site_type is compared as text.
 */
package com.selvovel.commonmodules.bean;

/**
 * A marker on the site map: id, position (as text) and the site type ("1" an area, else a store).
 */
public class MarkerBean {
    private String id;
    private String lat;
    private String lng;
    private String site_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSite_type() {
        return site_type;
    }

    public void setSite_type(String site_type) {
        this.site_type = site_type;
    }
}
