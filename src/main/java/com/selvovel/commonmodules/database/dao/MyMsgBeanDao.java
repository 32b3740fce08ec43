/*
 * Room queries for the MyMsgBean table, added to the insert, update and delete methods inherited
 * from BaseDao; lookups match msgid exactly and return every matching row or at most one.
 */
package com.selvovel.commonmodules.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.solrino.dblib.dao.BaseDao;
import com.selvovel.commonmodules.bean.db.MyMsgBean;

import java.util.List;

@Dao
public interface MyMsgBeanDao extends BaseDao<MyMsgBean> {
    @Query("SELECT * FROM MyMsgBean")
    List<MyMsgBean> findAll();

    @Query("SELECT * FROM MyMsgBean WHERE msgid = :msgid")
    List<MyMsgBean> getMsgList(String msgid);

    @Query("SELECT * FROM MyMsgBean WHERE msgid = :msgid LIMIT 1")
    MyMsgBean getFirstMsg(String msgid);
}
