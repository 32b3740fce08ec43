/*
 * Holds the down payment and monthly payment shown on a price card, both as strings kept exactly
 * as set, with plain accessors.
 */
package com.selvovel.details.bean;

public class CarDetailPrice {

    public String mortgage_price;//卡片首付价格
    public String month_price; //卡片每月还款价格

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }
}
