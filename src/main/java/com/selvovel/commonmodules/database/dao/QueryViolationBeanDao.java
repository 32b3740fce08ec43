/*
 * Room data-access interface for the QueryViolationBean table. It inherits the single and batch
 * insert, delete and update methods from BaseDao and adds two whole-table operations whose SQL is
 * fixed in the annotations.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;

import java.util.List;

@Dao
public interface QueryViolationBeanDao extends BaseDao<QueryViolationBean> {

    /***delete all************************************************************************************************
     */
    @Query("DELETE FROM QueryViolationBean")
    void deleteAll();

    /***get all************************************************************************************************
     */
    @Query("SELECT * FROM QueryViolationBean")
    List<QueryViolationBean> findAll();
}
