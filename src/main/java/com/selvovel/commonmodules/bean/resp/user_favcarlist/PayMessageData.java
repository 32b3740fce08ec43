/*
 * Carries one payment's details as plain strings; it implements Serializable, so the whole object,
 * with all six fields, can be written out by Java serialization.
 */
package com.selvovel.commonmodules.bean.resp.user_favcarlist;

import java.io.Serializable;

public class PayMessageData implements Serializable {

    /**
     * pay_check_url : /car/get_order?pay_no=198801419324871139
     * price : 49.0
     * pay_no : 198801419324871139
     * product_name : v房_帮卖服务费
     * pay_from : 2036
     */

    public String callback_url;
    /**
     * In the sample, the path ends with the same number as pay_no.
     */
    public String pay_check_url;
    /**
     * Price is text, e.g. "49.0", so arithmetic needs parsing such as new BigDecimal("49.0"); a
     * null value throws NullPointerException there and an empty one throws NumberFormatException.
     */
    public String price;
    public String pay_no;
    public String product_name;
    public String pay_from;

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
