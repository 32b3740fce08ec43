/*
 * Implements EaseUserDao on top of a RoomDatabase. The constructor prepares insertion, deletion
 * and update adapters plus a shared delete-all statement. Each write method wraps one adapter call
 * in a transaction that commits only when the call returns without throwing. Reads bind their
 * argument into a pooled RoomSQLiteQuery, map cursor rows to EaseUser objects by column name, and
 * close the cursor and release the query in finally blocks. Inserts, updates and deletes match
 * rows by the integer id, and only the lookup query matches by username.
 */
package com.hyphenate.easeui.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EaseUserDao_Impl implements EaseUserDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfEaseUser;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEaseUser;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfEaseUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EaseUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEaseUser = new EntityInsertionAdapter<EaseUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with the same id instead of failing. nullif(?, 0) turns an
        // id of 0 into NULL so SQLite assigns the next autoincrement id. For example, id 0 inserts
        // a new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `EaseUser`(`username`,`nick`,`id`,`initialLetter`,`avatar`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EaseUser value) {
        // Null strings are bound with bindNull rather than bindString. The same null check repeats
        // for every text column in the insert and update binders.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getNick() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNick());
        }
        // id is a primitive, so it is always bound as a number, and 0 is then mapped to NULL by
        // the SQL above.
        stmt.bindLong(3, value.id);
        if (value.getInitialLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
      }
    };
    this.__deletionAdapterOfEaseUser = new EntityDeletionOrUpdateAdapter<EaseUser>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id, so the item must carry the id of a stored row.
        // ChatContactDao passes the row it has just read.
        return "DELETE FROM `EaseUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EaseUser value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEaseUser = new EntityDeletionOrUpdateAdapter<EaseUser>(__db) {
      @Override
      public String createQuery() {
        // id is set to itself from position 3 while position 6 selects the row. OR ABORT makes a
        // constraint conflict undo this statement and throw.
        return "UPDATE OR ABORT `EaseUser` SET `username` = ?,`nick` = ?,`id` = ?,`initialLetter` = ?,`avatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EaseUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getNick() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNick());
        }
        stmt.bindLong(3, value.id);
        if (value.getInitialLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        // This last binding feeds the WHERE clause, so an id with no matching row updates nothing.
        stmt.bindLong(6, value.id);
      }
    };
    // Holds one compiled delete-all statement that deleteAll borrows with acquire and hands back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EaseUser";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final EaseUser item) {
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
    // finally then commits, or rolls back after a failure. The returned value is the new row id.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEaseUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<EaseUser> items) {
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a failure partway rolls back the rows inserted before
      // it as well.
      List<Long> _result = __insertionAdapterOfEaseUser.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final EaseUser item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows deleted, which is 0 when no row has the item's id.
      _total +=__deletionAdapterOfEaseUser.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<EaseUser> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows deleted for each item in the list.
      _total +=__deletionAdapterOfEaseUser.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final EaseUser item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is 0 when no stored row has the item's id.
      _total +=__updateAdapterOfEaseUser.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<EaseUser> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfEaseUser.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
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
  public EaseUser getFirstDataByUsername(final String id) {
    final String _sql = "SELECT * FROM EaseUser WHERE username = ? LIMIT 1";
    // Pooled query with room for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since username = NULL is never true in SQL, the lookup then
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before any row is read. getColumnIndexOrThrow
      // throws if the table lacks a column.
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final EaseUser _result;
      // An empty result gives null instead of an object.
      if(_cursor.moveToFirst()) {
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result = new EaseUser(_tmpUsername);
        final String _tmpNick;
        _tmpNick = _cursor.getString(_cursorIndexOfNick);
        _result.setNick(_tmpNick);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _result.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the query to the pool on
      // both success and error.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EaseUser> findAll() {
    final String _sql = "SELECT * FROM EaseUser";
    // This query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      // Sized from the row count. An empty table yields an empty list, not null.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item = new EaseUser(_tmpUsername);
        final String _tmpNick;
        _tmpNick = _cursor.getString(_cursorIndexOfNick);
        _item.setNick(_tmpNick);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
