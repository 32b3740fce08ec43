/*
 * Wraps the single convert-cash car id as a String, which is null until setCash_carid runs.
 */
package com.solrino.usedcar.bean.resp.convert_cash;

/**
 * 换现金 返回搜购id
 * 
 */
public class ConvertCashId {
    private String cash_carid;

    public String getCash_carid() {
        return cash_carid;
    }

    public void setCash_carid(String cash_carid) {
        this.cash_carid = cash_carid;
    }

}
