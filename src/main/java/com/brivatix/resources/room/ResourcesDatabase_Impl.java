/*
 * Backs ResourcesDatabase with a Room SQLite schema of five resource tables plus Room's
 * bookkeeping table, and hands out one DAO object per table group. createOpenHelper wraps a
 * RoomOpenHelper.Delegate at schema version 3: Room calls createAllTables on a new file,
 * dropAllTables for destructive migration, onValidateSchema to compare the file's real tables with
 * the expected layout, and onOpen to keep the database and start change tracking. The CREATE
 * statements, the validation maps and the invalidation tracker's table list all describe the same
 * five tables and have to be edited together. The DAO accessors share this instance's monitor to
 * build each DAO lazily at most once, and clearAllTables empties the five tables in one
 * transaction.
 */
package com.brivatix.resources.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivatix.resources.room.dao.ResourcesAppThemeDao;
import com.brivatix.resources.room.dao.ResourcesAppThemeDao_Impl;
import com.brivatix.resources.room.dao.ResourcesGiftDao;
import com.brivatix.resources.room.dao.ResourcesGiftDao_Impl;
import com.brivatix.resources.room.dao.ResourcesGiftMenuDao;
import com.brivatix.resources.room.dao.ResourcesGiftMenuDao_Impl;
import com.brivatix.resources.room.dao.ResourcesUiDao;
import com.brivatix.resources.room.dao.ResourcesUiDao_Impl;
import com.brivatix.resources.room.dao.ResourcesUserImageDao;
import com.brivatix.resources.room.dao.ResourcesUserImageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The five DAO accessors below override abstract methods of ResourcesDatabase and return the
 * matching *_Impl classes, each given this database.
 */
@SuppressWarnings("unchecked")
public final class ResourcesDatabase_Impl extends ResourcesDatabase {
  /**
   * Each cached DAO starts null and is assigned at most once, inside its accessor's synchronized
   * block; volatile lets the unlocked first check see a fully constructed object written by
   * another thread.
   */
  private volatile ResourcesGiftMenuDao _resourcesGiftMenuDao;

  private volatile ResourcesGiftDao _resourcesGiftDao;

  private volatile ResourcesUserImageDao _resourcesUserImageDao;

  private volatile ResourcesUiDao _resourcesUiDao;

