/*
 * One url as text, read only through getUrl; null when absent.
 */
package com.selvovel.commonmodules.bean.resp.huiyuanshangcheng;

/**
 * The "my coupons" entry of the member mall.
 */
public class my_coupon {
    private String url;

    public String getUrl() {
        return url;
    }
}
