/*
 * Room DAO for DBConvertCashBean that adds, on top of the inherited BaseDao operations, a lookup
 * by id and a delete by id that returns the count of removed rows.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.commonmodules.bean.db.DBConvertCashBean;

/**
 * @desc: 可以转款情况
 */
@Dao
public interface DBConvertCashBeanDao extends BaseDao<DBConvertCashBean> {
    @Query("SELECT *FROM dbconvertcashbean WHERE id =:id")
    DBConvertCashBean getDataById(String id);

    @Query("DELETE FROM DBConvertCashBean WHERE id = :id")
    int deleteById(String id);
}
