/*
 * Has no getters, so its values leave only through reflection, as when SiteCache writes it to JSON
 * with Gson; longitude comes before latitude in the constructor.
 */
package com.selvovel.commonmodules.bean.site;

/**
 * The position a site was chosen at in a city, and how: type 1 located automatically, 2 picked by
 * the user.
 */
public class SiteLonLatBean {
    private double longitude;
    private double latitude;
    private int type;

    public SiteLonLatBean(double longitude, double latitude, int type) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
    }
}
