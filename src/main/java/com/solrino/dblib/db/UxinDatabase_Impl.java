/*
 * Supplies the concrete database behind UxinDatabase. createOpenHelper gives SQLite an open
 * callback that creates the EVENT_DETAIL and EVENT_TASK tables at schema version 1 and checks both
 * tables' shape after a migration. On each open, that callback stores the connection and starts
 * invalidation tracking before it runs the registered callbacks. The two DAO getters each create
 * one instance lazily, shared by all callers, using double-checked locking on volatile fields.
 * clearAllTables empties both tables off the main thread and then checkpoints and compacts the
 * file.
 */
package com.solrino.dblib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solrino.dblib.dao.EventDetailDao;
import com.solrino.dblib.dao.EventDetailDao_Impl;
import com.solrino.dblib.dao.EventTaskDao;
import com.solrino.dblib.dao.EventTaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class UxinDatabase_Impl extends UxinDatabase {
  /**
   * volatile, here and on _eventTaskDao, so that a thread seeing a non-null value in the unlocked
   * check also sees a fully built DAO.
   */
  public volatile EventDetailDao _eventDetailDao;

  public volatile EventTaskDao _eventTaskDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string passed after the delegate must equal
    // the one written into room_master_table below, or opening an existing file is treated as a
    // schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must stay in step with the TableInfo built in
        // validateMigration; any difference makes that validation throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EVENT_DETAIL` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detail` TEXT, `group` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EVENT_TASK` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group` INTEGER NOT NULL, `is_reupload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same literal that is passed to RoomOpenHelper further down, so the two must
        // change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b1b5f8c336ed271972806963ae998f9c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `EVENT_DETAIL`");
        _db.execSQL("DROP TABLE IF EXISTS `EVENT_TASK`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker is initialized before the user callbacks run,
        // so those callbacks see a database that already has invalidation tracking set up.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table for comparison with the one read from the file.
        // In Column, the boolean means NOT NULL and is false only for detail. The last argument is
        // the primary-key position: 1 for id and 0 otherwise.
        final HashMap<String, TableInfo.Column> _columnsEVENTDETAIL = new HashMap<String, TableInfo.Column>(3);
        _columnsEVENTDETAIL.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEVENTDETAIL.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        _columnsEVENTDETAIL.put("group", new TableInfo.Column("group", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEVENTDETAIL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEVENTDETAIL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEVENTDETAIL = new TableInfo("EVENT_DETAIL", _columnsEVENTDETAIL, _foreignKeysEVENTDETAIL, _indicesEVENTDETAIL);
        final TableInfo _existingEVENTDETAIL = TableInfo.read(_db, "EVENT_DETAIL");
        // A mismatch throws with both table descriptions, which stops the open instead of letting
        // the DAOs run against an unexpected schema.
        if (! _infoEVENTDETAIL.equals(_existingEVENTDETAIL)) {
          throw new IllegalStateException("Migration didn't properly handle EVENT_DETAIL(com.solrino.dblib.bean.EventDetail).\n"
                  + " Expected:\n" + _infoEVENTDETAIL + "\n"
                  + " Found:\n" + _existingEVENTDETAIL);
        }
        final HashMap<String, TableInfo.Column> _columnsEVENTTASK = new HashMap<String, TableInfo.Column>(3);
        _columnsEVENTTASK.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEVENTTASK.put("group", new TableInfo.Column("group", "INTEGER", true, 0));
        _columnsEVENTTASK.put("is_reupload", new TableInfo.Column("is_reupload", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEVENTTASK = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEVENTTASK = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEVENTTASK = new TableInfo("EVENT_TASK", _columnsEVENTTASK, _foreignKeysEVENTTASK, _indicesEVENTTASK);
        final TableInfo _existingEVENTTASK = TableInfo.read(_db, "EVENT_TASK");
        if (! _infoEVENTTASK.equals(_existingEVENTTASK)) {
          throw new IllegalStateException("Migration didn't properly handle EVENT_TASK(com.solrino.dblib.bean.EventTask).\n"
                  + " Expected:\n" + _infoEVENTTASK + "\n"
                  + " Found:\n" + _existingEVENTTASK);
        }
      }
    }, "b1b5f8c336ed271972806963ae998f9c", "3393807b953e4bb5f927421d3f72cfbf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Writes to these tables notify observers; a new table must be listed here to be tracked.
    return new InvalidationTracker(this, "EVENT_DETAIL","EVENT_TASK");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the two tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EVENT_DETAIL`");
      _db.execSQL("DELETE FROM `EVENT_TASK`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the deletions into the main
      // file. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was made within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDetailDao getEventDetailDao() {
    // The first check avoids locking once the DAO exists. The second check, made under the lock,
    // keeps two racing threads from building two instances.
    if (_eventDetailDao != null) {
      return _eventDetailDao;
    } else {
      synchronized(this) {
        if(_eventDetailDao == null) {
          _eventDetailDao = new EventDetailDao_Impl(this);
        }
        return _eventDetailDao;
      }
    }
  }

  @Override
  public EventTaskDao getEventTaskDao() {
    // Uses the same double-checked pattern as getEventDetailDao, giving one EventTaskDao_Impl per
    // database object.
    if (_eventTaskDao != null) {
      return _eventTaskDao;
    } else {
      synchronized(this) {
        if(_eventTaskDao == null) {
          _eventTaskDao = new EventTaskDao_Impl(this);
        }
        return _eventTaskDao;
      }
    }
  }
}
