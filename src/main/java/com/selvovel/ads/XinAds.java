/*
 * Holds only the host's callback interface; the class itself runs no code.
 */
package com.selvovel.ads;

/**
 * 广告SDK的入口类。宿主通过 GetAppInfoListener 提供城市和用户（DataConfig 读取）。
 */
public class XinAds {

    public interface GetAppInfoListener {
        String getLocationCityId();

        String getAppCityId();

        String getUserId();
    }
}
