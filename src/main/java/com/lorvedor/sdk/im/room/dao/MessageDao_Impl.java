/*
 * Stores, changes, removes and reads chat message rows in user_chat_content_table through a Room
 * database, mapping each row to and from a DBMessageEntity with nine columns. Writes use
 * insertion, update and deletion adapters and shared statements that the constructor builds once;
 * each write runs in its own transaction, which commits only if the statement finishes without
 * throwing. Reads take a pooled RoomSQLiteQuery, bind their arguments in placeholder order, walk
 * the cursor into new entities, and then close the cursor and hand the query back to the pool.
 * Most queries filter on owner_im_id, and most also on remote_im_id, so one owner's conversation
 * with one remote party is the usual unit of work. Every method runs synchronously on the calling
 * thread, and a null String argument is bound as SQL NULL.
 */
package com.lorvedor.sdk.im.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.sdk.im.room.entities.DBMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao over a single RoomDatabase; no field changes after construction, and all
 * per-call state lives in local variables or in pooled statements that are acquired and released
 * inside each method.
 */
public final class MessageDao_Impl implements MessageDao {
  /**
   * Database that every method uses to open transactions and run queries; the adapters and shared
   * statements below are built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binding order for a full entity;
   * insertUserChatContentEntity is its only caller.
   */
  private final EntityInsertionAdapter<DBMessageEntity> __insertionAdapterOfDBUserChatContentEntity;

  /**
   * Deletes by row_id alone, so the other fields of the entity passed in have no effect on which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DBMessageEntity> __deletionAdapterOfDBUserChatContentEntity;

  /**
   * Rewrites all nine columns of the row whose row_id equals the entity's row id.
   */
  private final EntityDeletionOrUpdateAdapter<DBMessageEntity> __updateAdapterOfDBUserChatContentEntity;

