/*
 * Wraps one loan price text, kept as a ready-to-show string rather than a number.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

public class CarDetailPrice {

    /**"mortgage_price": "最低约789元商业贷款"*/
    private String  mortgage_price;


    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }
}
