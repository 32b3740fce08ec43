/*
 * Maps SubscriptionLocal objects to rows of the SubscriptionLocal table through Room, with subid
 * as the column the writes match on and subinfo as a text column. The constructor builds one
 * reusable statement adapter per write kind on the shared RoomDatabase. Each write method wraps
 * its adapter call in beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception rolls the work back. Read methods bind their argument into a pooled RoomSQLiteQuery,
 * copy cursor columns into new SubscriptionLocal objects, and close the cursor and release the
 * query in finally blocks.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.modules.dependence.bean.SubscriptionLocal;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionDao_Impl implements SubscriptionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfSubscriptionLocal;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubscriptionLocal;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSubscriptionLocal;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionLocal = new EntityInsertionAdapter<SubscriptionLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a subid that is already stored overwrites that row instead of
        // failing, so insertItem and insertItems also act as an upsert.
        return "INSERT OR REPLACE INTO `SubscriptionLocal`(`subid`,`subinfo`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionLocal value) {
        // Each nullable field gets its own branch, so a null value reaches the column as SQL NULL
        // instead of being passed to bindString.
        if (value.getSubid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubid());
        }
        if (value.getSubinfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubinfo());
        }
      }
    };
    this.__deletionAdapterOfSubscriptionLocal = new EntityDeletionOrUpdateAdapter<SubscriptionLocal>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by subid, so subinfo on the passed object is ignored. A null subid
        // binds NULL, and because NULL = NULL is not true in SQL, nothing is deleted and handle
        // returns 0.
        return "DELETE FROM `SubscriptionLocal` WHERE `subid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionLocal value) {
        if (value.getSubid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubid());
        }
      }
    };
    this.__updateAdapterOfSubscriptionLocal = new EntityDeletionOrUpdateAdapter<SubscriptionLocal>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice from the same getter, at parameters 1 and 3, so an update can
        // never change a row's subid. An object whose subid is not in the table updates zero rows,
        // and OR ABORT makes a constraint clash abort the statement with an exception.
        return "UPDATE OR ABORT `SubscriptionLocal` SET `subid` = ?,`subinfo` = ? WHERE `subid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionLocal value) {
        if (value.getSubid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubid());
        }
        if (value.getSubinfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubinfo());
        }
        if (value.getSubid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubid());
        }
      }
    };
    // The statement is compiled once and reused, so every acquire must be paired with a release,
    // as deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubscriptionLocal";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final SubscriptionLocal item) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the written row.
      final long _result = __insertionAdapterOfSubscriptionLocal.insertAndReturnId(item);
      // Marking success before endTransaction is what commits the write. If the adapter throws,
      // this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<SubscriptionLocal> item) {
    __db.beginTransaction();
    try {
      // All items go through one transaction, so the list holds one rowid per input item. A
      // failure partway through also rolls back the rows written before it.
      final List<Long> _result = __insertionAdapterOfSubscriptionLocal.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final SubscriptionLocal item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected: 1 for a stored subid and 0
      // otherwise. Because _total starts at 0, the result is that count.
      _total +=__deletionAdapterOfSubscriptionLocal.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<SubscriptionLocal> item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the affected rows over the list. For example, three items of which
      // two are stored gives 2.
      _total +=__deletionAdapterOfSubscriptionLocal.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final SubscriptionLocal item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSubscriptionLocal.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<SubscriptionLocal> item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the total of rows updated across the list, and items whose subid is not
      // stored add 0.
      _total +=__updateAdapterOfSubscriptionLocal.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SubscriptionLocal getDataBySubid(final String subid) {
    final String _sql = "SELECT * FROM SubscriptionLocal WHERE subid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subid binds NULL, which matches no row under SQL equality, so the method then returns
    // null.
    if (subid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column positions are looked up once from the SELECT * result, and the lookup throws if
      // the table lacks a column.
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubinfo = _cursor.getColumnIndexOrThrow("subinfo");
      final SubscriptionLocal _result;
      // moveToFirst is false on an empty result, which gives the null return when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new SubscriptionLocal();
        _result.setSubid(_cursor.getString(_cursorIndexOfSubid));
        _result.setSubinfo(_cursor.getString(_cursorIndexOfSubinfo));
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
  public SubscriptionLocal getDataBySubinfo(final String subinfo) {
    // If several rows share a subinfo, LIMIT 1 keeps whichever row SQLite yields first, and there
    // is no ORDER BY to fix which one that is.
    final String _sql = "SELECT * FROM SubscriptionLocal WHERE subinfo = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subinfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subinfo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubinfo = _cursor.getColumnIndexOrThrow("subinfo");
      final SubscriptionLocal _result;
      if(_cursor.moveToFirst()) {
        _result = new SubscriptionLocal();
        _result.setSubid(_cursor.getString(_cursorIndexOfSubid));
        _result.setSubinfo(_cursor.getString(_cursorIndexOfSubinfo));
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
  public List<SubscriptionLocal> findAll() {
    final String _sql = "SELECT * FROM SubscriptionLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubid = _cursor.getColumnIndexOrThrow("subid");
      final int _cursorIndexOfSubinfo = _cursor.getColumnIndexOrThrow("subinfo");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<SubscriptionLocal> _result = new ArrayList<SubscriptionLocal>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop reads every row exactly once.
      while(_cursor.moveToNext()) {
        final SubscriptionLocal _item;
        _item = new SubscriptionLocal();
        _item.setSubid(_cursor.getString(_cursorIndexOfSubid));
        _item.setSubinfo(_cursor.getString(_cursorIndexOfSubinfo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
