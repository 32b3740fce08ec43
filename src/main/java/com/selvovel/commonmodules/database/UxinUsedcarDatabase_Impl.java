/*
 * Builds and opens the app's SQLite store through Room at schema version 3, and hands out one
 * data-access object per table group. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops and checks the eight schema tables, and also makes the violation-history table on
 * every open; the framework calls these hooks during create, upgrade and open.
 * createInvalidationTracker names the tables whose changes are tracked, and clearAllTables empties
 * those same tables in one transaction. Each DAO getter builds its implementation lazily, once,
 * under the database lock, passing this instance to it.
 */
package com.selvovel.commonmodules.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selvovel.commonmodules.database.dao.CarObjBeanDao;
import com.selvovel.commonmodules.database.dao.CarObjBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.DBConvertCashBeanDao;
import com.selvovel.commonmodules.database.dao.DBConvertCashBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.MSeenBeanDao;
import com.selvovel.commonmodules.database.dao.MSeenBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.MyMsgBeanDao;
import com.selvovel.commonmodules.database.dao.MyMsgBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.QueryViolationBeanDao;
import com.selvovel.commonmodules.database.dao.QueryViolationBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.SearchHistoryBeanDao;
import com.selvovel.commonmodules.database.dao.SearchHistoryBeanDao_Impl;
import com.selvovel.commonmodules.database.dao.URLCacheBeanDao;
import com.selvovel.commonmodules.database.dao.URLCacheBeanDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database behind UxinUsedcarDatabase; callers reach tables only through the DAO getters
 * and the inherited transaction methods.
 */
public final class UxinUsedcarDatabase_Impl extends UxinUsedcarDatabase {
  /**
   * Cached DAO instances stay null until first requested. They are volatile so that a thread
   * reading a non-null value on the unlocked fast path also sees a fully constructed object.
   */
  public volatile MyMsgBeanDao _myMsgBeanDao;

  public volatile CarObjBeanDao _carObjBeanDao;

  public volatile URLCacheBeanDao _uRLCacheBeanDao;

  public volatile MSeenBeanDao _mSeenBeanDao;

  public volatile DBConvertCashBeanDao _dBConvertCashBeanDao;

  public volatile SearchHistoryBeanDao _searchHistoryBeanDao;

