/*
 * Holds a URL together with a flag for whether it should be cached and a revisit time.
 */
package com.selvovel.modules.bean;

public class UrlBean {
    //是否需要缓存
    private boolean needCache;
    private String url;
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
     * The only constructor, so every instance starts with all three values set; the setters may
     * change them later.
     */
    public UrlBean(boolean needCache, String url, int revisitTime) {
        this.needCache = needCache;
        this.url = url;
        this.revisitTime = revisitTime;
    }
}
