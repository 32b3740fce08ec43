/*
 * Carries out_trade_no and signPreStr for a payment response as plain strings, with getters and
 * setters and no checks or derived values.
 */
package com.solrino.usedcar.bean.resp.pay;

/**
 * Description:优信支付宝支付
 *
 */
public class UxinAliPay {

    private String out_trade_no;

    private String signPreStr;

    public String getSignPreStr() {
        return signPreStr;
    }

    public void setSignPreStr(String signPreStr) {
        this.signPreStr = signPreStr;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

}
