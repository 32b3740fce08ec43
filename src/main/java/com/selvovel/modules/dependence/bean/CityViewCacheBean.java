/*
 * url is what identifies a cached entry and result holds the response text; id is a separate int,
 * independent of the url.
 */
package com.selvovel.modules.dependence.bean;

/**
 * A cached city-list response, stored by its url.
 */
public class CityViewCacheBean {
    private int id;
    private String url;
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
