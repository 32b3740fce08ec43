/*
 * Room entity for one row of EVENT_TASK, pairing a group number with an is_reupload integer. id
 * starts at 0 and is assigned by the database on insert; group is quoted in SQL because it is a
 * keyword.
 */
package com.solrino.dblib.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * desc   :事件任务
 */
@Entity(tableName = "EVENT_TASK")
public class EventTask {

    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "group")
    public int group;
    public int is_reupload;

    public EventTask(int group,int is_reupload){
        this.group = group;
        this.is_reupload = is_reupload;
    }

    @Override
    public String toString() {
        return "EventTask{" +
                "id=" + id +
                ", group=" + group +
                ", is_reupload=" + is_reupload +
                '}';
    }
}
