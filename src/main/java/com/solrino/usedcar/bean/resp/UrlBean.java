/*
 * Holds a web view address, a flag for whether to use a cache, and an int for the time since the
 * last cache. The constructor sets all three, and the setters can change each one afterward.
 */
package com.solrino.usedcar.bean.resp;

/**
 * web view 网址 是否使用缓存
 */
public class UrlBean {
    /**
     * 是否使用缓存
     */
    private boolean needCache;
    /**
     * 网址
     */
    private String url;
    /**
     * 距离上次缓存时间
     */
    private int revisitTime;

    public boolean isNeedCache() {
        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRevisitTime() {
        return revisitTime;
    }

    public void setRevisitTime(int revisitTime) {
        this.revisitTime = revisitTime;
    }

    /**
     * This is the only constructor, so every instance must be built with all three values.
     */
    public UrlBean(boolean needCache, String url, int revisitTime) {
        this.needCache = needCache;
        this.url = url;
        this.revisitTime = revisitTime;
    }
}
