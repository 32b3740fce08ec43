/*
 * Four String fields, pv_n, pv_v, uv_n and uv_v, read through matching getters;
 * SellCarDetailCarDynamic holds one as data_info.
 */
package com.selvovel.sellcar.modules.bean;

public class SellCarDetailDataInfo {
    public String pv_n;
    public String pv_v;
    public String uv_n;
    public String uv_v;

    public String getPv_n() {
        return pv_n;
    }

    public String getPv_v() {
        return pv_v;
    }

    public String getUv_n() {
        return uv_n;
    }

    public String getUv_v() {
        return uv_v;
    }
}
