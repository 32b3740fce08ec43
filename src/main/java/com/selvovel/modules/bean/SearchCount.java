/*
 * Holds search count strings: total and carsearch are public, and total has no accessor, while
 * cartext is private and reached only through its getter and setter.
 */
package com.selvovel.modules.bean;

public class SearchCount {

    public String total;
    public String carsearch;
    private String cartext;

    public String getCartext() {
        return cartext;
    }

    public void setCartext(String cartext) {
        this.cartext = cartext;
    }

    public String getCarsearch() {
        return carsearch;
    }

    public void setCarsearch(String carsearch) {
        this.carsearch = carsearch;
    }
}
