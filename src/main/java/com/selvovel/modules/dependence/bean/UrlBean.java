/*
 * Carries a URL together with whether it should be cached, a revisit time and a cache type, as
 * public mutable fields with matching accessors; either constructor fills it.
 */
package com.selvovel.modules.dependence.bean;

public class UrlBean {
    /**
     * Public, static and not final, so any code can reassign it; its starting value is 1.
     */
    public static int VEHICLECACHE = 1;
    public boolean needCache;
    public String url;
    public int revisitTime;
    public int cachetype;

    public int getCachetype() {
        return cachetype;
    }

    public void setCachetype(int cachetype) {
        this.cachetype = cachetype;
    }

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
     * Leaves cachetype at its int default of 0, unlike the four-argument form.
     */
    public UrlBean(boolean needCache , String url ,int revisitTime){
        this.needCache = needCache;
        this.url = url;
        this.revisitTime = revisitTime;
    }


    public UrlBean(boolean needCache ,int cachetype, String url ,int revisitTime){
        this.needCache = needCache;
        this.url = url;
        this.revisitTime = revisitTime;
        this.cachetype = cachetype;
    }
}
