/*
 * Stores and reads user blacklist rows through a RoomDatabase. Inserts, deletes and the clear-all
 * statement each run in their own transaction. The two queries bind their name arguments into
 * pooled RoomSQLiteQuery objects and map each cursor row into a DBUserBlacklistEntity. Every
 * public method first calls assertNotSuspendingTransaction, and each statement or cursor it opens
 * is released in a finally block.
 */
package com.talteren.bridge.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talteren.bridge.db.entities.DBUserBlacklistEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBlacklistDao_Impl implements UserBlacklistDao {
  // Single database handle shared by the three statement holders and both queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserBlacklistEntity> __insertionAdapterOfDBUserBlacklistEntity;

  private final EntityDeletionOrUpdateAdapter<DBUserBlacklistEntity> __deletionAdapterOfDBUserBlacklistEntity;

  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public UserBlacklistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserBlacklistEntity = new EntityInsertionAdapter<DBUserBlacklistEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into SQL NULL, so an entity with id 0 writes NULL into id
        // while id 5 is written as 5. OR REPLACE makes a constraint conflict replace the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO `user_blacklist_table` (`id`,`owner_name`,`blacklist_user_name`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserBlacklistEntity value) {
        // Bind positions 1 to 4 follow the column list in the INSERT text, so both must change
        // together.
        stmt.bindLong(1, value.getId());
        // Null names are bound with bindNull because bindString does not accept null.
        if (value.getOwnerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerName());
        }
        if (value.getBlacklistUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlacklistUserName());
        }
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfDBUserBlacklistEntity = new EntityDeletionOrUpdateAdapter<DBUserBlacklistEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to remove, so an entity's other fields play no part in
        // deletion.
        return "DELETE FROM `user_blacklist_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserBlacklistEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row but leaves the table itself in place, despite the method name
        // dropTable.
        final String _query = "DELETE FROM user_blacklist_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBUserBlacklistEntity dbUserBlacklistEntity) {
    // Guards against running while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBUserBlacklistEntity.insertAndReturnId(dbUserBlacklistEntity);
      // Commits only if insertAndReturnId returned normally; if it throws, this line is skipped
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DBUserBlacklistEntity dbUserBlacklistEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, so an id with no matching row yields 0.
      _total +=__deletionAdapterOfDBUserBlacklistEntity.handle(dbUserBlacklistEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out a reusable compiled statement; the finally block returns it even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropTable.release(_stmt);
    }
  }

  @Override
  public List<DBUserBlacklistEntity> selectUserList(final String ownerName) {
    // Newest entries first, ordered by the time column descending.
    final String _sql = "SELECT * FROM user_blacklist_table WHERE owner_name = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null owner binds NULL, and owner_name = NULL never matches in SQL, so the result is then
    // an empty list.
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the SELECT * column order does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
      final int _cursorIndexOfBlacklistUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklist_user_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<DBUserBlacklistEntity> _result = new ArrayList<DBUserBlacklistEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserBlacklistEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        // Only id and owner go through the constructor; the blacklisted name and time are set
        // afterwards through setters.
        _item = new DBUserBlacklistEntity(_tmpId,_tmpOwnerName);
        final String _tmpBlacklistUserName;
        if (_cursor.isNull(_cursorIndexOfBlacklistUserName)) {
          _tmpBlacklistUserName = null;
        } else {
          _tmpBlacklistUserName = _cursor.getString(_cursorIndexOfBlacklistUserName);
        }
        _item.setBlacklistUserName(_tmpBlacklistUserName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBUserBlacklistEntity> selectUserByName(final String ownerName,
      final String userName) {
    // Matches the exact owner and user pair; there is no ORDER BY, so row order is not defined,
    // and the list holds every matching row.
    final String _sql = "SELECT * FROM user_blacklist_table WHERE owner_name = ? AND blacklist_user_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    _argIndex = 2;
    // As with the owner, a null user name binds NULL and then matches no row.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
      final int _cursorIndexOfBlacklistUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklist_user_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<DBUserBlacklistEntity> _result = new ArrayList<DBUserBlacklistEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserBlacklistEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOwnerName;
        if (_cursor.isNull(_cursorIndexOfOwnerName)) {
          _tmpOwnerName = null;
        } else {
          _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        }
        // Row mapping is the same as in selectUserList.
        _item = new DBUserBlacklistEntity(_tmpId,_tmpOwnerName);
        final String _tmpBlacklistUserName;
        if (_cursor.isNull(_cursorIndexOfBlacklistUserName)) {
          _tmpBlacklistUserName = null;
        } else {
          _tmpBlacklistUserName = _cursor.getString(_cursorIndexOfBlacklistUserName);
        }
        _item.setBlacklistUserName(_tmpBlacklistUserName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
