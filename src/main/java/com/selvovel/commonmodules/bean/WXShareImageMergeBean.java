/*
 * A single text field read by its getter; null when the response omits it.
 */
package com.selvovel.commonmodules.bean;

/**
 * The url of the share picture that the server merged for WeChat.
 */
public class WXShareImageMergeBean {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
