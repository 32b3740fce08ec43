/*
 * Implements MyMsgBeanDao against a RoomDatabase. The constructor builds three adapters that bind
 * a MyMsgBean into SQL, and each write method runs one adapter inside its own transaction. Each
 * read method acquires a pooled query, binds msgid if there is one, and copies each Cursor row
 * into a new MyMsgBean, then closes the cursor and releases the query in finally. Booleans are
 * written as 1 or 0, and any nonzero value reads back as true. All five columns are read and
 * written in one order: msgid, data, isRead, isShowContentView, isChecked.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.commonmodules.bean.db.MyMsgBean;

import java.util.ArrayList;
import java.util.List;

public final class MyMsgBeanDao_Impl implements MyMsgBeanDao {
  /**
   * Database that every adapter and query runs against; the write methods begin and end their
   * transactions on this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Insert used by insertItem and insertItems; its SQL replaces a conflicting row instead of
   * failing.
   */
  public final EntityInsertionAdapter<MyMsgBean> __insertionAdapterOfMyMsgBean;

  /**
   * Delete adapter; it matches rows on msgid alone, so the bean's other fields play no part.
   */
  public final EntityDeletionOrUpdateAdapter<MyMsgBean> __deletionAdapterOfMyMsgBean;

  /**
   * Update adapter; it rewrites all five columns of the row whose msgid equals the bean's.
   */
  public final EntityDeletionOrUpdateAdapter<MyMsgBean> __updateAdapterOfMyMsgBean;

  public MyMsgBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyMsgBean = new EntityInsertionAdapter<MyMsgBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that on a key conflict SQLite drops the stored row and inserts this
        // one, so saving a bean whose msgid is already stored overwrites that row instead of
        // throwing.
        return "INSERT OR REPLACE INTO `MyMsgBean`(`msgid`,`data`,`isRead`,`isShowContentView`,`isChecked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMsgBean value) {
        // Placeholders are 1-based and follow the column list. A null String is bound as SQL NULL
        // because bindString does not accept null.
        if (value.getMsgid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgid());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        final int _tmp;
        // The column holds an INTEGER, so true is bound as 1 and false as 0.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowContentView() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__deletionAdapterOfMyMsgBean = new EntityDeletionOrUpdateAdapter<MyMsgBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyMsgBean` WHERE `msgid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMsgBean value) {
        // With a null msgid this binds NULL, and msgid = NULL is never true in SQL, so the bean
        // deletes nothing and handle returns 0.
        if (value.getMsgid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgid());
        }
      }
    };
    this.__updateAdapterOfMyMsgBean = new EntityDeletionOrUpdateAdapter<MyMsgBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure throws, so the caller never reaches
        // setTransactionSuccessful and endTransaction rolls the whole transaction back.
        return "UPDATE OR ABORT `MyMsgBean` SET `msgid` = ?,`data` = ?,`isRead` = ?,`isShowContentView` = ?,`isChecked` = ? WHERE `msgid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMsgBean value) {
        if (value.getMsgid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgid());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowContentView() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // msgid is bound twice, once as the new value at 1 and once as the WHERE key at 6. Both
        // come from the same bean, so an update rewrites the key to itself and never moves a row
        // to another msgid.
        if (value.getMsgid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsgid());
        }
      }
    };
  }

  @Override
  public long insertItem(MyMsgBean model) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMyMsgBean.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<MyMsgBean> models) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMyMsgBean.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(MyMsgBean model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMyMsgBean.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<MyMsgBean> models) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and adds up the affected rows. For example,
      // three beans with one msgid no longer stored give 2.
      _total +=__deletionAdapterOfMyMsgBean.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(MyMsgBean model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // A count of 0 means no stored row had the bean's msgid; an update never inserts a missing
      // row.
      _total +=__updateAdapterOfMyMsgBean.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<MyMsgBean> models) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMyMsgBean.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MyMsgBean getFirstMsg(String msgid) {
    final String _sql = "SELECT * FROM MyMsgBean WHERE msgid = ? LIMIT 1";
    // Takes a query object from Room's shared pool with one bind slot; the release in finally
    // returns it to the pool on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msgid binds NULL, which matches no row, so the lookup then returns null.
    if (msgid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfMsgid = _cursor.getColumnIndexOrThrow("msgid");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsShowContentView = _cursor.getColumnIndexOrThrow("isShowContentView");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final MyMsgBean _result;
      // moveToFirst is false on an empty result, and then the method returns null, not an empty
      // bean, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new MyMsgBean();
        final String _tmpMsgid;
        _tmpMsgid = _cursor.getString(_cursorIndexOfMsgid);
        _result.setMsgid(_tmpMsgid);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // Any nonzero integer reads as true, so both 1 and 2 give true, and only 0 gives false.
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsShowContentView;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowContentView);
        _tmpIsShowContentView = _tmp_1 != 0;
        _result.setShowContentView(_tmpIsShowContentView);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _result.setChecked(_tmpIsChecked);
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
  public List<MyMsgBean> getMsgList(String msgid) {
    // Binds msgid as getFirstMsg does but has no LIMIT, so every row with that msgid is returned.
    // An empty result gives an empty list, never null.
    final String _sql = "SELECT * FROM MyMsgBean WHERE msgid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgid = _cursor.getColumnIndexOrThrow("msgid");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsShowContentView = _cursor.getColumnIndexOrThrow("isShowContentView");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      // The list is presized with getCount. The cursor starts before the first row, so moveToNext
      // visits each row exactly once.
      final List<MyMsgBean> _result = new ArrayList<MyMsgBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyMsgBean _item;
        _item = new MyMsgBean();
        final String _tmpMsgid;
        _tmpMsgid = _cursor.getString(_cursorIndexOfMsgid);
        _item.setMsgid(_tmpMsgid);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final boolean _tmpIsShowContentView;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowContentView);
        _tmpIsShowContentView = _tmp_1 != 0;
        _item.setShowContentView(_tmpIsShowContentView);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _item.setChecked(_tmpIsChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyMsgBean> findAll() {
    // The query takes no arguments, so it is acquired with 0 bind slots. Without ORDER BY, rows
    // come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM MyMsgBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgid = _cursor.getColumnIndexOrThrow("msgid");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsShowContentView = _cursor.getColumnIndexOrThrow("isShowContentView");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final List<MyMsgBean> _result = new ArrayList<MyMsgBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyMsgBean _item;
        _item = new MyMsgBean();
        final String _tmpMsgid;
        _tmpMsgid = _cursor.getString(_cursorIndexOfMsgid);
        _item.setMsgid(_tmpMsgid);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final boolean _tmpIsShowContentView;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowContentView);
        _tmpIsShowContentView = _tmp_1 != 0;
        _item.setShowContentView(_tmpIsShowContentView);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _item.setChecked(_tmpIsChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
