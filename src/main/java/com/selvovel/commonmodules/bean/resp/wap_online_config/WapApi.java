/*
 * Each getter returns one carrier's page as text, or null when the config omits it; no value is
 * checked or defaulted here.
 */
package com.selvovel.commonmodules.bean.resp.wap_online_config;

/**
 * The customer-service pages of the three carriers (China Mobile, Unicom, Telecom).
 */
public class WapApi {
    private String w_uxinCMService;
    private String w_uxinCUService;
    private String w_uxinCTService;

    public String getW_uxinCMService() {
        return w_uxinCMService;
    }

    public String getW_uxinCUService() {
        return w_uxinCUService;
    }

    public String getW_uxinCTService() {
        return w_uxinCTService;
    }
}
