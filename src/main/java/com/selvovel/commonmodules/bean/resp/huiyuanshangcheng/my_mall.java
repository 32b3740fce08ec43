/*
 * Same shape as my_coupon: one url text, null when absent.
 */
package com.selvovel.commonmodules.bean.resp.huiyuanshangcheng;

/**
 * The member mall entry.
 */
public class my_mall {
    private String url;

    public String getUrl() {
        return url;
    }
}
