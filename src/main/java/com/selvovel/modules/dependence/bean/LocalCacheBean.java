/*
 * Holds one row per desc: the non-null primary key means a second row with the same desc collides.
 * Room names the Json column after the field, capital J included.
 */
package com.selvovel.modules.dependence.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table row: a JSON text kept under its description key.
 */
@Entity(tableName = "LocalCacheBean")
public class LocalCacheBean {
    @PrimaryKey
    @NonNull
    private String desc;
    private String Json;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        this.Json = json;
    }
}
