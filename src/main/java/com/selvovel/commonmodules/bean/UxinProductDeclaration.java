/*
 * Two text fields, read through getters only; either is null when the source leaves it out.
 */
package com.selvovel.commonmodules.bean;

/**
 * The product declaration banner: its image and the page it opens.
 */
public class UxinProductDeclaration {
    private String imgUrl;
    private String bannerUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
