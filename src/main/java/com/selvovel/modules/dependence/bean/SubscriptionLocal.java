/*
 * Room entity keyed by subid, which must be non-null and is unique per row. subinfo is stored as
 * free text, and Room names both columns after the fields.
 */
package com.selvovel.modules.dependence.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table row: a subscription's id and its stored info.
 */
@Entity(tableName = "SubscriptionLocal")
public class SubscriptionLocal {
    @PrimaryKey
    @NonNull
    private String subid;
    private String subinfo;

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getSubinfo() {
        return subinfo;
    }

    public void setSubinfo(String subinfo) {
        this.subinfo = subinfo;
    }
}