  /**
   * Compiled once and reused across calls; every acquire must be paired with a release, which the
   * calling method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatContentHistoryByRowId;

  /**
   * Deletes every row for one owner and remote pair; shared and released the same way as the
   * statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatContentHistoryByUser;

  /**
   * Holds a DELETE with no WHERE clause, so running it removes every row while the table itself
   * and its columns remain.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropUserChatContentTable;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserChatContentEntity = new EntityInsertionAdapter<DBMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a row id of 0 as NULL instead of 0, so an entity whose row id is 0
        // does not write 0 as its key; OR REPLACE means a row that clashes on a unique constraint
        // is removed and the new row takes its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `user_chat_content_table` (`row_id`,`message_id`,`from_im_user`,`message_type`,`message_content_type`,`message_content`,`message_time`,`owner_im_id`,`remote_im_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessageEntity value) {
        // Placeholder positions must follow the column list in createQuery exactly: 1 is row_id
        // and 9 is remote_im_id, so reordering either side without the other writes values into
        // the wrong columns.
        stmt.bindLong(1, value.getRowId());
        // Each nullable String field is stored as SQL NULL when absent; the same pattern repeats
        // for the remaining seven string columns.
        if (value.getMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageId());
        }
        if (value.getFromImUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromImUser());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageType());
        }
        if (value.getMessageContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageContentType());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageContent());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageTime());
        }
        if (value.getOwnerImId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOwnerImId());
        }
        if (value.getRemoteImId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemoteImId());
        }
      }
    };
    this.__deletionAdapterOfDBUserChatContentEntity = new EntityDeletionOrUpdateAdapter<DBMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches exactly one row at most, because row_id is the only key compared.
        return "DELETE FROM `user_chat_content_table` WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessageEntity value) {
        // Binding only the row id means an entity holding stale content still deletes the right
        // row, as long as its row id is current.
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfDBUserChatContentEntity = new EntityDeletionOrUpdateAdapter<DBMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw; updateUserChatContentEntity then skips
        // setTransactionSuccessful, so the finally block rolls the change back.
        return "UPDATE OR ABORT `user_chat_content_table` SET `row_id` = ?,`message_id` = ?,`from_im_user` = ?,`message_type` = ?,`message_content_type` = ?,`message_content` = ?,`message_time` = ?,`owner_im_id` = ?,`remote_im_id` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMessageEntity value) {
        // Parameters 1 to 9 fill the SET list in the same order as the insert adapter, and
        // parameter 10 picks the row to change.
        stmt.bindLong(1, value.getRowId());
        if (value.getMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageId());
        }
        if (value.getFromImUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFromImUser());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageType());
        }
        if (value.getMessageContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageContentType());
        }
        if (value.getMessageContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageContent());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageTime());
        }
        if (value.getOwnerImId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOwnerImId());
        }
        if (value.getRemoteImId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemoteImId());
        }
        // The WHERE key is the same row id written to parameter 1, so an update rewrites row_id
        // with its own value and can never move a row to a different key.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteChatContentHistoryByRowId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold, so a row id belonging to another conversation is left
        // alone; a null owner or remote id never matches, because comparing with NULL in SQL is
        // never true.
        final String _query = "DELETE FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND row_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatContentHistoryByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the whole history of one owner and remote pair while leaving other conversations
        // of the same owner untouched.
        final String _query = "DELETE FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDropUserChatContentTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shared statement with no parameters; dropUserChatContentTable binds nothing before
        // running it.
        final String _query = "DELETE FROM user_chat_content_table";
        return _query;
      }
    };
  }

  @Override
  public long insertUserChatContentEntity(final DBMessageEntity dbUserChatContentEntities) {
    // Room fails fast here if the call comes from inside a suspending transaction, where this
    // blocking style of access is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite assigns to the inserted row; under OR REPLACE the clashing
      // row is deleted first, so the returned id belongs to the new row.
      final long _result = __insertionAdapterOfDBUserChatContentEntity.insertAndReturnId(dbUserChatContentEntities);
      // Marks the transaction to commit; if the insert throws, this line is skipped and
      // endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserChatContentEntity(final DBMessageEntity... arrayOfDBUserChatContentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the delete once for each array element, all inside this one
      // transaction, so either every deletion commits or none does; an empty call deletes nothing
      // and still commits.
      __deletionAdapterOfDBUserChatContentEntity.handleMultiple(arrayOfDBUserChatContentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserChatContentEntity(final DBMessageEntity dBMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped, so an entity whose row id
      // matches no row leaves the table unchanged without any error.
      __updateAdapterOfDBUserChatContentEntity.handle(dBMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChatContentHistoryByRowId(final String ownerImId, final String remoteImId,
      final long rowId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the statement is exclusive to this call
    // until it is released below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatContentHistoryByRowId.acquire();
    int _argIndex = 1;
    if (ownerImId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteImId);
    }
    _argIndex = 3;
    // Bound as a long with no null case, because the parameter is a primitive.
    _stmt.bindLong(_argIndex, rowId);
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted: 1 when the triple matches, 0 when the row id is absent
      // or belongs to another pair.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction in the finally block, so the shared statement goes
      // back for reuse even when execution throws.
      __preparedStmtOfDeleteChatContentHistoryByRowId.release(_stmt);
    }
  }

  @Override
  public int deleteChatContentHistoryByUser(final String ownerImId, final String remoteImId) {
    __db.assertNotSuspendingTransaction();
    // Reuses the pooled statement for the pair delete; its two placeholders are filled in the
    // order owner, then remote.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatContentHistoryByUser.acquire();
    int _argIndex = 1;
    if (ownerImId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteImId);
    }
    __db.beginTransaction();
    try {
      // Counts every message removed for the pair; for example, a conversation holding 5 rows
      // returns 5, and a second call right after returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatContentHistoryByUser.release(_stmt);
    }
  }

  @Override
  public void dropUserChatContentTable() {
    __db.assertNotSuspendingTransaction();
    // No arguments need binding, so the transaction opens right after the statement is acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropUserChatContentTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropUserChatContentTable.release(_stmt);
    }
  }

  @Override
  public List<DBMessageEntity> getChatContentHistoryByUser(final String ownerImId,
      final String remoteImId, final String messageId) {
    // Filters on the owner, remote and message id together; the result is a list because nothing
    // in the query limits how many rows share one message_id.
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND message_id = ?";
    // Takes a pooled query object sized for three arguments; it must be released, which the
    // finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    _argIndex = 3;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Checked after binding and before touching the database, so the assertion guards the actual
    // read.
    __db.assertNotSuspendingTransaction();
    // The second argument, false, reads the cursor directly without copying it into memory first;
    // null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query because SELECT * fixes no order; a
      // missing column throws before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // Sizes the list from the row count up front; an empty match yields an empty list, never
      // null.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        // row_id is read as a primitive long with no null check, unlike the eight String columns
        // that follow.
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        // Each String column is checked for NULL first, so an absent value reaches the entity as
        // null instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        // Constructor arguments follow the table's column order, the same order the insert adapter
        // binds.
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool, so it must not be touched after this
      // point.
      _statement.release();
    }
  }

  @Override
  public String getLastMessageIdByUser(final String ownerImId, final String remoteImId) {
    // Selects only message_id, then sorts by it descending and keeps one row, which yields the
    // greatest id for the pair under SQLite's comparison rules for the stored values.
    final String _sql = "SELECT message_id FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_id DESC LIMIT 1";
    // Two placeholders here, owner then remote, matching the order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when the pair has no rows and when the top row's message_id is NULL, so
      // a caller cannot tell these two cases apart from the result.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Index 0 is safe because the query selects exactly one column.
          _result = _cursor.getString(0);
        }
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
  public List<DBMessageEntity> getLastMessage(final String ownerImId, final String remoteImId) {
    // Orders by message_time instead of message_id and keeps one row, so the list holds at most
    // one entity: the pair's latest message by time, or nothing.
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ?  ORDER BY message_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    __db.assertNotSuspendingTransaction();
    // Same read path as the other list queries; LIMIT 1 means the loop below runs zero or one
    // time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // The capacity comes from getCount, which is 0 or 1 here because of the LIMIT.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        // Builds the entity with the same argument order as the other mappers, so a change to the
        // entity's constructor must be made in every copy.
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        _result.add(_item);
      }
      // Callers wanting a single message read element 0 only after checking the list is not empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBMessageEntity> selectUserChatHistoryByUser(final String ownerImId,
      final String remoteImId) {
    // Returns the entire conversation newest first with no limit; message_time is written with
    // bindString, so if the values stay stored as text the sort compares characters, and for
    // example "9" would sort above "10".
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    __db.assertNotSuspendingTransaction();
    // Every matching row is loaded into memory at once, so a long conversation produces a list of
    // the same length.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // Rows are appended in cursor order, which keeps the newest-first order from the SQL in the
      // returned list.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        // Each row becomes a new entity, so changes to the returned objects do not reach the table
        // until they pass through the update adapter.
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBMessageEntity> selectUserChatHistoryByUser(final String ownerImId,
      final String remoteImId, final int limit, final String lastMessageId,
      final String lastMessageTime) {
    // Pages backwards: rows must be strictly below both the given message id and the given time,
    // then the newest limit rows are kept; for example, with limit 20 and the oldest row of the
    // previous page as the cursor, up to 20 older rows come back, and rows sharing that exact time
    // are left out.
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? AND message_id < ?  AND message_time < ? ORDER BY message_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    _argIndex = 3;
    // A null lastMessageId or lastMessageTime is bound as NULL, which makes its comparison never
    // true, so the page comes back empty.
    if (lastMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastMessageId);
    }
    _argIndex = 4;
    if (lastMessageTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastMessageTime);
    }
    _argIndex = 5;
    // limit is widened to long for binding; a limit of 0 returns no rows, and a negative value
    // makes SQLite apply no limit.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // The list holds at most limit entries and stays in newest-first order.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        // Callers can take the last element of this list as the cursor for the next page, since it
        // is the oldest row returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBMessageEntity> selectUserChatHistoryByUser(final String ownerImId,
      final String remoteImId, final int limit) {
    // First page of a conversation: the newest limit rows by message_time, with no lower bound on
    // id or time.
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY message_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (remoteImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteImId);
    }
    _argIndex = 3;
    // Bound as the third placeholder, after the owner and remote ids; the same limit rules as the
    // paging overload apply.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // A conversation with fewer rows than limit simply returns all of them.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        // The mapping matches the other overloads, so a column added to the table needs a new
        // index lookup and constructor argument in every one of them.
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBMessageEntity> getRedPackMessageId(final String ownerImId,
      final String messageId) {
    // Filters by owner and message id only, not by remote id, and keeps only rows whose
    // message_content_type equals 2, so a match can come from any of the owner's conversations.
    final String _sql = "SELECT * FROM user_chat_content_table WHERE owner_im_id = ? and message_id = ? and message_content_type = 2";
    // Two placeholders: owner first, then message id; the content type is fixed in the SQL rather
    // than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerImId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerImId);
    }
    _argIndex = 2;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // Checked after binding and before the read, in the same order as the other queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content_type");
      final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "message_content");
      final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
      final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
      final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
      // An owner with no such row gives an empty list, not null.
      final List<DBMessageEntity> _result = new ArrayList<DBMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBMessageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpFromImUser;
        if (_cursor.isNull(_cursorIndexOfFromImUser)) {
          _tmpFromImUser = null;
        } else {
          _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageContentType;
        if (_cursor.isNull(_cursorIndexOfMessageContentType)) {
          _tmpMessageContentType = null;
        } else {
          _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
        }
        final String _tmpMessageContent;
        if (_cursor.isNull(_cursorIndexOfMessageContent)) {
          _tmpMessageContent = null;
        } else {
          _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
        }
        final String _tmpMessageTime;
        if (_cursor.isNull(_cursorIndexOfMessageTime)) {
          _tmpMessageTime = null;
        } else {
          _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
        }
        final String _tmpOwnerImId;
        if (_cursor.isNull(_cursorIndexOfOwnerImId)) {
          _tmpOwnerImId = null;
        } else {
          _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
        }
        final String _tmpRemoteImId;
        if (_cursor.isNull(_cursorIndexOfRemoteImId)) {
          _tmpRemoteImId = null;
        } else {
          _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
        }
        // The entity keeps the stored content type text as read, so callers see the column value
        // rather than the number used in the filter.
        _item = new DBMessageEntity(_tmpRowId,_tmpMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime,_tmpOwnerImId,_tmpRemoteImId);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and that block still closes the cursor
      // and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
