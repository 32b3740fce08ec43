/*
 * A Room entity that keeps one cached response per url, with a ts stamp stored beside it so
 * readers can judge the entry's age.
 */
package com.selvovel.modules.dependence.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table row: the cached response of a url and when it was stored.
 */
@Entity(tableName = "URLCacheBean")
public class URLCacheBean {
    /**
     * The url is the non-null primary key, so the table holds at most one row for any url.
     */
    @PrimaryKey
    @NonNull
    private String url;
    private String result;
    private long ts;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
