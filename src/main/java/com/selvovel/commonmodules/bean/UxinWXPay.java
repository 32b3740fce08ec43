/*
 * Seven text values, the timestamp included, read through getters only. No field has a naming
 * annotation, so a reflective parser matches keys to the names as written, such as trade_no and
 * nocestr; a renamed field silently reads null.
 */
package com.selvovel.commonmodules.bean;

/**
 * A WeChat Pay order as the server signs it, plus the trade number to poll afterwards.
 */
public class UxinWXPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String nocestr;
    private String timestamp;
    private String sign;
    private String trade_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNocestr() {
        return nocestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTrade_no() {
        return trade_no;
    }
}
