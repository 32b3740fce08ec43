package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.List;

@Dao
public interface CarObjBeanDao extends BaseDao<CarObjBean> {
    /**
     * Returns every CarObjBean dated after the given time, newest first.
     */
    @Query("SELECT * FROM CarObjBean WHERE date > :date ORDER BY id DESC")
    List<CarObjBean> findList(int date);
}
