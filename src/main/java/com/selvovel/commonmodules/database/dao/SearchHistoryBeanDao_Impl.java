/*
 * Implements SearchHistoryBeanDao against a RoomDatabase. Entity adapters bind a bean's fields
 * into INSERT, DELETE and UPDATE statements, each write runs in its own transaction, and each read
 * copies Cursor rows into new beans before closing the cursor and releasing the query. Rows are
 * keyed by the boxed Integer id, which may be null in a bean, and word, query, type and
 * filteUIBean are stored as nullable text. deleteAll uses a shared, reusable statement instead of
 * an adapter, and the two ordered reads sort by id descending, one of them with a bound LIMIT.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.modules.dependence.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryBeanDao_Impl implements SearchHistoryBeanDao {
  /**
   * Database that owns the transactions and cursors used by every method.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter; a row that conflicts on its key is replaced, not rejected.
   */
  public final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

  /**
   * Delete adapter; it matches rows on id only.
   */
  public final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __deletionAdapterOfSearchHistoryBean;

  /**
   * Update adapter; it rewrites all five columns of the row with the bean's id.
   */
  public final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __updateAdapterOfSearchHistoryBean;

  /**
   * Compiled DELETE of every row, acquired and released around each deleteAll call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistoryBean`(`id`,`word`,`query`,`type`,`filteUIBean`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // id is a boxed Integer read directly as a field. Null is bound as NULL, and any other
        // value is widened to long for bindLong.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.word == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.word);
        }
        if (value.getQuery() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuery());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFilteUIBean() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilteUIBean());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistoryBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // With a null id the condition id = NULL is never true, so the bean deletes nothing and
        // handle counts 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure throws, which skips setTransactionSuccessful in the
        // caller, so the whole transaction rolls back.
        return "UPDATE OR ABORT `SearchHistoryBean` SET `id` = ?,`word` = ?,`query` = ?,`type` = ?,`filteUIBean` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.word == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.word);
        }
        if (value.getQuery() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuery());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getFilteUIBean() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilteUIBean());
        }
        // id is bound both as the new value and as the WHERE key, so an update can never change a
        // row's id.
        if (value.id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SearchHistoryBean";
      }
    };
  }

  @Override
  public long insertItem(SearchHistoryBean model) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSearchHistoryBean.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(final List<SearchHistoryBean> models) {
    __db.beginTransaction();
    try {
      // Ids come back in the same order as models, and one failing bean rolls back the whole
      // batch.
      List<Long> _result = __insertionAdapterOfSearchHistoryBean.insertAndReturnIdsList(models);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(SearchHistoryBean model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSearchHistoryBean.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(final List<SearchHistoryBean> models) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows deleted across the list. For example, beans with ids 4 and
      // 7 and one with a null id delete at most 2 rows.
      _total +=__deletionAdapterOfSearchHistoryBean.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(SearchHistoryBean model) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // A count of 0 means no row had the bean's id; an update never inserts.
      _total +=__updateAdapterOfSearchHistoryBean.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<SearchHistoryBean> models) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSearchHistoryBean.handleMultiple(models);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the shared statement is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but deleteAll discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryBean> findAll() {
    final String _sql = "SELECT * FROM SearchHistoryBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFilteUIBean = _cursor.getColumnIndexOrThrow("filteUIBean");
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryBean _item;
        _item = new SearchHistoryBean();
        // isNull is checked first, so a NULL id stays null in the bean instead of depending on
        // what getInt returns for NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        // word is set as a public field, while query, type and filteUIBean go through setters.
        _item.word = _cursor.getString(_cursorIndexOfWord);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFilteUIBean;
        _tmpFilteUIBean = _cursor.getString(_cursorIndexOfFilteUIBean);
        _item.setFilteUIBean(_tmpFilteUIBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistoryBean> findAllWithOrder() {
    // Highest id first: ids 1, 2 and 3 come back as 3, 2, 1. SQLite sorts NULL as smaller than any
    // value, so under DESC a NULL id comes last.
    final String _sql = "SELECT * FROM SearchHistoryBean ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFilteUIBean = _cursor.getColumnIndexOrThrow("filteUIBean");
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryBean _item;
        _item = new SearchHistoryBean();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.word = _cursor.getString(_cursorIndexOfWord);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFilteUIBean;
        _tmpFilteUIBean = _cursor.getString(_cursorIndexOfFilteUIBean);
        _item.setFilteUIBean(_tmpFilteUIBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistoryBean> findLimitWithOrder(int counts) {
    // The limit is a bound parameter. With 25 rows and counts of 10 the result holds the 10
    // highest ids, counts of 0 gives an empty list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT * FROM SearchHistoryBean ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, counts);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfFilteUIBean = _cursor.getColumnIndexOrThrow("filteUIBean");
      // getCount already reflects the LIMIT, so the list is presized to the number of rows
      // actually returned.
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryBean _item;
        _item = new SearchHistoryBean();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.word = _cursor.getString(_cursorIndexOfWord);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFilteUIBean;
        _tmpFilteUIBean = _cursor.getString(_cursorIndexOfFilteUIBean);
        _item.setFilteUIBean(_tmpFilteUIBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
