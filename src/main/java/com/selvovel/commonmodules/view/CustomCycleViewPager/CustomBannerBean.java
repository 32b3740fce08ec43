package com.selvovel.commonmodules.view.CustomCycleViewPager;

/**
 * One page of a CustomCycleViewPager: its picture and the text shown over it.
 */
public class CustomBannerBean {
    private String img_url;
    private String desc;

    public String getImg_url() {
        return img_url;
    }

    public String getDesc() {
        return desc;
    }
}
