/*
 * Every field, including the show flag and both sizes, is kept as a string, so callers compare
 * isShow as text and must parse width and height themselves, allowing for null or non-numeric
 * values.
 */
package com.selvovel.commonmodules.bean;

/**
 * An image banner on the detail page from online config: shown when isShow is "1"; its size
 * (as text), image and the page it opens.
 */
public class DetailServiceConfigItemBean {
    private String isShow;
    private String imgUrl;
    private String imgWidth;
    private String imgHeight;
    private String jumpUrl;

    public String getIsShow() {
        return isShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
