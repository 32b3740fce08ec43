/*
 * Holds two display strings for price comparison: a message with the user's comparison count, and
 * a full price.
 */
package com.solrino.usedcar.bean.resp.askingprice;

public class UserNumsAskingPrice {
    /**
     * times_text : 您已成功发起2次比价,查看比价结果并联系顾问获得优惠
     * full_price :
     */

    private String times_text;
    /**
     * The sample above shows this can be empty, so callers should not assume it holds a number.
     */
    private String full_price;

    public String getTimes_text() {
        return times_text;
    }

    public void setTimes_text(String times_text) {
        this.times_text = times_text;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }
}
