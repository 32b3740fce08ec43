/*
 * Implements EventDetailDao on one RoomDatabase. Three adapters built in the constructor hold the
 * insert, delete and update SQL and bind an EventDetail's fields to it. Each write method runs its
 * adapter inside a transaction that is marked successful before endTransaction, so a thrown
 * exception rolls the write back. Each read method binds its argument, runs a cursor query,
 * rebuilds EventDetail objects column by column, and closes the cursor and releases the statement
 * in finally.
 */
package com.solrino.dblib.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrino.dblib.bean.EventDetail;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDetailDao_Impl implements EventDetailDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfEventDetail;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventDetail;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfEventDetail;

  public EventDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventDetail = new EntityInsertionAdapter<EventDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0, the value of a never-inserted object, into NULL so SQLite
        // assigns a new rowid; any other id is kept and, with OR REPLACE, overwrites the row that
        // has it. Example: new EventDetail("x", 3) with id 0 adds a fresh row, while an object
        // read back with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `EVENT_DETAIL`(`id`,`detail`,`group`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventDetail value) {
        // Bind positions follow the column list: 1 id, 2 detail, 3 group; a null detail is stored
        // as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.detail == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.detail);
        }
        stmt.bindLong(3, value.group);
      }
    };
    this.__deletionAdapterOfEventDetail = new EntityDeletionOrUpdateAdapter<EventDetail>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the primary key of the passed object matters.
        return "DELETE FROM `EVENT_DETAIL` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventDetail value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEventDetail = new EntityDeletionOrUpdateAdapter<EventDetail>(__db) {
      @Override
      public String createQuery() {
        // Position 4 binds the id again for the WHERE clause, so an object whose id has no row
        // updates nothing and counts 0. OR ABORT makes a constraint failure abort this statement
        // and throw.
        return "UPDATE OR ABORT `EVENT_DETAIL` SET `id` = ?,`detail` = ?,`group` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventDetail value) {
        stmt.bindLong(1, value.id);
        if (value.detail == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.detail);
        }
        stmt.bindLong(3, value.group);
        stmt.bindLong(4, value.id);
      }
    };
  }

  @Override
  public long insertItem(EventDetail itemBean) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid that was written; the passed object's id field is not
      // set here.
      long _result = __insertionAdapterOfEventDetail.insertAndReturnId(itemBean);
      // setTransactionSuccessful must come before endTransaction for the write to commit; if the
      // insert throws, it is skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(List<EventDetail> listItem) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any item leaves none stored; the ids come
      // back in list order.
      List<Long> _result = __insertionAdapterOfEventDetail.insertAndReturnIdsList(listItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(EventDetail itemBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the statement changed, 0 or 1 for a primary-key match,
      // added to _total, which starts at 0.
      _total +=__deletionAdapterOfEventDetail.handle(itemBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<EventDetail> listItem) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each item and sums the counts, all in one transaction.
      _total +=__deletionAdapterOfEventDetail.handleMultiple(listItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(EventDetail itemBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfEventDetail.handle(itemBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<EventDetail> listItem) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The summed count is smaller than the list size when some ids have no row.
      _total +=__updateAdapterOfEventDetail.handleMultiple(listItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventDetail> getAllEventDetail() {
    final String _sql = "SELECT * FROM EVENT_DETAIL";
    // acquire takes the SQL and the count of bound arguments, 0 here; the statement is released in
    // finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      // Column indexes are looked up by name once, before the loop. The list is presized to the
      // row count and comes back empty, not null, when the table has no rows.
      final List<EventDetail> _result = new ArrayList<EventDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventDetail _item;
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        // The constructor takes only detail and group, so id is set afterwards from the cursor.
        _item = new EventDetail(_tmpDetail,_tmpGroup);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventDetail> getEventDetailByGroup(int group) {
    final String _sql = "SELECT * FROM EVENT_DETAIL WHERE `group` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1.
    _statement.bindLong(_argIndex, group);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final List<EventDetail> _result = new ArrayList<EventDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventDetail _item;
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        _item = new EventDetail(_tmpDetail,_tmpGroup);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EventDetail getEventById(int id) {
    final String _sql = "SELECT * FROM EVENT_DETAIL WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
      final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
      final EventDetail _result;
      // Only the first matching row is read, and with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpDetail;
        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        final int _tmpGroup;
        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
        _result = new EventDetail(_tmpDetail,_tmpGroup);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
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
