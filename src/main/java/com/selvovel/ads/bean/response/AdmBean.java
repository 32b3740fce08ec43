/*
 * One piece of ad material, an image address and a title, filled by JSON parsing.
 */
package com.selvovel.ads.bean.response;

import java.io.Serializable;

/**
 * 广告素材：图片地址和标题
 */
public class AdmBean implements Serializable {
    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
