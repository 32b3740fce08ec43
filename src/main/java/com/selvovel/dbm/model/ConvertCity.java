/*
 * Plain holder pairing a city id and name with an integer type code; it has no behavior.
 */
package com.selvovel.dbm.model;

public class ConvertCity {
    public String cityId;
    public String cityName;
    public int type;
}
