/*
 * Holds a car text label and a search count as strings. total has no accessor, so code reads or
 * writes that public field directly.
 */
package com.selvovel.commonmodules.bean;

public class SearchCount {

    /**
     * cartext : 奥迪Q7/2018款 Q7 45
     * carsearch : 8849
     * total : 52
     */

    public String cartext;
    public String carsearch;
    public String total;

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