  public volatile QueryViolationBeanDao _queryViolationBeanDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version. The first trailing string is the identity hash, which must
    // equal the value createAllTables writes into room_master_table; the second is a legacy hash.
    // On open, RoomOpenHelper compares the stored hash with these to detect a file whose schema
    // does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running it against a file that already holds some
        // of the tables does not fail. The column types, NOT NULL flags and primary keys here must
        // match what validateMigration expects, column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyMsgBean` (`msgid` TEXT NOT NULL, `data` TEXT, `isRead` INTEGER NOT NULL, `isShowContentView` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, PRIMARY KEY(`msgid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `URLCacheBean` (`url` TEXT NOT NULL, `result` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalCacheBean` (`desc` TEXT NOT NULL, `Json` TEXT, PRIMARY KEY(`desc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MSeenBean` (`vId` TEXT NOT NULL, `time` TEXT, PRIMARY KEY(`vId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionLocal` (`subid` TEXT NOT NULL, `subinfo` TEXT, PRIMARY KEY(`subid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DBConvertCashBean` (`id` TEXT NOT NULL, `data` TEXT, `time` TEXT, `step` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ever-growing ids that are not reused after deletes.
        // The id column is not declared NOT NULL, which is why validateMigration expects
        // notNull=false for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT, `query` TEXT, `type` TEXT, `filteUIBean` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarObjBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `carid` TEXT, `carimg` TEXT, `carserie` TEXT, `carname` TEXT, `carnotime` TEXT, `mileage` TEXT, `compare_price_state` TEXT, `diff_price` TEXT, `price` TEXT, `zg_status` TEXT, `is_yicheng_pay` TEXT, `is_support_video` TEXT, `car_status` TEXT, `source_tag` TEXT, `itemType` INTEGER NOT NULL, `title` TEXT, `recom_title` TEXT, `desc` TEXT, `date` TEXT, `status` TEXT, `message_id` TEXT, `message_type` TEXT, `is_financial` TEXT, `plantform` TEXT, `plantform_id` TEXT, `down_payment` TEXT, `order_code` TEXT, `deposit` TEXT, `deal_price` TEXT, `retainage_price` TEXT, `monthly_supply` TEXT, `order_id` TEXT)");
        // Room's bookkeeping table. The fixed id 42 together with INSERT OR REPLACE keeps a single
        // row, so recreating the tables replaces the stored hash rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"be18678e6b78aacffb0e386c3e52ffca\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the eight entity tables are dropped. room_master_table is left in place, and the
        // next createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `MyMsgBean`");
        _db.execSQL("DROP TABLE IF EXISTS `URLCacheBean`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalCacheBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MSeenBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `DBConvertCashBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryBean`");
        _db.execSQL("DROP TABLE IF EXISTS `CarObjBean`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file, so registered callbacks see the full schema.
        // A null list means no callbacks were added, and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the tracker setup and callbacks below work against this connection.
        mDatabase = _db;
        // The violation query history (QueryViolationBeanDao) is kept in this table, which is not
        // part of the version 3 schema (MIGRATION_2_3 drops it); it is made here on every open so
        // fresh and upgraded files both have it, without touching the version or identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueryViolationBean` (`result` TEXT, `count` TEXT, `score` TEXT, `fine` TEXT, `msg` TEXT, `city_code` TEXT, `city_name` TEXT, `car_no_type` TEXT, `car_no` TEXT NOT NULL, `car_province` TEXT, `engine_no` TEXT, `vin` TEXT, `province_code` TEXT, `abbr` TEXT, `engine` TEXT, `engineno` TEXT, `classa` TEXT, `classno` TEXT, `regist` TEXT, `registno` TEXT, `extra` TEXT, `list` TEXT, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`car_no`))");
        // Prepares the invalidation tracker for this connection before the registered onOpen
        // callbacks are notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMyMsgBean = new HashMap<String, TableInfo.Column>(5);
        _columnsMyMsgBean.put("msgid", new TableInfo.Column("msgid", "TEXT", true, 1));
        _columnsMyMsgBean.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsMyMsgBean.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsMyMsgBean.put("isShowContentView", new TableInfo.Column("isShowContentView", "INTEGER", true, 0));
        _columnsMyMsgBean.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyMsgBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyMsgBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyMsgBean = new TableInfo("MyMsgBean", _columnsMyMsgBean, _foreignKeysMyMsgBean, _indicesMyMsgBean);
        // equals compares name, columns, foreign keys and indices. A table that is missing reads
        // back with no columns, so it fails this check as well.
        final TableInfo _existingMyMsgBean = TableInfo.read(_db, "MyMsgBean");
        if (! _infoMyMsgBean.equals(_existingMyMsgBean)) {
          // The message prints both the expected and the found description, so a failed upgrade
          // shows exactly which columns differ.
          throw new IllegalStateException("Migration didn't properly handle MyMsgBean(com.selvovel.commonmodules.bean.db.MyMsgBean).\n"
                  + " Expected:\n" + _infoMyMsgBean + "\n"
                  + " Found:\n" + _existingMyMsgBean);
        }
        final HashMap<String, TableInfo.Column> _columnsURLCacheBean = new HashMap<String, TableInfo.Column>(3);
        _columnsURLCacheBean.put("url", new TableInfo.Column("url", "TEXT", true, 1));
        _columnsURLCacheBean.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        _columnsURLCacheBean.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysURLCacheBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesURLCacheBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoURLCacheBean = new TableInfo("URLCacheBean", _columnsURLCacheBean, _foreignKeysURLCacheBean, _indicesURLCacheBean);
        final TableInfo _existingURLCacheBean = TableInfo.read(_db, "URLCacheBean");
        if (! _infoURLCacheBean.equals(_existingURLCacheBean)) {
          throw new IllegalStateException("Migration didn't properly handle URLCacheBean(com.selvovel.modules.dependence.bean.URLCacheBean).\n"
                  + " Expected:\n" + _infoURLCacheBean + "\n"
                  + " Found:\n" + _existingURLCacheBean);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalCacheBean = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalCacheBean.put("desc", new TableInfo.Column("desc", "TEXT", true, 1));
        _columnsLocalCacheBean.put("Json", new TableInfo.Column("Json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalCacheBean = new TableInfo("LocalCacheBean", _columnsLocalCacheBean, _foreignKeysLocalCacheBean, _indicesLocalCacheBean);
        final TableInfo _existingLocalCacheBean = TableInfo.read(_db, "LocalCacheBean");
        if (! _infoLocalCacheBean.equals(_existingLocalCacheBean)) {
          throw new IllegalStateException("Migration didn't properly handle LocalCacheBean(com.selvovel.modules.dependence.bean.LocalCacheBean).\n"
                  + " Expected:\n" + _infoLocalCacheBean + "\n"
                  + " Found:\n" + _existingLocalCacheBean);
        }
        final HashMap<String, TableInfo.Column> _columnsMSeenBean = new HashMap<String, TableInfo.Column>(2);
        _columnsMSeenBean.put("vId", new TableInfo.Column("vId", "TEXT", true, 1));
        _columnsMSeenBean.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMSeenBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMSeenBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMSeenBean = new TableInfo("MSeenBean", _columnsMSeenBean, _foreignKeysMSeenBean, _indicesMSeenBean);
        final TableInfo _existingMSeenBean = TableInfo.read(_db, "MSeenBean");
        if (! _infoMSeenBean.equals(_existingMSeenBean)) {
          throw new IllegalStateException("Migration didn't properly handle MSeenBean(com.selvovel.modules.dependence.bean.MSeenBean).\n"
                  + " Expected:\n" + _infoMSeenBean + "\n"
                  + " Found:\n" + _existingMSeenBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriptionLocal = new HashMap<String, TableInfo.Column>(2);
        _columnsSubscriptionLocal.put("subid", new TableInfo.Column("subid", "TEXT", true, 1));
        _columnsSubscriptionLocal.put("subinfo", new TableInfo.Column("subinfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionLocal = new TableInfo("SubscriptionLocal", _columnsSubscriptionLocal, _foreignKeysSubscriptionLocal, _indicesSubscriptionLocal);
        final TableInfo _existingSubscriptionLocal = TableInfo.read(_db, "SubscriptionLocal");
        if (! _infoSubscriptionLocal.equals(_existingSubscriptionLocal)) {
          throw new IllegalStateException("Migration didn't properly handle SubscriptionLocal(com.selvovel.modules.dependence.bean.SubscriptionLocal).\n"
                  + " Expected:\n" + _infoSubscriptionLocal + "\n"
                  + " Found:\n" + _existingSubscriptionLocal);
        }
        final HashMap<String, TableInfo.Column> _columnsDBConvertCashBean = new HashMap<String, TableInfo.Column>(4);
        _columnsDBConvertCashBean.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDBConvertCashBean.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsDBConvertCashBean.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsDBConvertCashBean.put("step", new TableInfo.Column("step", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBConvertCashBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBConvertCashBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBConvertCashBean = new TableInfo("DBConvertCashBean", _columnsDBConvertCashBean, _foreignKeysDBConvertCashBean, _indicesDBConvertCashBean);
        final TableInfo _existingDBConvertCashBean = TableInfo.read(_db, "DBConvertCashBean");
        if (! _infoDBConvertCashBean.equals(_existingDBConvertCashBean)) {
          throw new IllegalStateException("Migration didn't properly handle DBConvertCashBean(com.selvovel.commonmodules.bean.db.DBConvertCashBean).\n"
                  + " Expected:\n" + _infoDBConvertCashBean + "\n"
                  + " Found:\n" + _existingDBConvertCashBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryBean = new HashMap<String, TableInfo.Column>(5);
        // Example: id is INTEGER PRIMARY KEY without NOT NULL, so it is checked as notNull=false
        // with key position 1. MyMsgBean.msgid, by contrast, is TEXT NOT NULL with position 1.
        _columnsSearchHistoryBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSearchHistoryBean.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsSearchHistoryBean.put("query", new TableInfo.Column("query", "TEXT", false, 0));
        _columnsSearchHistoryBean.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSearchHistoryBean.put("filteUIBean", new TableInfo.Column("filteUIBean", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryBean = new TableInfo("SearchHistoryBean", _columnsSearchHistoryBean, _foreignKeysSearchHistoryBean, _indicesSearchHistoryBean);
        final TableInfo _existingSearchHistoryBean = TableInfo.read(_db, "SearchHistoryBean");
        if (! _infoSearchHistoryBean.equals(_existingSearchHistoryBean)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistoryBean(com.selvovel.modules.dependence.bean.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistoryBean + "\n"
                  + " Found:\n" + _existingSearchHistoryBean);
        }
        // 33 columns, matching the CarObjBean CREATE statement. Apart from the key, itemType is
        // the only NOT NULL column. A column added here must also exist in upgraded files, or they
        // fail this check.
        final HashMap<String, TableInfo.Column> _columnsCarObjBean = new HashMap<String, TableInfo.Column>(33);
        _columnsCarObjBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCarObjBean.put("carid", new TableInfo.Column("carid", "TEXT", false, 0));
        _columnsCarObjBean.put("carimg", new TableInfo.Column("carimg", "TEXT", false, 0));
        _columnsCarObjBean.put("carserie", new TableInfo.Column("carserie", "TEXT", false, 0));
        _columnsCarObjBean.put("carname", new TableInfo.Column("carname", "TEXT", false, 0));
        _columnsCarObjBean.put("carnotime", new TableInfo.Column("carnotime", "TEXT", false, 0));
        _columnsCarObjBean.put("mileage", new TableInfo.Column("mileage", "TEXT", false, 0));
        _columnsCarObjBean.put("compare_price_state", new TableInfo.Column("compare_price_state", "TEXT", false, 0));
        _columnsCarObjBean.put("diff_price", new TableInfo.Column("diff_price", "TEXT", false, 0));
        _columnsCarObjBean.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsCarObjBean.put("zg_status", new TableInfo.Column("zg_status", "TEXT", false, 0));
        _columnsCarObjBean.put("is_yicheng_pay", new TableInfo.Column("is_yicheng_pay", "TEXT", false, 0));
        _columnsCarObjBean.put("is_support_video", new TableInfo.Column("is_support_video", "TEXT", false, 0));
        _columnsCarObjBean.put("car_status", new TableInfo.Column("car_status", "TEXT", false, 0));
        _columnsCarObjBean.put("source_tag", new TableInfo.Column("source_tag", "TEXT", false, 0));
        _columnsCarObjBean.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0));
        _columnsCarObjBean.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCarObjBean.put("recom_title", new TableInfo.Column("recom_title", "TEXT", false, 0));
        _columnsCarObjBean.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsCarObjBean.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsCarObjBean.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCarObjBean.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0));
        _columnsCarObjBean.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0));
        _columnsCarObjBean.put("is_financial", new TableInfo.Column("is_financial", "TEXT", false, 0));
        _columnsCarObjBean.put("plantform", new TableInfo.Column("plantform", "TEXT", false, 0));
        _columnsCarObjBean.put("plantform_id", new TableInfo.Column("plantform_id", "TEXT", false, 0));
        _columnsCarObjBean.put("down_payment", new TableInfo.Column("down_payment", "TEXT", false, 0));
        _columnsCarObjBean.put("order_code", new TableInfo.Column("order_code", "TEXT", false, 0));
        _columnsCarObjBean.put("deposit", new TableInfo.Column("deposit", "TEXT", false, 0));
        _columnsCarObjBean.put("deal_price", new TableInfo.Column("deal_price", "TEXT", false, 0));
        _columnsCarObjBean.put("retainage_price", new TableInfo.Column("retainage_price", "TEXT", false, 0));
        _columnsCarObjBean.put("monthly_supply", new TableInfo.Column("monthly_supply", "TEXT", false, 0));
        _columnsCarObjBean.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarObjBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarObjBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarObjBean = new TableInfo("CarObjBean", _columnsCarObjBean, _foreignKeysCarObjBean, _indicesCarObjBean);
        final TableInfo _existingCarObjBean = TableInfo.read(_db, "CarObjBean");
        if (! _infoCarObjBean.equals(_existingCarObjBean)) {
          throw new IllegalStateException("Migration didn't properly handle CarObjBean(com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean).\n"
                  + " Expected:\n" + _infoCarObjBean + "\n"
                  + " Found:\n" + _existingCarObjBean);
        }
      }
    }, "be18678e6b78aacffb0e386c3e52ffca", "e0c7070c8e94ceb3786e13bbe3fae0cc");
    // The file name and callback come from the Room configuration; the factory in that
    // configuration decides which open-helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened. The file is created, upgraded and opened only when a
    // readable or writable database is first requested through it, and that is when the delegate
    // hooks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers. The names must match the CREATE statements
    // exactly, because the tracker refers to tables by name.
    return new InvalidationTracker(this, "MyMsgBean","URLCacheBean","LocalCacheBean","MSeenBean","SubscriptionLocal","DBConvertCashBean","SearchHistoryBean","CarObjBean");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs creation or upgrade and
    // onOpen before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every listed table is emptied or, if an
      // exception is thrown, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyMsgBean`");
      _db.execSQL("DELETE FROM `URLCacheBean`");
      _db.execSQL("DELETE FROM `LocalCacheBean`");
      _db.execSQL("DELETE FROM `MSeenBean`");
      _db.execSQL("DELETE FROM `SubscriptionLocal`");
      _db.execSQL("DELETE FROM `DBConvertCashBean`");
      _db.execSQL("DELETE FROM `SearchHistoryBean`");
      _db.execSQL("DELETE FROM `CarObjBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block after endTransaction, even after a failure. A FULL checkpoint
      // copies write-ahead log contents into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When this method is called within an outer
      // transaction, the rows are still deleted but the freed space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MyMsgBeanDao getMyMsgBeanDao() {
    // Double-checked lazy creation. The unlocked read serves every call after the first, and the
    // second null check inside the lock stops two racing threads from each building an instance,
    // so all callers share one DAO.
    if (_myMsgBeanDao != null) {
      return _myMsgBeanDao;
    } else {
      synchronized(this) {
        if(_myMsgBeanDao == null) {
          _myMsgBeanDao = new MyMsgBeanDao_Impl(this);
        }
        return _myMsgBeanDao;
      }
    }
  }

  @Override
  public CarObjBeanDao getCarObjBeanDao() {
    // Same lazy, locked, single-instance pattern as getMyMsgBeanDao, locking on this database
    // object.
    if (_carObjBeanDao != null) {
      return _carObjBeanDao;
    } else {
      synchronized(this) {
        if(_carObjBeanDao == null) {
          _carObjBeanDao = new CarObjBeanDao_Impl(this);
        }
        return _carObjBeanDao;
      }
    }
  }

  @Override
  public URLCacheBeanDao getURLCacheBeanDao() {
    if (_uRLCacheBeanDao != null) {
      return _uRLCacheBeanDao;
    } else {
      synchronized(this) {
        if(_uRLCacheBeanDao == null) {
          _uRLCacheBeanDao = new URLCacheBeanDao_Impl(this);
        }
        return _uRLCacheBeanDao;
      }
    }
  }

  @Override
  public MSeenBeanDao getMSeenBeanDao() {
    if (_mSeenBeanDao != null) {
      return _mSeenBeanDao;
    } else {
      synchronized(this) {
        if(_mSeenBeanDao == null) {
          _mSeenBeanDao = new MSeenBeanDao_Impl(this);
        }
        return _mSeenBeanDao;
      }
    }
  }

  @Override
  public DBConvertCashBeanDao getDBConvertCashBeanDao() {
    if (_dBConvertCashBeanDao != null) {
      return _dBConvertCashBeanDao;
    } else {
      synchronized(this) {
        if(_dBConvertCashBeanDao == null) {
          _dBConvertCashBeanDao = new DBConvertCashBeanDao_Impl(this);
        }
        return _dBConvertCashBeanDao;
      }
    }
  }

  @Override
  public SearchHistoryBeanDao getSearchHistoryBeanDao() {
    if (_searchHistoryBeanDao != null) {
      return _searchHistoryBeanDao;
    } else {
      synchronized(this) {
        if(_searchHistoryBeanDao == null) {
          _searchHistoryBeanDao = new SearchHistoryBeanDao_Impl(this);
        }
        return _searchHistoryBeanDao;
      }
    }
  }

  /**
   * The getter name differs from the field and type names, but it keeps the same lock and
   * single-instance rule as the other getters. This DAO's table is the one created in onOpen
   * rather than in createAllTables.
   */
  @Override
  public QueryViolationBeanDao getQueryViolationDao() {
    if (_queryViolationBeanDao != null) {
      return _queryViolationBeanDao;
    } else {
      synchronized(this) {
        if(_queryViolationBeanDao == null) {
          _queryViolationBeanDao = new QueryViolationBeanDao_Impl(this);
        }
        return _queryViolationBeanDao;
      }
    }
  }
}
