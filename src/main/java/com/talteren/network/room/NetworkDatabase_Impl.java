/*
 * Room database for a single table, tb_user_info, at schema version 2. createOpenHelper gives Room
 * a callback that creates the table in a fresh file, drops it on a destructive migration, checks
 * the stored shape on open and then attaches the open database. createInvalidationTracker watches
 * that table so observers learn of writes. clearAllTables empties it in one transaction and then
 * compacts the file. userInfoDao lazily builds the one DAO that reads and writes the table through
 * this database.
 */
package com.talteren.network.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talteren.network.room.dao.UserInfoDao;
import com.talteren.network.room.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class NetworkDatabase_Impl extends NetworkDatabase {
  /**
   * Volatile, so the double-checked lock in userInfoDao publishes a fully built DAO to other
   * threads.
   */
  private volatile UserInfoDao _userInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets schema version 2. The two strings after the delegate are the identity hash
    // and the legacy hash, and on open the hash stored in room_master_table is checked against
    // them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates six NOT NULL text columns keyed on user_id; IF NOT EXISTS makes a repeat call
        // harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_info` (`user_id` TEXT NOT NULL, `im_id` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `user_avatar` TEXT NOT NULL, `user_gender` TEXT NOT NULL, `user_birthday` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under row id 42. REPLACE overwrites that single row, so a later
        // open compares against this value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8fbdcbfc7de2dcfafda47790530bc7fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the user table, then tells each callback about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_info`");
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
        // mDatabase is set and the invalidation tracker is started before the callbacks run, so a
        // callback that queries or observes finds a ready database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes each column as Column(name, type, notNull, primary key position, default,
        // origin). Only user_id has position 1, which makes it the sole key column.
        final HashMap<String, TableInfo.Column> _columnsTbUserInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsTbUserInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfo.put("im_id", new TableInfo.Column("im_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfo.put("user_nickname", new TableInfo.Column("user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfo.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfo.put("user_gender", new TableInfo.Column("user_gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfo.put("user_birthday", new TableInfo.Column("user_birthday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbUserInfo = new TableInfo("tb_user_info", _columnsTbUserInfo, _foreignKeysTbUserInfo, _indicesTbUserInfo);
        // Reads the live table from SQLite. equals compares columns, foreign keys and indices, so
        // an extra or retyped column fails.
        final TableInfo _existingTbUserInfo = TableInfo.read(_db, "tb_user_info");
        if (! _infoTbUserInfo.equals(_existingTbUserInfo)) {
          // With a false result, Room refuses to open the database and reports both shapes in this
          // message.
          return new RoomOpenHelper.ValidationResult(false, "tb_user_info(com.talteren.network.room.entities.DBUserEntity).\n"
                  + " Expected:\n" + _infoTbUserInfo + "\n"
                  + " Found:\n" + _existingTbUserInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8fbdcbfc7de2dcfafda47790530bc7fc", "2f33c9c01d8e045f2e934c6187e0bd94");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_user_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below all block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_user_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete a full WAL checkpoint copies the logged
      // pages into the main file. The cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one; otherwise it shrinks the file to the data that remains.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Takes the lock-free path once the DAO exists. The second check inside synchronized stops two
    // threads from each building one.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
