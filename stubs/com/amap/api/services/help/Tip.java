// Stand-in for AMap search's Tip: an input suggestion.
package com.amap.api.services.help;

public class Tip {

    /**
     * Nothing sets these, so each getter returns null.
     */
    private String name;
    private String district;
    private String address;

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
