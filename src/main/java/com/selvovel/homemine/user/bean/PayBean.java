/*
 * Holds a payment or loan summary: ids for the order and the car, a loan status and text, billed
 * and unbilled dates with amounts, a car flag and two URL fields. All twelve fields are public
 * Strings that start null. Each setter stores its argument as given, with no checks and no effect
 * on other fields. UserDataSet keeps one PayBean in its payBean field.
 */
package com.selvovel.homemine.user.bean;

public class PayBean {

    /**
     * orderid and order_code are separate identifiers, and this class keeps no link between them.
     */
    public String orderid;
    public String loan_status;
    /**
     * Billed and unbilled values come as date and amount pairs held as text, so the amounts need
     * parsing before they can be summed.
     */
    public String billed_date;
    public String billed_amount;
    public String unbilled_date;
    public String unbilled_amount;
    /**
     * redirectUrl is the only camelCase field and its accessors follow that name; target_url is a
     * separate URL that is set on its own.
     */
    public String redirectUrl;
    public String loan_text;
    public String carid;
    public String is_zg_car;
    public String order_code;
    public String target_url;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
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

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getLoan_text() {
        return loan_text;
    }

    public void setLoan_text(String loan_text) {
        this.loan_text = loan_text;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
