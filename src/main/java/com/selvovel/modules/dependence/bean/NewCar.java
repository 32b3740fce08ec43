/*
 * Read-only holder: every field is a string with a getter, and there are no setters or constructor
 * arguments. Values therefore arrive only through code that writes the private fields directly,
 * such as Java deserialization. Price and displacement are text too and need parsing before any
 * arithmetic.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * The new car shown beside a used car in a list.
 */
public class NewCar implements Serializable {
    private String carname;
    private String carserie;
    private String cityname;
    private String status;
    private String carimg_src;
    private String classlevel;
    private String displacement;
    private String minprice;

    public String getCarname() {
        return carname;
    }

    public String getCarserie() {
        return carserie;
    }

    public String getCityname() {
        return cityname;
    }

    public String getStatus() {
        return status;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public String getClasslevel() {
        return classlevel;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getMinprice() {
        return minprice;
    }
}
