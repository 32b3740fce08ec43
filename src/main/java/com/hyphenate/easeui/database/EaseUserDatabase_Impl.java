/*
 * Supplies the concrete Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the EaseUser table, then builds the SQLite helper from the
 * configuration's factory. The invalidation tracker watches EaseUser, clearAllTables empties it,
 * and getEaseUserDao hands out one lazily created EaseUserDao_Impl shared by all callers.
 */
package com.hyphenate.easeui.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EaseUserDatabase_Impl extends EaseUserDatabase {
  public volatile EaseUserDao _easeUserDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version. The first string is the value
    // createAllTables stores in room_master_table, and RoomOpenHelper compares the two when it
    // opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and is the autoincrement key. The other columns are
        // nullable TEXT, and username has no index, so username lookups scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EaseUser` (`username` TEXT, `nick` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialLetter` TEXT, `avatar` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3995bd2fe828c085ed0f056dcb03fa7b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EaseUser`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and the loop is then skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before the registered
        // callbacks run, so those callbacks see a ready database.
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
        // Expected schema: five columns, with id as the only not-null column and primary-key
        // position 1. There are no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsEaseUser = new HashMap<String, TableInfo.Column>(5);
        _columnsEaseUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsEaseUser.put("nick", new TableInfo.Column("nick", "TEXT", false, 0));
        _columnsEaseUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEaseUser.put("initialLetter", new TableInfo.Column("initialLetter", "TEXT", false, 0));
        _columnsEaseUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEaseUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEaseUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEaseUser = new TableInfo("EaseUser", _columnsEaseUser, _foreignKeysEaseUser, _indicesEaseUser);
        final TableInfo _existingEaseUser = TableInfo.read(_db, "EaseUser");
        // Any difference from the table actually on disk throws, with both the expected and the
        // found schema in the message.
        if (! _infoEaseUser.equals(_existingEaseUser)) {
          throw new IllegalStateException("Migration didn't properly handle EaseUser(com.hyphenate.easeui.domain.EaseUser).\n"
                  + " Expected:\n" + _infoEaseUser + "\n"
                  + " Found:\n" + _existingEaseUser);
        }
      }
    }, "3995bd2fe828c085ed0f056dcb03fa7b", "dc16a6fa73fb7ad6cb3d0aac60379536");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configuration's factory, so the SQLite implementation is chosen by
    // the builder rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "EaseUser");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction in finally commits it or rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EaseUser`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint pushes WAL content into the main file. VACUUM
      // runs only outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EaseUserDao getEaseUserDao() {
    // The first check skips the lock once the DAO exists, and the volatile field makes the stored
    // DAO visible to other threads. The second check, inside the lock, stops two instances from
    // being built.
    if (_easeUserDao != null) {
      return _easeUserDao;
    } else {
      synchronized(this) {
        if(_easeUserDao == null) {
          _easeUserDao = new EaseUserDao_Impl(this);
        }
        return _easeUserDao;
      }
    }
  }
}
