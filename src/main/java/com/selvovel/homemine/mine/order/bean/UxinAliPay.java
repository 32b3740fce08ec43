/*
 * Carries out_trade_no and signPreStr as public String fields with matching getters and setters.
 * Nothing here builds, checks or signs either value.
 */
package com.selvovel.homemine.mine.order.bean;

public class UxinAliPay {
    public String out_trade_no;
    public String signPreStr;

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
