/*
 * Plain record of one cached response: its key, version, stored body text, a timestamp and an
 * error message, with toString printing every field.
 */
package com.selvovel.httpLib.cache;

public class UxinCacheBean {
    public String cacheKey;
    public String cacheVersion;
    public String cacheValue;

    public long ts;
    public String errMessage;


    @Override
    public String toString() {
        return "UxinCacheBean{" +
                "cacheKey='" + cacheKey + '\'' +
                ", cacheVersion='" + cacheVersion + '\'' +
                ", cacheValue='" + cacheValue + '\'' +
                ", ts='" + ts + '\'' +
                ", errMessage='" + errMessage + '\'' +
                '}';
    }
}
