package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

import java.util.List;

@Dao
public interface CarObjBeanDao extends BaseDao<CarObjBean> {
    /**
     * Returns every CarObjBean stored for the given userid.
     */
    List<CarObjBean> findList(int userid);
}
