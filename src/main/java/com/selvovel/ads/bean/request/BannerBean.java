/*
 * Holds the material size, in pixels, that an ad slot asks for; get0x0 builds the size that sets
 * no limit.
 */
package com.selvovel.ads.bean.request;

import java.io.Serializable;

/**
 * 广告位要求的素材尺寸（宽、高，像素）
 */
public class BannerBean implements Serializable {
    private int w;
    private int h;

    public BannerBean(int w, int h) {
        this.w = w;
        this.h = h;
    }

    /** 不限尺寸 */
    public static BannerBean get0x0() {
        return new BannerBean(0, 0);
    }
}
