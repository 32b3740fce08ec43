/*
 * Room access interface for the EaseUser table. It adds username lookup, full listing and
 * clear-all to the insert, update and delete methods inherited from BaseDao.
 */
package com.hyphenate.easeui.database;

import androidx.room.Dao;
import androidx.room.Query;

import com.hyphenate.easeui.domain.EaseUser;
import com.solrino.dblib.dao.BaseDao;

import java.util.List;

@Dao
public interface EaseUserDao extends BaseDao<EaseUser> {

    /**
     * LIMIT 1 returns a single row even if several rows share the username.
     */
    @Query("SELECT * FROM EaseUser WHERE username = :id LIMIT 1")
    EaseUser getFirstDataByUsername(String id);

    @Query("SELECT * FROM EaseUser")
    List<EaseUser> findAll();

    @Query("DELETE FROM EaseUser")
    void deleteAll();
}
