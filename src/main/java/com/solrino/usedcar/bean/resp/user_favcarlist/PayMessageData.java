/*
 * Serializable holder for six string values describing one payment: a callback URL, a
 * payment-check URL, a payment number, a product name, a price and a payment source. Each value
 * has a plain getter and setter that store and return the value unchanged, with no checks.
 */
package com.solrino.usedcar.bean.resp.user_favcarlist;

import java.io.Serializable;

public class PayMessageData implements Serializable {
    private String callback_url;
    private String pay_check_url;
    private String pay_no;
    private String product_name;
    /**
     * Price is kept as text, not a number, so any parsing, formatting or null handling is left to
     * the caller.
     */
    private String price;
    private String pay_from;

    public String getCallback_url() {
        return callback_url;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public String getPay_check_url() {
        return pay_check_url;
    }

    public void setPay_check_url(String pay_check_url) {
        this.pay_check_url = pay_check_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPay_from() {
        return pay_from;
    }

    public void setPay_from(String pay_from) {
        this.pay_from = pay_from;
    }
}
