/*
 * Pairs a convert-cash car id with its status, both as ints. Unlike the String id in
 * ConvertCashId, an unset field here reads as 0, not null.
 */
package com.solrino.usedcar.bean.resp.convert_cash;

/**
 * 换现金 返回搜购id及状态
 * 
 */
public class ConvertCashStatus {
    private int cash_carid;
    private int cash_status;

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
