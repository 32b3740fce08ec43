/*
 * Implements MSeenBeanDao against the MSeenBean table of text columns vId and time, reading and
 * writing the bean's public fields directly. The constructor prepares insert, delete and update
 * adapters keyed on vId plus two reusable statements, one deleting by vId and one deleting every
 * row. Each write runs inside a transaction marked successful only after its statement returns,
 * and reusable statements are released in finally. Reads borrow a pooled query, turn each cursor
 * row into a new MSeenBean through its two-argument constructor and close the cursor before
 * returning, while deleteList compiles fresh SQL sized to its list.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.modules.dependence.bean.MSeenBean;

import java.util.ArrayList;
import java.util.List;

public final class MSeenBeanDao_Impl implements MSeenBeanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfMSeenBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfMSeenBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfMSeenBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByVid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MSeenBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means inserting a vId that is already stored replaces that row, which in effect
    // refreshes its time.
    this.__insertionAdapterOfMSeenBean = new EntityInsertionAdapter<MSeenBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MSeenBean`(`vId`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MSeenBean value) {
        // The public fields vId and time are read directly; a null field is stored as SQL NULL.
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.vId);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
      }
    };
    // Only vId is bound, so the time in the passed bean is ignored when choosing the row to
    // delete.
    this.__deletionAdapterOfMSeenBean = new EntityDeletionOrUpdateAdapter<MSeenBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MSeenBean` WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MSeenBean value) {
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.vId);
        }
      }
    };
    this.__updateAdapterOfMSeenBean = new EntityDeletionOrUpdateAdapter<MSeenBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MSeenBean` SET `vId` = ?,`time` = ? WHERE `vId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MSeenBean value) {
        if (value.vId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.vId);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        // Parameter 3 is the WHERE key and repeats vId, so an update only changes time and a bean
        // whose vId is not stored updates 0 rows.
        if (value.vId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.vId);
        }
      }
    };
    // Reused compiled statement for deleteByVid; each call acquires it and releases it in finally.
    this.__preparedStmtOfDeleteByVid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MSeenBean WHERE vId = ?";
        return _query;
      }
    };
    // Reused compiled statement for deleteAll, acquired and released the same way.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MSeenBean";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(MSeenBean item) {
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the inserted row, or -1 when the insert did not take
      // place.
      long _result = __insertionAdapterOfMSeenBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(List<MSeenBean> items) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so if any insert throws none of the items stay.
      List<Long> _result = __insertionAdapterOfMSeenBean.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(MSeenBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns 1 when the bean's vId was stored and deleted, 0 otherwise.
      _total +=__deletionAdapterOfMSeenBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<MSeenBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Per-item counts are summed; three beans with two stored vIds give 2.
      _total +=__deletionAdapterOfMSeenBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(MSeenBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // 0 means no stored row had the bean's vId.
      _total +=__updateAdapterOfMSeenBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<MSeenBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Summed over items, so the result counts only the beans whose vId matched a stored row.
      _total +=__updateAdapterOfMSeenBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByVid(String vid) {
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, on success or failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null vid binds SQL NULL, which matches no row, so 0 is returned.
      if (vid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vid);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction, release order as deleteByVid; on an empty table the delete simply
    // removes 0 rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The row count is discarded because deleteAll returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public MSeenBean getFirst(String vid) {
    final String _sql = "SELECT * FROM MSeenBean WHERE vId = ? LIMIT 1";
    // Borrows a pooled query with one argument slot; release in finally returns it only after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVId = _cursor.getColumnIndexOrThrow("vId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final MSeenBean _result;
      // An empty result, including any lookup with a null vid, gives null instead of a bean.
      if(_cursor.moveToFirst()) {
        final String _tmpVId;
        _tmpVId = _cursor.getString(_cursorIndexOfVId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result = new MSeenBean(_tmpVId,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MSeenBean> findAll() {
    final String _sql = "SELECT * FROM MSeenBean";
    // Zero argument slots, since this query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVId = _cursor.getColumnIndexOrThrow("vId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<MSeenBean> _result = new ArrayList<MSeenBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final MSeenBean _item;
        final String _tmpVId;
        _tmpVId = _cursor.getString(_cursorIndexOfVId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item = new MSeenBean(_tmpVId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MSeenBean> findAllWithLimit(int size) {
    final String _sql = "SELECT * FROM MSeenBean ORDER BY time DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // size goes in as the LIMIT argument: 0 returns an empty list, and a negative value means no
    // limit in SQLite, so every row comes back ordered by time descending.
    _statement.bindLong(_argIndex, size);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVId = _cursor.getColumnIndexOrThrow("vId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<MSeenBean> _result = new ArrayList<MSeenBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MSeenBean _item;
        final String _tmpVId;
        _tmpVId = _cursor.getString(_cursorIndexOfVId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item = new MSeenBean(_tmpVId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteList(List<String> vidList) {
    // The IN list needs one ? per element, so the SQL is built on each call: three ids give DELETE
    // FROM MSeenBean WHERE vId IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MSeenBean WHERE vId IN (");
    // vidList must not be null, because size() is called on it; an empty list gives IN (), which
    // SQLite accepts and which deletes nothing.
    final int _inputSize = vidList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh instead of being a shared statement, because its text depends on the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound in list order starting at index 1, matching the placeholders one to one;
    // a null element binds NULL and matches no row.
    for (String _item : vidList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction, after all arguments are bound, and its row
    // count is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