  private volatile ResourcesAppThemeDao _resourcesAppThemeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. The first string after the delegate is
    // the same literal that createAllTables stores in room_master_table, so a file created here
    // passes RoomOpenHelper's identity comparison on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the AUTOINCREMENT key, so SQLite assigns it and does not reuse values of deleted
        // rows; tab_id and tab_name have no NOT NULL and may be stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_menu_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_id` INTEGER, `tab_name` TEXT)");
        // row_id is the surrogate key and id is a separate NOT NULL column with no unique
        // constraint, so several rows may share one id; the is*Prepared columns are NOT NULL
        // INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_gift_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tab_id` INTEGER, `name` TEXT, `pic` TEXT, `type` INTEGER, `aniType` INTEGER, `ani` TEXT, `audio` TEXT, `costType` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `evolveAniType` INTEGER, `evolveNum` INTEGER NOT NULL, `evolveAni` TEXT, `nobleLevel` INTEGER NOT NULL, `guardianLevel` INTEGER NOT NULL, `isUnion` INTEGER NOT NULL, `isHourRank` INTEGER NOT NULL, `isAniPrepared` INTEGER NOT NULL, `isEvolveAniPrepared` INTEGER NOT NULL, `isAudioPrepared` INTEGER NOT NULL, `subscript` TEXT, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_user_image_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `genre` INTEGER NOT NULL, `animation` TEXT, `aniType` INTEGER NOT NULL, `audio` TEXT, `audType` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL)");
        // levelList and colorList are the only NOT NULL TEXT columns in this schema, so inserting
        // a row with either set to null fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_ui_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `url` TEXT, `width` TEXT, `height` TEXT, `levelList` TEXT NOT NULL, `colorList` TEXT NOT NULL, `isPrepared` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resources_app_theme_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `position` INTEGER NOT NULL, `logoType` INTEGER NOT NULL, `iconType` INTEGER NOT NULL, `icon` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isPrepared` INTEGER NOT NULL)");
        // IF NOT EXISTS together with INSERT OR REPLACE on the next line makes this pair
        // rerunnable: a second run overwrites the row with key 42 instead of adding one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ae6fa456dba3dad2d6daab5b7ad1a5b')");
      }

      // Used when Room recreates the schema instead of migrating it; room_master_table is not
      // dropped here, and the rerun of createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `resources_gift_menu_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_gift_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_user_image_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_ui_table`");
        _db.execSQL("DROP TABLE IF EXISTS `resources_app_theme_table`");
        // Callbacks hear onDestructiveMigration only after the five DROP statements have run, so
        // they see the tables already gone; a null mCallbacks list skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist, so registered callbacks can seed data into the new schema.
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
        // Storing the opened handle on the RoomDatabase base before
        // internalInitInvalidationTracker runs gives the tracker and later queries a database to
        // use; user callbacks come last and see both set up.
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
        // Removes Room's full-text-search sync triggers so migration SQL can alter tables without
        // them firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, since this schema declares no full-text-search tables
      // whose triggers would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, in the CREATE order, the expected TableInfo is built and compared with
      // TableInfo.read from the file; the first mismatch returns at once, so later tables are not
      // checked in that call.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacities equal the column counts: 3 here, then 23, 10, 9 and 9 for the other
        // tables.
        final HashMap<String, TableInfo.Column> _columnsResourcesGiftMenuTable = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQLite type, NOT NULL flag, and position in the primary key,
        // where 0 means not part of it. Here id is NOT NULL and key position 1, matching "INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL" in createAllTables.
        _columnsResourcesGiftMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // tab_id was declared without NOT NULL, so the flag is false; adding NOT NULL to the
        // CREATE statement without changing this flag would make the comparison below fail.
        _columnsResourcesGiftMenuTable.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", false, 0, null, 1));
        _columnsResourcesGiftMenuTable.put("tab_name", new TableInfo.Column("tab_name", "TEXT", false, 0, null, 1));
        // Empty foreign-key and index sets mean the live table must also have none; adding an
        // index in SQL alone would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesGiftMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesGiftMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesGiftMenuTable = new TableInfo("resources_gift_menu_table", _columnsResourcesGiftMenuTable, _foreignKeysResourcesGiftMenuTable, _indicesResourcesGiftMenuTable);
        final TableInfo _existingResourcesGiftMenuTable = TableInfo.read(_db, "resources_gift_menu_table");
        // TableInfo equality covers table name, columns, foreign keys and indices, so a missing,
        // extra or retyped column all lead to the false result.
        if (! _infoResourcesGiftMenuTable.equals(_existingResourcesGiftMenuTable)) {
          // The message names the table, the entity class it maps, and prints both layouts so a
          // failed migration can be diagnosed from the log.
          return new RoomOpenHelper.ValidationResult(false, "resources_gift_menu_table(com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity).\n"
                  + " Expected:\n" + _infoResourcesGiftMenuTable + "\n"
                  + " Found:\n" + _existingResourcesGiftMenuTable);
        }
        final HashMap<String, TableInfo.Column> _columnsResourcesGiftTable = new HashMap<String, TableInfo.Column>(23);
        _columnsResourcesGiftTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
        // id is NOT NULL but has key position 0: row_id alone is the key here, unlike the gift
        // menu table, where id is the key.
        _columnsResourcesGiftTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", false, 0, null, 1));
        _columnsResourcesGiftTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsResourcesGiftTable.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, 1));
        _columnsResourcesGiftTable.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsResourcesGiftTable.put("aniType", new TableInfo.Column("aniType", "INTEGER", false, 0, null, 1));
        _columnsResourcesGiftTable.put("ani", new TableInfo.Column("ani", "TEXT", false, 0, null, 1));
        _columnsResourcesGiftTable.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, 1));
        // costType and cost are NOT NULL, while type and aniType above are nullable; the flags
        // must track each column's SQL declaration individually.
        _columnsResourcesGiftTable.put("costType", new TableInfo.Column("costType", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("evolveAniType", new TableInfo.Column("evolveAniType", "INTEGER", false, 0, null, 1));
        _columnsResourcesGiftTable.put("evolveNum", new TableInfo.Column("evolveNum", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("evolveAni", new TableInfo.Column("evolveAni", "TEXT", false, 0, null, 1));
        _columnsResourcesGiftTable.put("nobleLevel", new TableInfo.Column("nobleLevel", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("guardianLevel", new TableInfo.Column("guardianLevel", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("isUnion", new TableInfo.Column("isUnion", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("isHourRank", new TableInfo.Column("isHourRank", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("isAniPrepared", new TableInfo.Column("isAniPrepared", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("isEvolveAniPrepared", new TableInfo.Column("isEvolveAniPrepared", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("isAudioPrepared", new TableInfo.Column("isAudioPrepared", "INTEGER", true, 0, null, 1));
        _columnsResourcesGiftTable.put("subscript", new TableInfo.Column("subscript", "TEXT", false, 0, null, 1));
        _columnsResourcesGiftTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesGiftTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesGiftTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesGiftTable = new TableInfo("resources_gift_table", _columnsResourcesGiftTable, _foreignKeysResourcesGiftTable, _indicesResourcesGiftTable);
        final TableInfo _existingResourcesGiftTable = TableInfo.read(_db, "resources_gift_table");
        if (! _infoResourcesGiftTable.equals(_existingResourcesGiftTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_gift_table(com.brivatix.resources.room.entities.DBResourcesGiftEntity).\n"
                  + " Expected:\n" + _infoResourcesGiftTable + "\n"
                  + " Found:\n" + _existingResourcesGiftTable);
        }
        // Same check for the user image table: 10 columns, row_id as key, and aniType NOT NULL
        // here although the gift table's aniType is nullable.
        final HashMap<String, TableInfo.Column> _columnsResourcesUserImageTable = new HashMap<String, TableInfo.Column>(10);
        _columnsResourcesUserImageTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
        _columnsResourcesUserImageTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsResourcesUserImageTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsResourcesUserImageTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsResourcesUserImageTable.put("genre", new TableInfo.Column("genre", "INTEGER", true, 0, null, 1));
        _columnsResourcesUserImageTable.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, 1));
        _columnsResourcesUserImageTable.put("aniType", new TableInfo.Column("aniType", "INTEGER", true, 0, null, 1));
        _columnsResourcesUserImageTable.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, 1));
        _columnsResourcesUserImageTable.put("audType", new TableInfo.Column("audType", "INTEGER", true, 0, null, 1));
        _columnsResourcesUserImageTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesUserImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesUserImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesUserImageTable = new TableInfo("resources_user_image_table", _columnsResourcesUserImageTable, _foreignKeysResourcesUserImageTable, _indicesResourcesUserImageTable);
        final TableInfo _existingResourcesUserImageTable = TableInfo.read(_db, "resources_user_image_table");
        if (! _infoResourcesUserImageTable.equals(_existingResourcesUserImageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_user_image_table(com.brivatix.resources.room.entities.DBResourcesUserImageEntity).\n"
                  + " Expected:\n" + _infoResourcesUserImageTable + "\n"
                  + " Found:\n" + _existingResourcesUserImageTable);
        }
        // UI table check: 9 columns; levelList and colorList carry true flags to match their NOT
        // NULL declarations.
        final HashMap<String, TableInfo.Column> _columnsResourcesUiTable = new HashMap<String, TableInfo.Column>(9);
        _columnsResourcesUiTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
        _columnsResourcesUiTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsResourcesUiTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsResourcesUiTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsResourcesUiTable.put("width", new TableInfo.Column("width", "TEXT", false, 0, null, 1));
        _columnsResourcesUiTable.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, 1));
        _columnsResourcesUiTable.put("levelList", new TableInfo.Column("levelList", "TEXT", true, 0, null, 1));
        _columnsResourcesUiTable.put("colorList", new TableInfo.Column("colorList", "TEXT", true, 0, null, 1));
        _columnsResourcesUiTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesUiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesUiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesUiTable = new TableInfo("resources_ui_table", _columnsResourcesUiTable, _foreignKeysResourcesUiTable, _indicesResourcesUiTable);
        final TableInfo _existingResourcesUiTable = TableInfo.read(_db, "resources_ui_table");
        if (! _infoResourcesUiTable.equals(_existingResourcesUiTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_ui_table(com.brivatix.resources.room.entities.DBResourcesUiEntity).\n"
                  + " Expected:\n" + _infoResourcesUiTable + "\n"
                  + " Found:\n" + _existingResourcesUiTable);
        }
        // App theme table check: startTime and endTime are NOT NULL INTEGER columns, so the layout
        // expects true flags for both.
        final HashMap<String, TableInfo.Column> _columnsResourcesAppThemeTable = new HashMap<String, TableInfo.Column>(9);
        _columnsResourcesAppThemeTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, 1));
        _columnsResourcesAppThemeTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsResourcesAppThemeTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsResourcesAppThemeTable.put("logoType", new TableInfo.Column("logoType", "INTEGER", true, 0, null, 1));
        _columnsResourcesAppThemeTable.put("iconType", new TableInfo.Column("iconType", "INTEGER", true, 0, null, 1));
        _columnsResourcesAppThemeTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsResourcesAppThemeTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsResourcesAppThemeTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsResourcesAppThemeTable.put("isPrepared", new TableInfo.Column("isPrepared", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcesAppThemeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcesAppThemeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcesAppThemeTable = new TableInfo("resources_app_theme_table", _columnsResourcesAppThemeTable, _foreignKeysResourcesAppThemeTable, _indicesResourcesAppThemeTable);
        final TableInfo _existingResourcesAppThemeTable = TableInfo.read(_db, "resources_app_theme_table");
        if (! _infoResourcesAppThemeTable.equals(_existingResourcesAppThemeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "resources_app_theme_table(com.brivatix.resources.room.entities.DBResourcesAppThemeEntity).\n"
                  + " Expected:\n" + _infoResourcesAppThemeTable + "\n"
                  + " Found:\n" + _existingResourcesAppThemeTable);
        }
        // Reached only after all five tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ae6fa456dba3dad2d6daab5b7ad1a5b", "344aefb86be7967a8cc7685e11d1ffec");
    // The file name and the callback come from the DatabaseConfiguration; the callback is the
    // RoomOpenHelper built above, which drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration picks the concrete SQLite helper; this method only
    // assembles its configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these five tables notify Room observers; a table left out of this list would not
    // trigger refreshes of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resources_gift_menu_table","resources_gift_table","resources_user_image_table","resources_ui_table","resources_app_theme_table");
  }

  /**
   * Removes every row but keeps the tables; DELETE does not reset AUTOINCREMENT counters, so a
   * table whose largest row_id was 10 gives the next insert 11.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so the tables are never left partly emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `resources_gift_menu_table`");
      _db.execSQL("DELETE FROM `resources_gift_table`");
      _db.execSQL("DELETE FROM `resources_user_image_table`");
      _db.execSQL("DELETE FROM `resources_ui_table`");
      _db.execSQL("DELETE FROM `resources_app_theme_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // cleanup below.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller still holds an outer transaction,
      // this skips the file rebuild rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves the common case once the DAO exists, and the
   * locked recheck stops two threads that both saw null from building two instances.
   */
  @Override
  public ResourcesGiftMenuDao resourcesGiftMenuDao() {
    if (_resourcesGiftMenuDao != null) {
      return _resourcesGiftMenuDao;
    } else {
      // All five accessors lock the same monitor, so building one DAO briefly blocks first calls
      // to the others.
      synchronized(this) {
        if(_resourcesGiftMenuDao == null) {
          _resourcesGiftMenuDao = new ResourcesGiftMenuDao_Impl(this);
        }
        return _resourcesGiftMenuDao;
      }
    }
  }

  /**
   * Same lazy pattern for the gift DAO; after the first call every caller gets the same instance.
   */
  @Override
  public ResourcesGiftDao resourcesGiftDao() {
    if (_resourcesGiftDao != null) {
      return _resourcesGiftDao;
    } else {
      synchronized(this) {
        if(_resourcesGiftDao == null) {
          _resourcesGiftDao = new ResourcesGiftDao_Impl(this);
        }
        return _resourcesGiftDao;
      }
    }
  }

  /**
   * Lazily builds the user image DAO under the shared lock and caches it in its volatile field.
   */
  @Override
  public ResourcesUserImageDao resourcesUserImageDao() {
    if (_resourcesUserImageDao != null) {
      return _resourcesUserImageDao;
    } else {
      synchronized(this) {
        if(_resourcesUserImageDao == null) {
          _resourcesUserImageDao = new ResourcesUserImageDao_Impl(this);
        }
        return _resourcesUserImageDao;
      }
    }
  }

  /**
   * Lazily builds the UI DAO; the null recheck inside the lock keeps it to a single instance.
   */
  @Override
  public ResourcesUiDao resourcesUiDao() {
    if (_resourcesUiDao != null) {
      return _resourcesUiDao;
    } else {
      synchronized(this) {
        if(_resourcesUiDao == null) {
          _resourcesUiDao = new ResourcesUiDao_Impl(this);
        }
        return _resourcesUiDao;
      }
    }
  }

  /**
   * Lazily builds the app theme DAO the same way; the instance lives as long as this database
   * object.
   */
  @Override
  public ResourcesAppThemeDao resourcesAppThemeDao() {
    if (_resourcesAppThemeDao != null) {
      return _resourcesAppThemeDao;
    } else {
      synchronized(this) {
        if(_resourcesAppThemeDao == null) {
          _resourcesAppThemeDao = new ResourcesAppThemeDao_Impl(this);
        }
        return _resourcesAppThemeDao;
      }
    }
  }
}
