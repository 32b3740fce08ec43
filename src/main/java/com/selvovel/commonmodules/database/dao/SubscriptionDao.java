/*
 * Room queries for the SubscriptionLocal table, added to BaseDao's writes: read or clear every
 * row, or fetch one row by exact match on subid or on subinfo.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.modules.dependence.bean.SubscriptionLocal;

import java.util.List;

@Dao
public interface SubscriptionDao extends BaseDao<SubscriptionLocal> {

    @Query("SELECT * FROM SubscriptionLocal")
    List<SubscriptionLocal> findAll();

    @Query("DELETE FROM SubscriptionLocal")
    void deleteAll();

    /**
     * LIMIT 1 with no ORDER BY: when several rows share a subid, the query does not fix which one
     * is returned.
     */
    @Query("SELECT * FROM SubscriptionLocal WHERE subid=:subid LIMIT 1")
    SubscriptionLocal getDataBySubid(String subid);

    @Query("SELECT * FROM SubscriptionLocal WHERE subinfo=:subinfo LIMIT 1")
    SubscriptionLocal getDataBySubinfo(String subinfo);

}
