/*
 * Stores and reads chat room rows in the `chat_room_table` SQLite table through Room, where each
 * row pairs an owner id with a remote id and holds that conversation's latest message details and
 * unread count. The constructor builds three entity adapters and two shared statements on the one
 * RoomDatabase, and every write method reuses them inside its own transaction. Writes follow one
 * order: check for a suspending transaction, begin, run the statement, mark success, then end in a
 * finally block, so a throwing statement rolls back instead of committing. Both select methods
 * bind their ids, read a cursor column by column into entities, and then close the cursor and
 * release the query.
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

import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoomDao_Impl implements ChatRoomDao {

    /**
     * Database handle that every adapter, shared statement and query in this class runs against
     * and that owns the transactions.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row that clashes with an existing one on
     * a uniqueness constraint takes that row's place rather than failing.
     */
    private final EntityInsertionAdapter<DBChatRoomEntity> __insertionAdapterOfDBChatRoomEntity;

    /**
     * Deletes the row whose owner_im_id and remote_im_id both equal the entity's values; no other
     * field of the entity is read.
     */
    private final EntityDeletionOrUpdateAdapter<DBChatRoomEntity> __deletionAdapterOfDBChatRoomEntity;

    /**
     * Rewrites every column of the row matched by the entity's owner_im_id and remote_im_id pair.
     */
    private final EntityDeletionOrUpdateAdapter<DBChatRoomEntity> __updateAdapterOfDBChatRoomEntity;

    /**
     * Reusable compiled DELETE that matches a row by the two ids passed as plain strings, with no
     * entity needed.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDBChatListItemEntityByUser;

    /**
     * Reusable compiled DELETE with no WHERE clause, which clears every row while keeping the
     * table and its schema.
     */
    private final SharedSQLiteStatement __preparedStmtOfDropChatListItemTable;

    /**
     * Only builds the adapters and statements here; each holds just its SQL text and binding
     * rules, and opens no cursor or transaction.
     */
    public ChatRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBChatRoomEntity = new EntityInsertionAdapter<DBChatRoomEntity>(__db) {

            @Override
            public String createQuery() {
                // The column list order fixes the placeholder numbers that bind() must use, so
                // adding or moving a column means changing both together.
                return "INSERT OR REPLACE INTO `chat_room_table` (`last_message_id`,`last_mark_read_message_id`,`from_im_user`,`last_message_type`,`last_message_content_type`,`last_message_content`,`last_message_time`,`owner_im_id`,`remote_im_id`,`remote_user_avatar`,`remote_user_nickname`,`unread_count`,`last_operation_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBChatRoomEntity value) {
                // Each nullable String field is bound as SQL NULL when absent, because binding a
                // null Java String through bindString is not accepted.
                if (value.getLastMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLastMessageId());
                }
                if (value.getLastMarkReadMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastMarkReadMessageId());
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
                if (value.getRemoteUserAvatar() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRemoteUserAvatar());
                }
                if (value.getRemoteUserNickname() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemoteUserNickname());
                }
                if (value.getUnreadCount() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnreadCount());
                }
                // last_operation_time is bound with no null check because the getter returns a
                // primitive long, so this column always gets a number, 0 when never set.
                stmt.bindLong(13, value.getLastOperationTime());
            }
        };
        this.__deletionAdapterOfDBChatRoomEntity = new EntityDeletionOrUpdateAdapter<DBChatRoomEntity>(__db) {

            @Override
            public String createQuery() {
                // Placeholder 1 is the owner id and 2 the remote id, matching the two bind calls
                // below.
                return "DELETE FROM `chat_room_table` WHERE `owner_im_id` = ? AND `remote_im_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBChatRoomEntity value) {
                // A null id binds NULL, and `= NULL` is never true in SQL, so such an entity
                // deletes nothing.
                if (value.getOwnerImId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOwnerImId());
                }
                if (value.getRemoteImId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRemoteImId());
                }
            }
        };
        this.__updateAdapterOfDBChatRoomEntity = new EntityDeletionOrUpdateAdapter<DBChatRoomEntity>(__db) {

            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation throw, which skips
                // setTransactionSuccessful in the caller and rolls the change back.
                return "UPDATE OR ABORT `chat_room_table` SET `last_message_id` = ?,`last_mark_read_message_id` = ?,`from_im_user` = ?,`last_message_type` = ?,`last_message_content_type` = ?,`last_message_content` = ?,`last_message_time` = ?,`owner_im_id` = ?,`remote_im_id` = ?,`remote_user_avatar` = ?,`remote_user_nickname` = ?,`unread_count` = ?,`last_operation_time` = ? WHERE `owner_im_id` = ? AND `remote_im_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBChatRoomEntity value) {
                if (value.getLastMessageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLastMessageId());
                }
                if (value.getLastMarkReadMessageId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastMarkReadMessageId());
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
                if (value.getRemoteUserAvatar() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRemoteUserAvatar());
                }
                if (value.getRemoteUserNickname() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemoteUserNickname());
                }
                if (value.getUnreadCount() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnreadCount());
                }
                stmt.bindLong(13, value.getLastOperationTime());
                // Placeholders 14 and 15 feed the WHERE clause from the same getters as 8 and 9,
                // so an update always writes the key columns back with the values it matched on
                // and can never move a row to a new owner and remote pair.
                if (value.getOwnerImId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getOwnerImId());
                }
                if (value.getRemoteImId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRemoteImId());
                }
            }
        };
        this.__preparedStmtOfDeleteDBChatListItemEntityByUser = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // Same match rule as the deletion adapter but with bare strings; a null argument
                // binds NULL and so matches no row.
                return "DELETE FROM chat_room_table WHERE owner_im_id = ? AND remote_im_id = ?";
            }
        };
        this.__preparedStmtOfDropChatListItemTable = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // No arguments to bind, so the caller can run the acquired statement straight
                // away.
                return "DELETE FROM chat_room_table";
            }
        };
    }

    @Override
    public long insertDBChatListItemEntity(final DBChatRoomEntity dbChatRoomEntity) {
        // Room throws here if the call comes from inside a suspending transaction, where blocking
        // work on this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        // Opening the transaction before the write and ending it in finally means an exception
        // leaves the success flag unset and endTransaction rolls back.
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row; when REPLACE removed a clashing row
            // first, this is the id of the newly inserted row.
            final long _result = __insertionAdapterOfDBChatRoomEntity.insertAndReturnId(dbChatRoomEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on every path; it commits only when setTransactionSuccessful
            // ran first.
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertDBChatListItemEntity(final DBChatRoomEntity... dbChatRoomEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities go in one transaction, so a throw partway through rolls back the
            // earlier inserts too; the ids come back in argument order, and no arguments give an
            // empty list.
            List<Long> _result = __insertionAdapterOfDBChatRoomEntity.insertAndReturnIdsList(dbChatRoomEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDBChatListItemEntity(final DBChatRoomEntity dbChatRoomEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected row count from handle is dropped, so callers cannot tell whether a
            // matching row existed.
            __deletionAdapterOfDBChatRoomEntity.handle(dbChatRoomEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDBChatListItemEntity(final ArrayList<DBChatRoomEntity> listChatListItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every entity in the list is deleted inside the one transaction opened above, so
            // either all deletes commit or none do.
            __deletionAdapterOfDBChatRoomEntity.handleMultiple(listChatListItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateDBChatRoomEntity(final DBChatRoomEntity dbChatRoomEntity) {
        __db.assertNotSuspendingTransaction();
        // Starts from 0 so the method reports 0 when no row matches the owner and remote pair.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the rows the UPDATE changed, for example 1 when one row holds that
            // owner and remote pair and 0 when none does.
            _total += __updateAdapterOfDBChatRoomEntity.handle(dbChatRoomEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDBChatListItemEntity(final DBChatRoomEntity dbChatRoomEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same update as updateDBChatRoomEntity, but the row count is discarded.
            __updateAdapterOfDBChatRoomEntity.handle(dbChatRoomEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDBChatListItemEntity(final ArrayList<DBChatRoomEntity> listChatListItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is matched by its own owner and remote pair; entities with no matching
            // row change nothing and raise no error.
            __updateAdapterOfDBChatRoomEntity.handleMultiple(listChatListItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteDBChatListItemEntityByUser(final String ownerImId, final String remoteImId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the cached compiled statement, or a fresh one if it is already in use
        // elsewhere, and release below returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDBChatListItemEntityByUser.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens; binding only sets arguments and touches no
        // table, so the order is harmless.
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
        // The delete runs in a transaction like the adapter writes, so it commits only if
        // executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release follows endTransaction and sits in finally, so the statement goes back for
            // reuse even when the delete throws.
            __preparedStmtOfDeleteDBChatListItemEntityByUser.release(_stmt);
        }
    }

    @Override
    public void dropChatListItemTable() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired once per call and has no arguments to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropChatListItemTable.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is ignored, so an already empty table and a full one look
            // the same to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDropChatListItemTable.release(_stmt);
        }
    }

    @Override
    public List<DBChatRoomEntity> selectDBChatByUser(final String ownerImId, final String remoteImId) {
        // Rows with equal unread_count are ordered by last_message_time, higher values first.
        final String _sql = "SELECT * FROM chat_room_table WHERE owner_im_id = ? AND remote_im_id = ? ORDER BY unread_count DESC,last_message_time DESC";
        // Takes a pooled query object sized for two arguments; release in finally returns it to
        // the pool.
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
        // false asks Room not to copy the cursor into memory first and null means the query cannot
        // be cancelled, so the cursor reads the database directly and must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws here before any row is read.
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMarkReadMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_mark_read_message_id");
            final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
            final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content_type");
            final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
            final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
            final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
            final int _cursorIndexOfRemoteUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_user_avatar");
            final int _cursorIndexOfRemoteUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_user_nickname");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_operation_time");
            // Sized from the cursor's row count so the list does not grow while filling; no
            // matching rows give an empty list, never null.
            final List<DBChatRoomEntity> _result = new ArrayList<DBChatRoomEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                final String _tmpLastMarkReadMessageId;
                _tmpLastMarkReadMessageId = _cursor.getString(_cursorIndexOfLastMarkReadMessageId);
                final String _tmpFromImUser;
                _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
                final String _tmpMessageType;
                _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
                final String _tmpMessageContentType;
                _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
                final String _tmpMessageContent;
                _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
                final String _tmpMessageTime;
                _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                final DBChatRoomEntity _item;
                // The constructor takes the seven message fields, and the six remaining columns
                // are set through setters below; any column holding NULL gives a null String.
                _item = new DBChatRoomEntity(_tmpLastMessageId,_tmpLastMarkReadMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime);
                final String _tmpOwnerImId;
                _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
                // The owner and remote ids are read back from the row rather than reused from the
                // arguments, so they reflect what is stored.
                _item.setOwnerImId(_tmpOwnerImId);
                final String _tmpRemoteImId;
                _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
                _item.setRemoteImId(_tmpRemoteImId);
                final String _tmpRemoteUserAvatar;
                _tmpRemoteUserAvatar = _cursor.getString(_cursorIndexOfRemoteUserAvatar);
                _item.setRemoteUserAvatar(_tmpRemoteUserAvatar);
                final String _tmpRemoteUserNickname;
                _tmpRemoteUserNickname = _cursor.getString(_cursorIndexOfRemoteUserNickname);
                _item.setRemoteUserNickname(_tmpRemoteUserNickname);
                final String _tmpUnreadCount;
                _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
                _item.setUnreadCount(_tmpUnreadCount);
                final long _tmpLastOperationTime;
                // Read as a long to match how the insert and update adapters bind this column.
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _item.setLastOperationTime(_tmpLastOperationTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DBChatRoomEntity> selectDBChatListByUser(final String ownerImId) {
        // Same ordering as selectDBChatByUser, but every remote id for the owner is returned,
        // giving a whole list of that owner's conversations.
        final String _sql = "SELECT * FROM chat_room_table WHERE owner_im_id = ? ORDER BY unread_count DESC,last_message_time DESC";
        // Pooled query sized for the single owner id argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (ownerImId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerImId);
        }
        __db.assertNotSuspendingTransaction();
        // A null owner id binds NULL, which matches no row, so the result is an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_id");
            final int _cursorIndexOfLastMarkReadMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_mark_read_message_id");
            final int _cursorIndexOfFromImUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_im_user");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
            final int _cursorIndexOfMessageContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content_type");
            final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
            final int _cursorIndexOfOwnerImId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_im_id");
            final int _cursorIndexOfRemoteImId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_im_id");
            final int _cursorIndexOfRemoteUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_user_avatar");
            final int _cursorIndexOfRemoteUserNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_user_nickname");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfLastOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_operation_time");
            // Fills from the same column order and entity build steps as selectDBChatByUser, so a
            // column added to one of the two select methods must be added to the other as well.
            final List<DBChatRoomEntity> _result = new ArrayList<DBChatRoomEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpLastMessageId;
                _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                final String _tmpLastMarkReadMessageId;
                _tmpLastMarkReadMessageId = _cursor.getString(_cursorIndexOfLastMarkReadMessageId);
                final String _tmpFromImUser;
                _tmpFromImUser = _cursor.getString(_cursorIndexOfFromImUser);
                final String _tmpMessageType;
                _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
                final String _tmpMessageContentType;
                _tmpMessageContentType = _cursor.getString(_cursorIndexOfMessageContentType);
                final String _tmpMessageContent;
                _tmpMessageContent = _cursor.getString(_cursorIndexOfMessageContent);
                final String _tmpMessageTime;
                _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                final DBChatRoomEntity _item;
                // Seven fields go through the constructor and the other six columns through
                // setters, the same split as in selectDBChatByUser.
                _item = new DBChatRoomEntity(_tmpLastMessageId,_tmpLastMarkReadMessageId,_tmpFromImUser,_tmpMessageType,_tmpMessageContentType,_tmpMessageContent,_tmpMessageTime);
                final String _tmpOwnerImId;
                _tmpOwnerImId = _cursor.getString(_cursorIndexOfOwnerImId);
                _item.setOwnerImId(_tmpOwnerImId);
                final String _tmpRemoteImId;
                _tmpRemoteImId = _cursor.getString(_cursorIndexOfRemoteImId);
                _item.setRemoteImId(_tmpRemoteImId);
                final String _tmpRemoteUserAvatar;
                _tmpRemoteUserAvatar = _cursor.getString(_cursorIndexOfRemoteUserAvatar);
                _item.setRemoteUserAvatar(_tmpRemoteUserAvatar);
                final String _tmpRemoteUserNickname;
                _tmpRemoteUserNickname = _cursor.getString(_cursorIndexOfRemoteUserNickname);
                _item.setRemoteUserNickname(_tmpRemoteUserNickname);
                final String _tmpUnreadCount;
                _tmpUnreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
                _item.setUnreadCount(_tmpUnreadCount);
                final long _tmpLastOperationTime;
                _tmpLastOperationTime = _cursor.getLong(_cursorIndexOfLastOperationTime);
                _item.setLastOperationTime(_tmpLastOperationTime);
                _result.add(_item);
            }
            // The list keeps the cursor's row order, so callers receive rows already sorted by the
            // ORDER BY clause.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
