/*
 * Implements DBConvertCashBeanDao against the DBConvertCashBean table, whose four text columns id,
 * data, time and step map onto the bean's getters and its four-argument constructor. The
 * constructor builds insert, delete and update adapters plus a reusable delete-by-id statement,
 * all on the one RoomDatabase passed in. Every write method opens a transaction, runs one adapter
 * or statement, marks the transaction successful and ends it in finally, so an exception thrown
 * mid-write skips the success mark and the write is rolled back. getDataById binds the id into a
 * pooled query and returns the first matching row, or null.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.commonmodules.bean.db.DBConvertCashBean;

import java.util.List;

public final class DBConvertCashBeanDao_Impl implements DBConvertCashBeanDao {
  /**
   * Database that every adapter, statement and query in this class runs on and whose transactions
   * wrap each write.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfDBConvertCashBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfDBConvertCashBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfDBConvertCashBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DBConvertCashBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order the INSERT names them; OR REPLACE means a bean whose key
    // is already stored overwrites that row instead of failing.
    this.__insertionAdapterOfDBConvertCashBean = new EntityInsertionAdapter<DBConvertCashBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DBConvertCashBean`(`id`,`data`,`time`,`step`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBConvertCashBean value) {
        // Each getter is null-checked so that bindString only ever receives a value; a null field
        // is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getStep() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStep());
        }
      }
    };
    // Deletes by id alone, so the data, time and step of the passed bean play no part in choosing
    // the row.
    this.__deletionAdapterOfDBConvertCashBean = new EntityDeletionOrUpdateAdapter<DBConvertCashBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DBConvertCashBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBConvertCashBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint conflict throw out of updateItem or updateItems before
    // their transaction is marked successful, so nothing from that call is kept.
    this.__updateAdapterOfDBConvertCashBean = new EntityDeletionOrUpdateAdapter<DBConvertCashBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DBConvertCashBean` SET `id` = ?,`data` = ?,`time` = ?,`step` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBConvertCashBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getStep() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStep());
        }
        // Parameter 5 is the WHERE key and comes from the same getId as parameter 1, so an update
        // never changes a row's id; a bean whose id is not stored changes 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    // One compiled statement reused across deleteById calls; each call must acquire it and release
    // it afterwards so the next call can take it again.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBConvertCashBean WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(DBConvertCashBean item) {
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row, or -1 when the insert did not take
      // place.
      long _result = __insertionAdapterOfDBConvertCashBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(List<DBConvertCashBean> items) {
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so if any insert throws none of them stay; the list
      // holds one rowid per item in input order.
      List<Long> _result = __insertionAdapterOfDBConvertCashBean.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(DBConvertCashBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the delete removed: 1 when the bean's id was stored, 0
      // otherwise.
      _total +=__deletionAdapterOfDBConvertCashBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<DBConvertCashBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and sums the counts; three beans of which two
      // are stored give 2.
      _total +=__deletionAdapterOfDBConvertCashBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(DBConvertCashBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The returned count is 0 when no stored row has the bean's id, which callers can use to
      // tell a missed update.
      _total +=__updateAdapterOfDBConvertCashBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<DBConvertCashBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDBConvertCashBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(String id) {
    // The shared statement is taken before the transaction starts and handed back in finally after
    // the transaction ends, whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL, and id = NULL matches no row, so deleteById(null) returns 0.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public DBConvertCashBean getDataById(String id) {
    final String _sql = "SELECT * FROM DBConvertCashBean WHERE id = ? LIMIT 1";
    // Borrows a pooled query with one argument slot; release in finally returns it to the pool
    // only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final DBConvertCashBean _result;
      // moveToFirst is false on an empty result, which yields null, as does a null id because NULL
      // equals no stored id.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _result = new DBConvertCashBean(_tmpId,_tmpData,_tmpTime,_tmpStep);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
