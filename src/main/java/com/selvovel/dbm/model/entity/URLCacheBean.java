/*
 * A cache table row that stores a response string under its request params, along with a version
 * and time, all kept as strings.
 */
package com.selvovel.dbm.model.entity;

import com.db.core.annotation.PrimaryKey;

/**
 * desc ：接口缓存数据表
 */

public class URLCacheBean {
    /**
     * Holds the same text as the name of the params field, so code can refer to that column by
     * this constant.
     */
    public static final String FIELD_PARAMS = "params";
    /**
     * Marked as the primary key with the library annotation; it starts at -1 until given another
     * value.
     */
    @PrimaryKey
    public int id = -1;
    public String params;//关键字 URL
    public String version;//版本号
    public String resultCache;//缓存数据
    public String time;//缓存时间


    @Override
    public String toString() {
        return "URLCacheBean{" +
                "id=" + id +
                ", params='" + params + '\'' +
                ", version='" + version + '\'' +
                ", resultCache='" + resultCache + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
