/*
 * Room queries over EVENT_TASK: all rows, plus single rows by group, by id, or the first row
 * found. Each single-row query returns null when nothing matches, and getEventTaskByGroup yields
 * one task even when several share the group.
 */
package com.solrino.dblib.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.bean.EventTask;

import java.util.List;

/**
 * desc   :事件任务dao
 */
@Dao
public interface EventTaskDao extends BaseDao<EventTask>{

    @Query("SELECT * FROM EVENT_TASK")
    List<EventTask> getAllEventTask();

    @Query("SELECT * FROM EVENT_TASK WHERE `group` = :group")
    EventTask getEventTaskByGroup(int group);

    @Query("SELECT * FROM EVENT_TASK WHERE id = :id")
    EventTask getEventTaskById(int id);

    @Query("SELECT * FROM EVENT_TASK LIMIT 1")
    EventTask getEventTaskSingle();
}
