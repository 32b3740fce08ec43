// Stand-in for AMap search's StreetNumber: the street part of an address.
package com.amap.api.services.geocoder;

public class StreetNumber {

    private String street;

    public String getStreet() {
        return street;
    }
}
