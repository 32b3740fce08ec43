/*
 * Returns the headline page address from the wap online config that FingerPrintConfig holds,
 * through one shared resolver and a new HeadlineConfig per call. Nothing is cached, so each getUrl
 * call reads the config as it stands at that moment.
 */
package com.selvovel.commonmodules.config;

import android.content.Context;

import com.selvovel.commonmodules.utils.FingerPrintConfig;

/**
 * Web page addresses the server hands out in its wap online config: the headline page (m
 * uxinHeadlines), whose Q&A and news tabs the bible lists lead to.
 */
public class ImageUrlResolver {
    private static ImageUrlResolver instance;

    /**
     * Creates the single instance on the first call, under the class lock. The context argument is
     * not kept.
     */
    public static synchronized ImageUrlResolver getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUrlResolver();
        }
        return instance;
    }

    public HeadlineConfig getHeadlineConfig() {
        return new HeadlineConfig();
    }

    /** The headline page; "" until the wap online config has come. */
    public static class HeadlineConfig {
        public String getUrl() {
            if (FingerPrintConfig.getWapOnlineConfigUrl() == null
                    || FingerPrintConfig.getWapOnlineConfigUrl().getWap_m() == null
                    || FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_uxinHeadlines() == null) {
                return "";
            }
            return FingerPrintConfig.getWapOnlineConfigUrl().getWap_m().getM_uxinHeadlines();
        }
    }
}
