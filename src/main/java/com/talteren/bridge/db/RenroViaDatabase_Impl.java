/*
 * Builds the SQLite database for two tables, watch history and a user blacklist, on top of Room.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, checks and opens the
 * schema at version 2, then hands that callback to the configured open-helper factory.
 * createInvalidationTracker registers both tables so observers hear of writes to them.
 * clearAllTables empties both tables in one transaction, then checkpoints the WAL and vacuums the
 * file. Each DAO getter lazily builds one instance per database and shares it, using
 * double-checked locking on this.
 */
package com.talteren.bridge.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talteren.bridge.db.dao.StudioWatchHistoryDao;
import com.talteren.bridge.db.dao.StudioWatchHistoryDao_Impl;
import com.talteren.bridge.db.dao.UserBlacklistDao;
import com.talteren.bridge.db.dao.UserBlacklistDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RenroViaDatabase_Impl extends RenroViaDatabase {
  // Null until the first studioWatchHistoryDao call; volatile so that a DAO published inside the
  // synchronized block is seen fully built by threads that read it without taking the lock.
  private volatile StudioWatchHistoryDao studioWatchHistoryDaoInstance;

  private volatile UserBlacklistDao userBlacklistDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 2 given here and the two hash strings closing this call are what RoomOpenHelper
    // checks against the file on disk to decide whether to open, migrate or reject it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Apart from id, only the blacklist's time column is NOT NULL; AUTOINCREMENT stops SQLite
        // from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_watch_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_name` TEXT, `watch_anchor_name` TEXT, `watch_vid` TEXT, `watch_stream_url` TEXT, `watch_start_time` INTEGER, `watch_end_time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_blacklist_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_name` TEXT, `blacklist_user_name` TEXT, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the schema's identity hash, and Room compares it on open with the first
        // hash passed to RoomOpenHelper below; INSERT OR REPLACE lets a rebuild overwrite the old
        // row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00f1c64bf609b64506ff4ce079c5d69c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and its row is
        // overwritten when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `studio_watch_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_blacklist_table`");
        // mCallbacks is null when no callbacks were registered, and each registered one is told of
        // the destructive migration with the same handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker and the callbacks run, so they can reach the
        // database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before migration steps alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected layout is built and compared with what TableInfo.read finds; the
        // first mismatch returns a failed result whose message prints both layouts. Column
        // arguments are name, type, NOT NULL, primary-key position and default, so id is NOT NULL
        // at position 1 and every other column here has position 0.
        final HashMap<String, TableInfo.Column> _columnsStudioWatchHistoryTable = new HashMap<String, TableInfo.Column>(7);
        _columnsStudioWatchHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("watch_anchor_name", new TableInfo.Column("watch_anchor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("watch_vid", new TableInfo.Column("watch_vid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("watch_stream_url", new TableInfo.Column("watch_stream_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("watch_start_time", new TableInfo.Column("watch_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioWatchHistoryTable.put("watch_end_time", new TableInfo.Column("watch_end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioWatchHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioWatchHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioWatchHistoryTable = new TableInfo("studio_watch_history_table", _columnsStudioWatchHistoryTable, _foreignKeysStudioWatchHistoryTable, _indicesStudioWatchHistoryTable);
        final TableInfo _existingStudioWatchHistoryTable = TableInfo.read(_db, "studio_watch_history_table");
        // Both the foreign-key set and the index set are empty, so the comparison comes down to
        // the seven columns.
        if (! _infoStudioWatchHistoryTable.equals(_existingStudioWatchHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "studio_watch_history_table(com.talteren.bridge.db.entities.DBStudioWatchHistoryEntity).\n"
                  + " Expected:\n" + _infoStudioWatchHistoryTable + "\n"
                  + " Found:\n" + _existingStudioWatchHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBlacklistTable = new HashMap<String, TableInfo.Column>(4);
        _columnsUserBlacklistTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBlacklistTable.put("owner_name", new TableInfo.Column("owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBlacklistTable.put("blacklist_user_name", new TableInfo.Column("blacklist_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Must stay NOT NULL to match the CREATE statement for this table, or validation fails on
        // every open.
        _columnsUserBlacklistTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBlacklistTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBlacklistTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBlacklistTable = new TableInfo("user_blacklist_table", _columnsUserBlacklistTable, _foreignKeysUserBlacklistTable, _indicesUserBlacklistTable);
        final TableInfo _existingUserBlacklistTable = TableInfo.read(_db, "user_blacklist_table");
        if (! _infoUserBlacklistTable.equals(_existingUserBlacklistTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_blacklist_table(com.talteren.bridge.db.entities.DBUserBlacklistEntity).\n"
                  + " Expected:\n" + _infoUserBlacklistTable + "\n"
                  + " Found:\n" + _existingUserBlacklistTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "00f1c64bf609b64506ff4ce079c5d69c", "2e7bd96c45d40953425274d69472781b");
    // configuration.name is used as the file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "studio_watch_history_table","user_blacklist_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The two deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `studio_watch_history_table`");
      _db.execSQL("DELETE FROM `user_blacklist_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the checkpoint also happens after a failed delete; the cursor is
      // closed straight away because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer transaction that endTransaction only unwound one level of.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StudioWatchHistoryDao studioWatchHistoryDao() {
    // After the field is set, the fast path returns it without locking; the second check under the
    // lock ensures that two threads racing past the first check still build just one instance.
    if (studioWatchHistoryDaoInstance != null) {
      return studioWatchHistoryDaoInstance;
    } else {
      synchronized(this) {
        if(studioWatchHistoryDaoInstance == null) {
          studioWatchHistoryDaoInstance = new StudioWatchHistoryDao_Impl(this);
        }
        return studioWatchHistoryDaoInstance;
      }
    }
  }

  @Override
  public UserBlacklistDao userBlacklistDao() {
    // Uses the same pattern and the same lock on this as the history getter.
    if (userBlacklistDaoInstance != null) {
      return userBlacklistDaoInstance;
    } else {
      synchronized(this) {
        if(userBlacklistDaoInstance == null) {
          userBlacklistDaoInstance = new UserBlacklistDao_Impl(this);
        }
        return userBlacklistDaoInstance;
      }
    }
  }
}
