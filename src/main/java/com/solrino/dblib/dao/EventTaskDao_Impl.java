/*
 * Maps EventTask objects to rows of the EVENT_TASK table and back. The constructor builds three
 * statement adapters over the shared RoomDatabase: insert-or-replace, delete by id and update by
 * id. Each write method wraps one adapter call in its own transaction, which commits only if the
 * call returns without throwing. The read methods run a pooled query, copy the group and
 * is_reupload columns into a new EventTask and set its id afterwards. They then close the cursor
 * and release the query in finally.
 */
package com.solrino.dblib.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrino.dblib.bean.EventTask;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EventTaskDao_Impl implements EventTaskDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfEventTask;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventTask;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfEventTask;

  public EventTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh key. For
    // example, an EventTask with id 0 in a table whose largest used id is 5 is stored as 6. A
    // nonzero id is kept, and OR REPLACE overwrites an existing row with that id instead of
    // failing.
    this.__insertionAdapterOfEventTask = new EntityInsertionAdapter<EventTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EVENT_TASK`(`id`,`group`,`is_reupload`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTask value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.group);
        stmt.bindLong(3, value.is_reupload);
      }
    };
    // Deletes match on id alone, so the group and is_reupload of the passed object play no part.
    this.__deletionAdapterOfEventTask = new EntityDeletionOrUpdateAdapter<EventTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EVENT_TASK` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTask value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Parameters 1 to 3 fill the SET list and parameter 4 fills the WHERE clause, all from the
    // same id, so the key never changes. A task whose id is not in the table changes nothing and
    // counts as 0. OR ABORT makes a constraint failure throw.
    this.__updateAdapterOfEventTask = new EntityDeletionOrUpdateAdapter<EventTask>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EVENT_TASK` SET `id` = ?,`group` = ?,`is_reupload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventTask value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.group);
        stmt.bindLong(3, value.is_reupload);
        stmt.bindLong(4, value.id);
      }
    };
  }

  @Override
  public long insertItem(final EventTask task) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached, so a failed
    // insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert, which is the generated key when the
      // task's id was 0.
      long _result = __insertionAdapterOfEventTask.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<EventTask> tasks) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so an exception on any element undoes the rows
      // already written from the list.
      List<Long> _result = __insertionAdapterOfEventTask.insertAndReturnIdsList(tasks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final EventTask task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 or 1 because id is the primary key.
      _total +=__deletionAdapterOfEventTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<EventTask> tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the counts. A duplicate in the
      // list therefore adds 0 the second time, and so does an id that is absent.
      _total +=__deletionAdapterOfEventTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final EventTask task) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is 1 when a row with the task's id exists and 0 otherwise.
      _total +=__updateAdapterOfEventTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<EventTask> tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts the rows updated across the whole list; an exception from any element rolls back
      // every earlier update in it.
      _total +=__updateAdapterOfEventTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventTask getEventTaskSingle() {
    // With no ORDER BY, SQLite decides which row LIMIT 1 returns; an empty table gives null.
    final String _sql = "SELECT * FROM EVENT_TASK LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query; getColumnIndexOrThrow throws if the result
      // set lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIsReupload = _cursor.getColumnIndexOrThrow("is_reupload");
      final EventTask _result;
      if(_cursor.moveToFirst()) {
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        final int _tmpIs_reupload;
        _tmpIs_reupload = _cursor.getInt(_cursorIndexOfIsReupload);
        // The constructor takes only group and is_reupload, so id is assigned after construction.
        _result = new EventTask(_tmpGroup,_tmpIs_reupload);
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the query object goes back to
      // Room's pool only after nothing still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventTask> getAllEventTask() {
    final String _sql = "SELECT * FROM EVENT_TASK";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIsReupload = _cursor.getColumnIndexOrThrow("is_reupload");
      // Sizing the list by getCount means it never has to grow; an empty table yields an empty
      // list, never null.
      final List<EventTask> _result = new ArrayList<EventTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventTask _item;
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        final int _tmpIs_reupload;
        _tmpIs_reupload = _cursor.getInt(_cursorIndexOfIsReupload);
        _item = new EventTask(_tmpGroup,_tmpIs_reupload);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventTask getEventTaskByGroup(int group) {
    // group is quoted because it is an SQL keyword. No unique index covers group, so several rows
    // may match, and only the first one the cursor returns is mapped.
    final String _sql = "SELECT * FROM EVENT_TASK WHERE `group` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, group);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIsReupload = _cursor.getColumnIndexOrThrow("is_reupload");
      final EventTask _result;
      if(_cursor.moveToFirst()) {
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        final int _tmpIs_reupload;
        _tmpIs_reupload = _cursor.getInt(_cursorIndexOfIsReupload);
        _result = new EventTask(_tmpGroup,_tmpIs_reupload);
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
  public EventTask getEventTaskById(int id) {
    // id is the primary key, so at most one row matches; an id with no row returns null.
    final String _sql = "SELECT * FROM EVENT_TASK WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final int _cursorIndexOfIsReupload = _cursor.getColumnIndexOrThrow("is_reupload");
      final EventTask _result;
      if(_cursor.moveToFirst()) {
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        final int _tmpIs_reupload;
        _tmpIs_reupload = _cursor.getInt(_cursorIndexOfIsReupload);
        _result = new EventTask(_tmpGroup,_tmpIs_reupload);
        _result.id = _cursor.getLong(_cursorIndexOfId);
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
