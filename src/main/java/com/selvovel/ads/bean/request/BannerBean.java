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
}
