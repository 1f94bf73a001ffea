/*
 * Reads and writes tb_user_info rows as DBUserEntity objects through the RoomDatabase it is given.
 * The insert and update adapters share bindEntity, so both bind the six columns in the same order.
 * The delete reuses one shared compiled statement, and both lookups go through query, which maps
 * each cursor row back to an entity. Every write runs in its own transaction and is committed only
 * if the statement returns without throwing.
 */
package com.talteren.network.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talteren.network.room.entities.DBUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for tb_user_info (the table NetworkDatabase_Impl creates).
 */
public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUserEntity> __insertionAdapterOfDBUserEntity;

  private final EntityDeletionOrUpdateAdapter<DBUserEntity> __updateAdapterOfDBUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfDropChatListItemTable;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUserEntity = new EntityInsertionAdapter<DBUserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a second row with an existing user_id fails with a constraint error
        // instead of replacing the stored one.
        return "INSERT OR ABORT INTO `tb_user_info` (`user_id`,`im_id`,`user_nickname`,`user_avatar`,`user_gender`,`user_birthday`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__updateAdapterOfDBUserEntity = new EntityDeletionOrUpdateAdapter<DBUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_user_info` SET `user_id` = ?,`im_id` = ?,`user_nickname` = ?,`user_avatar` = ?,`user_gender` = ?,`user_birthday` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserEntity value) {
        // Slots 1 to 6 get the new values and slot 7 gets the WHERE key. Both come from getUserId,
        // so the row is found by the user_id it already has and the key never changes.
        bindEntity(stmt, value);
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDropChatListItemTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row; the table and its schema stay.
        final String _query = "DELETE FROM tb_user_info";
        return _query;
      }
    };
  }

  private static void bindEntity(SupportSQLiteStatement stmt, DBUserEntity value) {
    // This order must match the column lists of the INSERT and the UPDATE. Index i binds to SQL
    // slot i + 1; for example, birthday at i = 5 goes to slot 6. A null binds SQL NULL, which the
    // NOT NULL columns refuse, so the statement aborts.
    String[] values = {value.getUserId(), value.getImId(), value.getNickname(), value.getAvatar(),
        value.getGender(), value.getBirthday()};
    for (int i = 0; i < values.length; i++) {
      if (values[i] == null) {
        stmt.bindNull(i + 1);
      } else {
        stmt.bindString(i + 1, values[i]);
      }
    }
  }

  @Override
  public long insertDBUserEntity(final DBUserEntity dbUserEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's rowid for the new row, not user_id. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfDBUserEntity.insertAndReturnId(dbUserEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDBUserEntity(final DBUserEntity dbUserEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A user_id with no stored row updates nothing and does not throw.
      __updateAdapterOfDBUserEntity.handle(dbUserEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropChatListItemTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropChatListItemTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, which hands the compiled statement back for the next
      // call.
      __preparedStmtOfDropChatListItemTable.release(_stmt);
    }
  }

  @Override
  public List<DBUserEntity> selectUserInfoByUserId(final String id) {
    // user_id is the primary key, so this list holds zero or one entity.
    return query("SELECT * FROM tb_user_info WHERE user_id = ?", id);
  }

  @Override
  public List<DBUserEntity> selectUserInfoByUserImId(final String id) {
    // im_id is not unique, so any number of rows can match.
    return query("SELECT * FROM tb_user_info WHERE im_id = ?", id);
  }

  private List<DBUserEntity> query(final String _sql, final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and NULL = NULL is not true in SQL, so no row matches and the list
    // comes back empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, so a table without one of these six columns fails at once
      // instead of reading the wrong index.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfImId = CursorUtil.getColumnIndexOrThrow(_cursor, "im_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "user_birthday");
      final List<DBUserEntity> _result = new ArrayList<DBUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBUserEntity _item = new DBUserEntity(_cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfImId), _cursor.getString(_cursorIndexOfNickname),
            _cursor.getString(_cursorIndexOfAvatar), _cursor.getString(_cursorIndexOfGender),
            _cursor.getString(_cursorIndexOfBirthday));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
