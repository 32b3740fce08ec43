/*
 * Holds a cash status and a car id as plain int fields with getters and setters; both stay 0
 * unless set.
 */
package com.solrino.commonbusiness.webview.bean;

public class ConvertCashStatus {
    public int cash_status;

    public int cash_carid;

    public int getCash_status() {
        return cash_status;
    }

    public void setCash_status(int cash_status) {
        this.cash_status = cash_status;
    }

    public int getCash_carid() {
        return cash_carid;
    }

    public void setCash_carid(int cash_carid) {
        this.cash_carid = cash_carid;
    }
}
