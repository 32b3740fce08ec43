/*
 * Adds to BaseDao a lookup that returns the one LocalCacheBean whose desc column equals the given
 * text, or null when none does.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.modules.dependence.bean.LocalCacheBean;

@Dao
public interface LocalCacheBeanDao extends BaseDao<LocalCacheBean> {

    @Query("SELECT * FROM LocalCacheBean WHERE `desc` = :desc LIMIT 1")
    LocalCacheBean getFirstCache(String desc);

}
