/*
 * Declares the Room DAO for URLCacheBean, adding to BaseDao a lookup of the first row whose url
 * matches.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.modules.dependence.bean.URLCacheBean;

@Dao
public interface URLCacheBeanDao extends BaseDao<URLCacheBean> {

    @Query("SELECT * FROM URLCacheBean WHERE url = :url LIMIT 1")
    URLCacheBean getFirstMsg(String url);
}
