/*
 * Room queries for the SearchHistoryBean table, added to BaseDao's writes: clear the table, read
 * all rows unordered, or read them highest id first, optionally capped at a row count.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;

import java.util.List;

@Dao
public interface SearchHistoryBeanDao extends BaseDao<SearchHistoryBean> {
    @Query("DELETE FROM SearchHistoryBean")
    void deleteAll();

    @Query("SELECT * FROM SearchHistoryBean")
    List<SearchHistoryBean> findAll();

    @Query("SELECT * FROM SearchHistoryBean ORDER BY id DESC LIMIT :counts")
    List<SearchHistoryBean> findLimitWithOrder(int counts);

    @Query("SELECT * FROM SearchHistoryBean ORDER BY id DESC")
    List<SearchHistoryBean> findAllWithOrder();
}
