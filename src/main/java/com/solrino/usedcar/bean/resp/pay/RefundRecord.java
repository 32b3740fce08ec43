/*
 * Holds one payment serial number, paysn, for a refund record, with accessors and a bracketed
 * toString.
 */
package com.solrino.usedcar.bean.resp.pay;

public class RefundRecord {

    /**
     * 支付流水号
     */

    private String paysn;

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    @Override
    public String toString() {
        return "RefundRecord [" +
                "paysn=" + paysn +
                ']';
    }
}
