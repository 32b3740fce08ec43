/*
 * Wraps a single refund transaction serial, paysn, with a plain getter, a setter and a toString
 * that prints it.
 */
package com.selvovel.homemine.mine.maintenance.bean;

public class RefundRecord {
    public String paysn;// 微信退款流水

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    @Override
    public String toString() {
        return "RefundRecord [paysn=" + paysn + "]";
    }
}
