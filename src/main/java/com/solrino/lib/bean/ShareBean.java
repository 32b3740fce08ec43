/*
 * Plain mutable holder: a share is described by setting fields one by one and reading them back
 * through the matching getters. No value is checked, and every field is null or 0 until it is set.
 */
package com.solrino.lib.bean;

import android.graphics.Bitmap;

/**
 * What is shared: title, text, link, image (an address, else a bitmap) and, for a WeChat mini
 * program, its path and type (0 release, 1 test, 2 preview).
 */
public class ShareBean {
    private String title;
    private String shareContent;
    private String targetUrl;
    /**
     * The image given as an address; bitmapImage is held separately, and both can be set at once.
     */
    private String urlImage;
    /**
     * The bitmap is kept by reference rather than copied, so changing or recycling it elsewhere
     * affects this share.
     */
    private Bitmap bitmapImage;
    /**
     * Path inside the mini program that the share opens, kept apart from targetUrl.
     */
    private String miniProgramPath;
    /**
     * Stays 0 until a value is assigned, which is the release type.
     */
    private int miniprogramType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }
}
