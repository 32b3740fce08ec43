/*
 * Room queries over EVENT_DETAIL added to the shared write methods: all rows, the rows of one
 * group, or one row by id, which is null when no row matches.
 */
package com.solrino.dblib.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.bean.EventDetail;

import java.util.List;

/**
 * desc   :事件任务详情dao
 */
@Dao
public interface EventDetailDao extends BaseDao<EventDetail>{

    @Query("SELECT * FROM EVENT_DETAIL")
    List<EventDetail> getAllEventDetail();

    @Query("SELECT * FROM EVENT_DETAIL WHERE `group` = :group")
    List<EventDetail> getEventDetailByGroup(int group);

    @Query("SELECT * FROM EVENT_DETAIL WHERE id = :id")
    EventDetail getEventById(int id);

}
