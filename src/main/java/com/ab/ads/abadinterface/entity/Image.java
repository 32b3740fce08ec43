/*
 * Wraps one image URL in a public, mutable field.
 */
package com.ab.ads.abadinterface.entity;

/**
 * 广告素材图片
 */
public class Image {
    public String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
