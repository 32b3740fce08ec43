/*
 * Room entity for table MSeenBean with one row per vId, the non-null primary key, plus a time
 * string. Room can build rows through the two-argument constructor because its parameter names
 * match the fields.
 */
package com.selvovel.modules.dependence.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MSeenBean")
public class MSeenBean {

    @PrimaryKey
    @NonNull
    public String vId;
    public String time;

    public MSeenBean(String vId,String time){
        this.vId=vId;
        this.time=time;
    }

    @Override
    public String toString() {
        return "MSeenBean [vId=" + vId + ", time=" + time + "]";
    }
}
