/*
 * Holds one user's repayment summary: a billed and an unbilled date and amount, a loan status, a
 * target_url and the order and car identifiers, all as public Strings with matching accessors. No
 * field is derived from another, and no value is checked when it is set.
 */
package com.selvovel.homemine.mine.order.bean;

public class UserRepaymentBean {
    /**
     * order_code:订单号
     * carid:车ID
     * loan_text:链接文案
     */


    public String billed_date;
    /**
     * billed_amount and unbilled_amount are text, not numbers, so adding them or comparing them
     * needs parsing in the caller. A null amount passes through unchanged.
     */
    public String billed_amount;
    public String unbilled_date;
    public String unbilled_amount;
    /**
     * target_url and loan_text are stored apart, and nothing here joins them. A caller that shows
     * the text as a link must read both fields.
     */
    public String target_url;
    public String loan_status;
    public String order_code;
    public String carid;
    /**
     * is_zg_car is a String flag, so a test on it is a string comparison done by the caller.
     */
    public String is_zg_car;
    public String loan_text;

    public String getLoan_text() {
        return loan_text;
    }

    public void setLoan_text(String loan_text) {
        this.loan_text = loan_text;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    public String getBilled_date() {
        return billed_date;
    }

    public void setBilled_date(String billed_date) {
        this.billed_date = billed_date;
    }

    public String getBilled_amount() {
        return billed_amount;
    }

    public void setBilled_amount(String billed_amount) {
        this.billed_amount = billed_amount;
    }

    public String getUnbilled_date() {
        return unbilled_date;
    }

    public void setUnbilled_date(String unbilled_date) {
        this.unbilled_date = unbilled_date;
    }

    public String getUnbilled_amount() {
        return unbilled_amount;
    }

    public void setUnbilled_amount(String unbilled_amount) {
        this.unbilled_amount = unbilled_amount;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
