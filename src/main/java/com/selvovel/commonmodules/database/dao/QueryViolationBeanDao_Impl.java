/*
 * Stores QueryViolationBean rows in a Room SQLite table and implements the DAO's single-item and
 * list insert, delete and update methods, plus deleteAll and findAll. The constructor builds one
 * statement adapter per operation over the shared RoomDatabase. Each adapter's bind method copies
 * bean getters into numbered placeholders in column order, and findAll reverses that mapping
 * through a cursor. Every write runs in its own transaction, which is committed only when
 * setTransactionSuccessful is reached, so an exception rolls the whole call back. Delete and
 * update find rows by car_no, and the list field and isCheck flag become a string and a 0/1
 * integer on the way in and are converted back on the way out.
 */
package com.selvovel.commonmodules.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvovel.commonmodules.bean.db.QueryViolationBean;
import com.selvovel.commonmodules.database.BeanListConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class QueryViolationBeanDao_Impl implements QueryViolationBeanDao {
  /**
   * Database that every adapter and query here runs against; it also supplies the transaction
   * calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE shared by insertItem and insertItems; it binds all 23 columns of a
   * bean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQueryViolationBean;

  /**
   * DELETE keyed on car_no, shared by deleteItem and deleteItems.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQueryViolationBean;

  /**
   * UPDATE that rewrites all 23 columns of the row whose car_no matches the bean, shared by
   * updateItem and updateItems.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQueryViolationBean;

  /**
   * Reusable statement for deleteAll; it must be acquired before use and released afterwards so
   * the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueryViolationBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // All four statements are set up once here, so each DAO instance reuses the same SQL text and
    // binding logic for every call.
    this.__insertionAdapterOfQueryViolationBean = new EntityInsertionAdapter<QueryViolationBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing row on a key overwrite that
        // row instead of failing. Since delete and update key on car_no, saving a bean whose
        // car_no is already stored replaces the old record.
        return "INSERT OR REPLACE INTO `QueryViolationBean`(`result`,`count`,`score`,`fine`,`msg`,`city_code`,`city_name`,`car_no_type`,`car_no`,`car_province`,`engine_no`,`vin`,`province_code`,`abbr`,`engine`,`engineno`,`classa`,`classno`,`regist`,`registno`,`extra`,`list`,`isCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryViolationBean value) {
        if (value.getResult() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResult());
        }
        if (value.getCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCount());
        }
        if (value.getScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScore());
        }
        if (value.getFine() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFine());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsg());
        }
        if (value.getCity_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity_code());
        }
        if (value.getCity_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_name());
        }
        if (value.getCar_no_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCar_no_type());
        }
        if (value.getCar_no() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCar_no());
        }
        if (value.getCar_province() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCar_province());
        }
        if (value.getEngine_no() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEngine_no());
        }
        if (value.getVin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVin());
        }
        if (value.getProvince_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProvince_code());
        }
        if (value.getAbbr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAbbr());
        }
        if (value.getEngine() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEngine());
        }
        if (value.getEngineno() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEngineno());
        }
        if (value.getClassa() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getClassa());
        }
        if (value.getClassno() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassno());
        }
        if (value.getRegist() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRegist());
        }
        if (value.getRegistno() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRegistno());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getExtra());
        }
        final String _tmp;
        // The list field has no SQLite type, so BeanListConverter turns it into one string for
        // column 22; a null from the converter is stored as NULL.
        _tmp = BeanListConverter.listToString(value.getList());
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp_1 = value.isCheck() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
      }
    };
    this.__deletionAdapterOfQueryViolationBean = new EntityDeletionOrUpdateAdapter<QueryViolationBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on car_no alone, so the bean's other fields do not affect which row is
        // removed.
        return "DELETE FROM `QueryViolationBean` WHERE `car_no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryViolationBean value) {
        // A null car_no binds NULL, and because car_no = NULL is never true in SQL, such a bean
        // deletes no row.
        if (value.getCar_no() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCar_no());
        }
      }
    };
    this.__updateAdapterOfQueryViolationBean = new EntityDeletionOrUpdateAdapter<QueryViolationBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict during the update throws; setTransactionSuccessful
        // in updateItem and updateItems is then never reached, so their transaction rolls back.
        return "UPDATE OR ABORT `QueryViolationBean` SET `result` = ?,`count` = ?,`score` = ?,`fine` = ?,`msg` = ?,`city_code` = ?,`city_name` = ?,`car_no_type` = ?,`car_no` = ?,`car_province` = ?,`engine_no` = ?,`vin` = ?,`province_code` = ?,`abbr` = ?,`engine` = ?,`engineno` = ?,`classa` = ?,`classno` = ?,`regist` = ?,`registno` = ?,`extra` = ?,`list` = ?,`isCheck` = ? WHERE `car_no` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryViolationBean value) {
        // Positions 1 to 23 mirror the insert binding exactly; only the WHERE placeholder at 24 is
        // extra.
        if (value.getResult() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResult());
        }
        if (value.getCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCount());
        }
        if (value.getScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScore());
        }
        if (value.getFine() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFine());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsg());
        }
        if (value.getCity_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity_code());
        }
        if (value.getCity_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_name());
        }
        if (value.getCar_no_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCar_no_type());
        }
        if (value.getCar_no() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCar_no());
        }
        if (value.getCar_province() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCar_province());
        }
        if (value.getEngine_no() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEngine_no());
        }
        if (value.getVin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVin());
        }
        if (value.getProvince_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProvince_code());
        }
        if (value.getAbbr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAbbr());
        }
        if (value.getEngine() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEngine());
        }
        if (value.getEngineno() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEngineno());
        }
        if (value.getClassa() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getClassa());
        }
        if (value.getClassno() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassno());
        }
        if (value.getRegist() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRegist());
        }
        if (value.getRegistno() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRegistno());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getExtra());
        }
        final String _tmp;
        _tmp = BeanListConverter.listToString(value.getList());
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isCheck() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        // car_no is bound both as the new value at position 9 and as the WHERE key at 24. The
        // update therefore finds the row by the bean's current car_no and cannot move a row to a
        // different car_no; a bean whose car_no is not in the table updates nothing.
        if (value.getCar_no() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCar_no());
        }
      }
    };
    // Holds the delete-everything SQL as a shared statement that acquire hands out and release
    // takes back.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QueryViolationBean";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(QueryViolationBean item) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
    // finally rolls the insert back. The value returned is the SQLite row id of the inserted row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQueryViolationBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertItems(List<QueryViolationBean> items) {
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so one failing row undoes the whole batch; the
      // returned ids follow the order of items.
      List<Long> _result = __insertionAdapterOfQueryViolationBean.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(QueryViolationBean item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the DELETE removed: 0 when no row has this car_no, 1
      // when one does.
      _total += __deletionAdapterOfQueryViolationBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<QueryViolationBean> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once per item and returns the summed row count. For
      // example, three beans of which one has no matching car_no yield 2. All the deletions share
      // one transaction.
      _total += __deletionAdapterOfQueryViolationBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(QueryViolationBean item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the count of changed rows, which is 0 when no row has the bean's car_no.
      _total += __updateAdapterOfQueryViolationBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<QueryViolationBean> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Every item is updated in one transaction and the counts are summed; a conflict on any item
      // also rolls back the updates already made for earlier items.
      _total += __updateAdapterOfQueryViolationBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released in finally only after
    // endTransaction, so it goes back for reuse whether or not execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<QueryViolationBean> findAll() {
    final String _sql = "SELECT * FROM QueryViolationBean";
    // The query takes no bind arguments, hence 0; the RoomSQLiteQuery must be released once the
    // cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these columns, so the read fails before any bean is built.
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfFine = _cursor.getColumnIndexOrThrow("fine");
      final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
      final int _cursorIndexOfCityCode = _cursor.getColumnIndexOrThrow("city_code");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("city_name");
      final int _cursorIndexOfCarNoType = _cursor.getColumnIndexOrThrow("car_no_type");
      final int _cursorIndexOfCarNo = _cursor.getColumnIndexOrThrow("car_no");
      final int _cursorIndexOfCarProvince = _cursor.getColumnIndexOrThrow("car_province");
      final int _cursorIndexOfEngineNo = _cursor.getColumnIndexOrThrow("engine_no");
      final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
      final int _cursorIndexOfProvinceCode = _cursor.getColumnIndexOrThrow("province_code");
      final int _cursorIndexOfAbbr = _cursor.getColumnIndexOrThrow("abbr");
      final int _cursorIndexOfEngine = _cursor.getColumnIndexOrThrow("engine");
      final int _cursorIndexOfEngineno = _cursor.getColumnIndexOrThrow("engineno");
      final int _cursorIndexOfClassa = _cursor.getColumnIndexOrThrow("classa");
      final int _cursorIndexOfClassno = _cursor.getColumnIndexOrThrow("classno");
      final int _cursorIndexOfRegist = _cursor.getColumnIndexOrThrow("regist");
      final int _cursorIndexOfRegistno = _cursor.getColumnIndexOrThrow("registno");
      final int _cursorIndexOfExtra = _cursor.getColumnIndexOrThrow("extra");
      final int _cursorIndexOfList = _cursor.getColumnIndexOrThrow("list");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      // Presizing with the cursor's row count avoids regrowth; an empty table yields an empty
      // list, never null.
      final List<QueryViolationBean> _result = new ArrayList<QueryViolationBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row becomes a new bean whose string fields are copied from the columns of the same
        // name through its setters.
        final QueryViolationBean _item = new QueryViolationBean();
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        _item.setResult(_tmpResult);
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpFine;
        _tmpFine = _cursor.getString(_cursorIndexOfFine);
        _item.setFine(_tmpFine);
        final String _tmpMsg;
        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        _item.setMsg(_tmpMsg);
        final String _tmpCity_code;
        _tmpCity_code = _cursor.getString(_cursorIndexOfCityCode);
        _item.setCity_code(_tmpCity_code);
        final String _tmpCity_name;
        _tmpCity_name = _cursor.getString(_cursorIndexOfCityName);
        _item.setCity_name(_tmpCity_name);
        final String _tmpCar_no_type;
        _tmpCar_no_type = _cursor.getString(_cursorIndexOfCarNoType);
        _item.setCar_no_type(_tmpCar_no_type);
        final String _tmpCar_no;
        _tmpCar_no = _cursor.getString(_cursorIndexOfCarNo);
        _item.setCar_no(_tmpCar_no);
        final String _tmpCar_province;
        _tmpCar_province = _cursor.getString(_cursorIndexOfCarProvince);
        _item.setCar_province(_tmpCar_province);
        final String _tmpEngine_no;
        _tmpEngine_no = _cursor.getString(_cursorIndexOfEngineNo);
        _item.setEngine_no(_tmpEngine_no);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        _item.setVin(_tmpVin);
        final String _tmpProvince_code;
        _tmpProvince_code = _cursor.getString(_cursorIndexOfProvinceCode);
        _item.setProvince_code(_tmpProvince_code);
        final String _tmpAbbr;
        _tmpAbbr = _cursor.getString(_cursorIndexOfAbbr);
        _item.setAbbr(_tmpAbbr);
        final String _tmpEngine;
        _tmpEngine = _cursor.getString(_cursorIndexOfEngine);
        _item.setEngine(_tmpEngine);
        final String _tmpEngineno;
        _tmpEngineno = _cursor.getString(_cursorIndexOfEngineno);
        _item.setEngineno(_tmpEngineno);
        final String _tmpClassa;
        _tmpClassa = _cursor.getString(_cursorIndexOfClassa);
        _item.setClassa(_tmpClassa);
        final String _tmpClassno;
        _tmpClassno = _cursor.getString(_cursorIndexOfClassno);
        _item.setClassno(_tmpClassno);
        final String _tmpRegist;
        _tmpRegist = _cursor.getString(_cursorIndexOfRegist);
        _item.setRegist(_tmpRegist);
        final String _tmpRegistno;
        _tmpRegistno = _cursor.getString(_cursorIndexOfRegistno);
        _item.setRegistno(_tmpRegistno);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfList);
        // The stored string is turned back into a list by the counterpart of the converter used
        // when binding, so the two conversions must stay in step.
        _item.setList(BeanListConverter.stringToList(_tmp));
        final boolean _tmpIsCheck;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheck);
        // Any non-zero value reads as true, which matches the 1 or 0 written by bind.
        _tmpIsCheck = _tmp_1 != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
