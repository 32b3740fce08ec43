/*
 * Shared Room insert, delete and update methods for an entity DAO. Inserts replace any row whose
 * primary key already exists and return row ids. Deletes and updates match rows by primary key and
 * return how many rows changed.
 */
package com.solrino.dblib.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

/**
 * desc   :提供基本的数据库操作
 */
 @Dao
public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertItem(T itemBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertItems(List<T> listItem);

    @Delete
    int deleteItem(T itemBean);

    @Delete
    int deleteItems(List<T> listItem);

    @Update
    int updateItem(T itemBean);

    @Update
    int updateItems(List<T> listItem);
}
