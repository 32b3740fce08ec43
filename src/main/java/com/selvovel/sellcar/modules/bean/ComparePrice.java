/*
 * Holds one price comparison entry as public price, city and deal strings; OrderRecords keeps a
 * list of these.
 */
package com.selvovel.sellcar.modules.bean;

public class ComparePrice {
    public String price;
    public String city;
    public String deal;

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public String getDeal() {
        return deal;
    }
}
