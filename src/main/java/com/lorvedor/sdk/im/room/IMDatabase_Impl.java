/*
 * Defines the SQLite schema for three Room tables (chat messages, chat rooms and red envelopes)
 * and wires it into an open helper that creates, drops, validates and opens the database.
 * RoomOpenHelper drives the delegate's callbacks: createAllTables on a fresh file, dropAllTables
 * plus createAllTables on destructive migration, onValidateSchema after migrations, and onOpen
 * last. The invalidation tracker watches the same three tables, so observers of DAO queries see
 * writes. clearAllTables empties every table in one transaction, and the three DAO getters lazily
 * build one DAO per database instance that all share this object.
 */
package com.lorvedor.sdk.im.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvedor.sdk.im.room.dao.ChatRoomDao;
import com.lorvedor.sdk.im.room.dao.ChatRoomDao_Impl;
import com.lorvedor.sdk.im.room.dao.MessageDao;
import com.lorvedor.sdk.im.room.dao.MessageDao_Impl;
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao;
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Written once under the lock in messageDao(); volatile lets the unlocked fast-path read see a
   * fully built DAO.
   */
  private volatile MessageDao _messageDao;

  private volatile ChatRoomDao _chatRoomDao;

  private volatile RedEnvelopeDao _redEnvelopeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 3 is the schema version; the two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper checks against room_master_table to detect a schema
    // the code does not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // row_id is an auto-increment surrogate key, so duplicate message_id values are not
        // rejected by the schema itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_content_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `from_im_user` TEXT NOT NULL, `message_type` TEXT, `message_content_type` TEXT, `message_content` TEXT, `message_time` TEXT, `owner_im_id` TEXT NOT NULL, `remote_im_id` TEXT NOT NULL)");
        // The composite key (owner_im_id, remote_im_id) allows one row per owner and remote pair;
        // an insert for an existing pair conflicts rather than adding a second room.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room_table` (`last_message_id` TEXT NOT NULL, `last_mark_read_message_id` TEXT NOT NULL, `from_im_user` TEXT NOT NULL, `last_message_type` TEXT, `last_message_content_type` TEXT, `last_message_content` TEXT, `last_message_time` TEXT, `owner_im_id` TEXT NOT NULL, `remote_im_id` TEXT NOT NULL, `remote_user_avatar` TEXT NOT NULL, `remote_user_nickname` TEXT NOT NULL, `unread_count` TEXT, `last_operation_time` INTEGER NOT NULL, PRIMARY KEY(`owner_im_id`, `remote_im_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_red_envelop_table` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `price` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `is_opened` INTEGER NOT NULL, `mark_time` TEXT)");
        // room_master_table holds the single row with id 42 whose identity_hash must equal the
        // hash passed to RoomOpenHelper, or opening fails the identity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8220f2dea1ec2b81a20b476a86caea35')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is rewritten with
        // INSERT OR REPLACE when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `user_chat_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_room_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_chat_red_envelop_table`");
        // Callbacks learn of the destructive migration only after all data tables are gone.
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
        // The database must be stored before the tracker is initialised, because DAO calls made
        // from the open callbacks below go through it.
        mDatabase = _db;
        // Sets up the triggers and state that let the tracker notice changes to the three observed
        // tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrations run so they cannot interfere; none of
        // these tables declare any.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's initial capacity matches its column count, 9 here; the expected TableInfo is
        // compared with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsUserChatContentTable = new HashMap<String, TableInfo.Column>(9);
        // The fourth argument is the primary-key position: 1 for row_id as the sole key column, 0
        // for columns outside the key.
        _columnsUserChatContentTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("from_im_user", new TableInfo.Column("from_im_user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("message_content_type", new TableInfo.Column("message_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("message_content", new TableInfo.Column("message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("message_time", new TableInfo.Column("message_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("owner_im_id", new TableInfo.Column("owner_im_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatContentTable.put("remote_im_id", new TableInfo.Column("remote_im_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChatContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChatContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChatContentTable = new TableInfo("user_chat_content_table", _columnsUserChatContentTable, _foreignKeysUserChatContentTable, _indicesUserChatContentTable);
        final TableInfo _existingUserChatContentTable = TableInfo.read(_db, "user_chat_content_table");
        // The first mismatching table ends validation with false, and RoomOpenHelper treats that
        // as a failed migration; the message pairs the expected and found layouts for diagnosis.
        if (!_infoUserChatContentTable.equals(_existingUserChatContentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_chat_content_table(com.lorvedor.sdk.im.room.entities.DBMessageEntity).\n"
                  + " Expected:\n" + _infoUserChatContentTable + "\n"
                  + " Found:\n" + _existingUserChatContentTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChatRoomTable = new HashMap<String, TableInfo.Column>(13);
        _columnsChatRoomTable.put("last_message_id", new TableInfo.Column("last_message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_mark_read_message_id", new TableInfo.Column("last_mark_read_message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("from_im_user", new TableInfo.Column("from_im_user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_message_type", new TableInfo.Column("last_message_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_message_content_type", new TableInfo.Column("last_message_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_message_content", new TableInfo.Column("last_message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_message_time", new TableInfo.Column("last_message_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 must follow the order in PRIMARY KEY(owner_im_id, remote_im_id); a
        // file keyed as (remote_im_id, owner_im_id) would give swapped positions and fail this
        // check.
        _columnsChatRoomTable.put("owner_im_id", new TableInfo.Column("owner_im_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("remote_im_id", new TableInfo.Column("remote_im_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("remote_user_avatar", new TableInfo.Column("remote_user_avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("remote_user_nickname", new TableInfo.Column("remote_user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("unread_count", new TableInfo.Column("unread_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomTable.put("last_operation_time", new TableInfo.Column("last_operation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoomTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoomTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRoomTable = new TableInfo("chat_room_table", _columnsChatRoomTable, _foreignKeysChatRoomTable, _indicesChatRoomTable);
        final TableInfo _existingChatRoomTable = TableInfo.read(_db, "chat_room_table");
        if (!_infoChatRoomTable.equals(_existingChatRoomTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_room_table(com.lorvedor.sdk.im.room.entities.DBChatRoomEntity).\n"
                  + " Expected:\n" + _infoChatRoomTable + "\n"
                  + " Found:\n" + _existingChatRoomTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserChatRedEnvelopTable = new HashMap<String, TableInfo.Column>(8);
        _columnsUserChatRedEnvelopTable.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_opened is stored as an INTEGER that cannot be null, while title, type and mark_time
        // are nullable TEXT, and the comparison checks each nullability flag.
        _columnsUserChatRedEnvelopTable.put("is_opened", new TableInfo.Column("is_opened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserChatRedEnvelopTable.put("mark_time", new TableInfo.Column("mark_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChatRedEnvelopTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChatRedEnvelopTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChatRedEnvelopTable = new TableInfo("user_chat_red_envelop_table", _columnsUserChatRedEnvelopTable, _foreignKeysUserChatRedEnvelopTable, _indicesUserChatRedEnvelopTable);
        final TableInfo _existingUserChatRedEnvelopTable = TableInfo.read(_db, "user_chat_red_envelop_table");
        if (!_infoUserChatRedEnvelopTable.equals(_existingUserChatRedEnvelopTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_chat_red_envelop_table(com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity).\n"
                  + " Expected:\n" + _infoUserChatRedEnvelopTable + "\n"
                  + " Found:\n" + _existingUserChatRedEnvelopTable);
        }
        // Reached only when all three tables match, in the order messages, rooms, envelopes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8220f2dea1ec2b81a20b476a86caea35", "481617cadb5603b1778275527b94094d");
    // The file name and callback from the Room configuration are passed to the SQLite helper
    // factory, so RoomOpenHelper receives the open, create and upgrade events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the tables is an FTS table with shadow tables and no
    // views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these three named tables trigger invalidation for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_chat_content_table","chat_room_table","user_chat_red_envelop_table");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction so that either all tables are emptied or, if any
      // statement throws, none are, since setTransactionSuccessful is then never reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_chat_content_table`");
      _db.execSQL("DELETE FROM `chat_room_table`");
      _db.execSQL("DELETE FROM `user_chat_red_envelop_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes, committing or rolling back, even
      // when a delete fails.
      super.endTransaction();
      // A full WAL checkpoint moves the emptied pages into the main file before VACUUM, and the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Fast path without locking; once set, the field is never replaced, so later calls return the
    // same DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // first check and acquiring the lock.
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public ChatRoomDao roomDao() {
    // Same double-checked pattern as messageDao(), locking on this database, so the three getters
    // serialise only their first creation.
    if (_chatRoomDao != null) {
      return _chatRoomDao;
    } else {
      synchronized(this) {
        if(_chatRoomDao == null) {
          _chatRoomDao = new ChatRoomDao_Impl(this);
        }
        return _chatRoomDao;
      }
    }
  }

  @Override
  public RedEnvelopeDao redEnvelopeDao() {
    if (_redEnvelopeDao != null) {
      return _redEnvelopeDao;
    } else {
      synchronized(this) {
        if(_redEnvelopeDao == null) {
          // Each DAO receives this database, so its queries use the same open helper, transactions
          // and invalidation tracker.
          _redEnvelopeDao = new RedEnvelopeDao_Impl(this);
        }
        return _redEnvelopeDao;
      }
    }
  }
}
