package com.selvovel.commonmodules.bean;

/**
 * The service banner on the home page: shown when isShow is "1"; its image and the page it
 * opens.
 */
public class HomeServiceEnsureImageBean {
    private String isShow;
    private String imgUrl;
    private String bannerUrl;

    public String getIsShow() {
        return isShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
