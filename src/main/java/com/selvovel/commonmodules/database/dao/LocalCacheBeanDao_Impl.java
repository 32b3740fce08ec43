/*
 * Implements LocalCacheBeanDao against the LocalCacheBean table of two text columns: desc, which
 * the delete and update statements use as the row key, and Json. The constructor builds insert,
 * delete and update adapters on the shared RoomDatabase, and each write method wraps one adapter
 * call in a transaction marked successful only after that call returns, so a thrown exception
 * rolls it back. getFirstCache binds desc into a pooled query and copies the first matching row
 * into a new bean through its setters, returning null when no row matches.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.modules.dependence.bean.LocalCacheBean;

import java.util.List;

public final class LocalCacheBeanDao_Impl implements LocalCacheBeanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLocalCacheBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalCacheBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalCacheBean;

  public LocalCacheBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes inserting a bean whose desc is already stored overwrite that row, so
    // insertItem works as a put by desc.
    this.__insertionAdapterOfLocalCacheBean = new EntityInsertionAdapter<LocalCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalCacheBean`(`desc`,`Json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheBean value) {
        // A null desc or Json is stored as SQL NULL rather than passed to bindString.
        if (value.getDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDesc());
        }
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
      }
    };
    // Only desc is bound, so the Json of the passed bean has no effect on which row is deleted.
    this.__deletionAdapterOfLocalCacheBean = new EntityDeletionOrUpdateAdapter<LocalCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalCacheBean` WHERE `desc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheBean value) {
        if (value.getDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDesc());
        }
      }
    };
    this.__updateAdapterOfLocalCacheBean = new EntityDeletionOrUpdateAdapter<LocalCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocalCacheBean` SET `desc` = ?,`Json` = ? WHERE `desc` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheBean value) {
        if (value.getDesc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDesc());
        }
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
        // Parameter 3 is the WHERE key and repeats getDesc, so an update rewrites Json for the row
        // with the same desc and cannot move a row to a new desc.
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
      }
    };
  }

  @Override
  public long insertItem(LocalCacheBean item) {
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new or replacing row, or -1 when the insert did
      // not take place.
      long _result = __insertionAdapterOfLocalCacheBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(List<LocalCacheBean> items) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any item leaves none of them
      // stored; one rowid comes back per item in list order.
      List<Long> _result = __insertionAdapterOfLocalCacheBean.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(LocalCacheBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle reports rows removed: 1 when the desc was stored, 0 otherwise.
      _total +=__deletionAdapterOfLocalCacheBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<LocalCacheBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts are summed across items; deleting two beans where only one desc is stored returns
      // 1.
      _total +=__deletionAdapterOfLocalCacheBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(LocalCacheBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no stored row has the bean's desc, since the WHERE clause then matches
      // nothing.
      _total +=__updateAdapterOfLocalCacheBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<LocalCacheBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfLocalCacheBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalCacheBean getFirstCache(String desc) {
    // desc is always backticked because DESC is an SQL keyword; unquoted it would be read as the
    // sort-order word, not the column.
    final String _sql = "SELECT * FROM LocalCacheBean WHERE `desc` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null desc binds SQL NULL, which equals no stored value, so the method returns null.
    if (desc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, desc);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looking columns up by name keeps the mapping independent of the table's column order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("Json");
      final LocalCacheBean _result;
      if(_cursor.moveToFirst()) {
        // The bean is built empty and filled through setDesc and setJson, so LocalCacheBean needs
        // a no-argument constructor and both setters for this read to work.
        _result = new LocalCacheBean();
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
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
