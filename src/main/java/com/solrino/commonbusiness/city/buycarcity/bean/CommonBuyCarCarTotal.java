/*
 * Holds a text value and an integer total as public fields, with plain getters and setters that
 * read and write them directly.
 */
package com.solrino.commonbusiness.city.buycarcity.bean;

public class CommonBuyCarCarTotal {

    public String cartext;
    public int cartotal;

    public String getCartext() {
        return cartext;
    }

    public void setCartext(String cartext) {
        this.cartext = cartext;
    }

    public int getCartotal() {
        return cartotal;
    }

    public void setCartotal(int cartotal) {
        this.cartotal = cartotal;
    }
}
