/*
 * Persists URLCacheBean objects in the URLCacheBean table, with url as the column writes match on,
 * plus result text and a ts long per row. Each write method runs one prebuilt statement adapter
 * inside its own transaction on the shared RoomDatabase. Inserts return rowids, while deletes and
 * updates return affected-row counts. getFirstMsg binds a url into a pooled query and maps at most
 * one row back into a new bean, returning null when nothing matches.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.modules.dependence.bean.URLCacheBean;

import java.util.List;

public final class URLCacheBeanDao_Impl implements URLCacheBeanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfURLCacheBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfURLCacheBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfURLCacheBean;

  public URLCacheBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfURLCacheBean = new EntityInsertionAdapter<URLCacheBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert for a url that is already stored into an overwrite of its
        // result and ts.
        return "INSERT OR REPLACE INTO `URLCacheBean`(`url`,`result`,`ts`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, URLCacheBean value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResult());
        }
        // ts is bound with bindLong and has no null branch, unlike the two text columns.
        stmt.bindLong(3, value.getTs());
      }
    };
    this.__deletionAdapterOfURLCacheBean = new EntityDeletionOrUpdateAdapter<URLCacheBean>(__db) {
      @Override
      public String createQuery() {
        // Only url decides which row is removed. A null url binds NULL, which matches no row, so
        // deleteItem returns 0.
        return "DELETE FROM `URLCacheBean` WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, URLCacheBean value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfURLCacheBean = new EntityDeletionOrUpdateAdapter<URLCacheBean>(__db) {
      @Override
      public String createQuery() {
        // url is both the SET value and the WHERE value, and both are bound from getUrl. An update
        // therefore rewrites result and ts but cannot move a row to a different url.
        return "UPDATE OR ABORT `URLCacheBean` SET `url` = ?,`result` = ?,`ts` = ? WHERE `url` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, URLCacheBean value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResult());
        }
        // Parameter indexes must follow the placeholder order above: url, result, ts, then the
        // WHERE url at index 4.
        stmt.bindLong(3, value.getTs());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
  }

  @Override
  public long insertItem(final URLCacheBean item) {
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfURLCacheBean.insertAndReturnId(item);
      // The commit happens only when this line is reached. An exception from the adapter skips it,
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<URLCacheBean> item) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list. Either every bean is written, with one rowid per
      // bean, or an exception leaves none written.
      final List<Long> _result = __insertionAdapterOfURLCacheBean.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final URLCacheBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfURLCacheBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<URLCacheBean> item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the total of rows deleted. For example, a list of two beans where one url is
      // stored returns 1.
      _total +=__deletionAdapterOfURLCacheBean.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final URLCacheBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfURLCacheBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<URLCacheBean> item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Beans whose url has no row add 0 to the total.
      _total +=__updateAdapterOfURLCacheBean.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public URLCacheBean getFirstMsg(final String url) {
    final String _sql = "SELECT * FROM URLCacheBean WHERE url = ? LIMIT 1";
    // The query object comes from Room's pool and is handed back by release in the finally block,
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfTs = _cursor.getColumnIndexOrThrow("ts");
      final URLCacheBean _result;
      // An empty cursor leaves moveToFirst false, so a url that is not stored yields null rather
      // than an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new URLCacheBean();
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setResult(_cursor.getString(_cursorIndexOfResult));
        _result.setTs(_cursor.getLong(_cursorIndexOfTs));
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
