/*
 * A Room entity with one row per id, since id is the primary key. Having no setters, Room builds
 * rows through the four-argument constructor, so its parameter names must keep matching the field
 * names; time and step stay text and need parsing by callers.
 */
package com.selvovel.commonmodules.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row of a cash-out request kept until it is done: keyed by the user's mobile, data is the
 * request as JSON, time the save time in milliseconds (as text), step the step reached.
 */
@Entity(tableName = "DBConvertCashBean")
public class DBConvertCashBean {
    @PrimaryKey
    @NonNull
    private String id;
    private String data;
    private String time;
    private String step;

    public DBConvertCashBean(@NonNull String id, String data, String time, String step) {
        this.id = id;
        this.data = data;
        this.time = time;
        this.step = step;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public String getStep() {
        return step;
    }
}
