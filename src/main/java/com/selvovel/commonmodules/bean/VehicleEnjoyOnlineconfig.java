/*
 * Getters only. isShow is an int, so a missing key leaves 0 and the banner stays hidden; imgHeight
 * is text the caller must parse, e.g. "120" to 120.
 */
package com.selvovel.commonmodules.bean;

/**
 * A banner of the market and detail pages from online config: shown when isShow is 1; its image,
 * height (as text) and the page it opens.
 */
public class VehicleEnjoyOnlineconfig {
    private int isShow;
    private String imgUrl;
    private String imgHeight;
    private String bannerUrl;

    public int getIsShow() {
        return isShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
