/*
 * Holds two title/subtitle text pairs: one for im series and, per the field comments, a default
 * pair for the other series. The accessors pass values through unchanged, so a caller choosing
 * between the pairs must handle null itself when a pair is not set.
 */
package com.selvovel.commonmodules.bean;

public class OnlineLoginTextConfig {

    public String im_title;
    public String im_subTitle;

    public String default_title; //非im车系标题
    public String default_subTitle; //非im车系副标题

    public String getIm_title() {
        return im_title;
    }

    public void setIm_title(String im_title) {
        this.im_title = im_title;
    }

    public String getIm_subTitle() {
        return im_subTitle;
    }

    public void setIm_subTitle(String im_subTitle) {
        this.im_subTitle = im_subTitle;
    }

    public String getDefault_title() {
        return default_title;
    }

    public void setDefault_title(String default_title) {
        this.default_title = default_title;
    }

    public String getDefault_subTitle() {
        return default_subTitle;
    }

    public void setDefault_subTitle(String default_subTitle) {
        this.default_subTitle = default_subTitle;
    }
}
