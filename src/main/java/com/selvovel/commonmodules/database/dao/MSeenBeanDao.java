/*
 * Declares the MSeenBean DAO: on top of BaseDao's writes it adds deleting by one vId, by a list of
 * vIds and of every row, a single-row lookup by vId, a full read, and a read ordered by time
 * descending and capped at a given count.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.modules.dependence.bean.MSeenBean;

import java.util.List;

@Dao
public interface MSeenBeanDao extends BaseDao<MSeenBean> {

    @Query("DELETE FROM MSeenBean WHERE vId = :vid")
    int deleteByVid(String vid);

    /**
     * 清空全部记录
     */
    @Query("DELETE FROM MSeenBean")
    void deleteAll();

    @Query("SELECT * FROM MSeenBean WHERE vId = :vid LIMIT 1")
    MSeenBean getFirst(String vid);

    @Query("SELECT * FROM MSeenBean")
    List<MSeenBean> findAll();

    /**
     * 按时间倒序查询，最多返回 size 条
     */
    @Query("SELECT * FROM MSeenBean ORDER BY time DESC LIMIT :size ")
    List<MSeenBean> findAllWithLimit(int size);

    @Query("DELETE FROM MSeenBean WHERE vId IN (:vidList)")
    void deleteList(List<String> vidList);
}
