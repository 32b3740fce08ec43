package com.solrino.dblib.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * desc   :事件任务详情
 */
@Entity(tableName = "EVENT_DETAIL")
public class EventDetail {

    /**
     * autoGenerate together with the insert's nullif(?, 0) means an id of 0 asks SQLite to assign
     * a new row id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String detail;
    /**
     * "group" is an SQL keyword, so queries must backquote the column name.
     */
    @ColumnInfo(name = "group")
    public int group;

    public EventDetail(String detail,int group){
        this.detail = detail;
        this.group = group;
    }

    @Override
    public String toString() {
        return "EventDetail{" +
                "id=" + id +
                ", detail='" + detail + '\'' +
                ", group=" + group +
                '}';
    }
}
