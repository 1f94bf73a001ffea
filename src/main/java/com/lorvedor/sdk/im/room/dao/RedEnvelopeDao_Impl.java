/*
 * Stores red envelope rows for chat messages and reads them back by message id. Insert and update
 * share bindEntity, which binds the eight columns in table order, so both SQL texts must list
 * their columns in that same order; update adds the row_id match as a ninth argument. Each write
 * runs in its own transaction, which rolls back when the statement throws, and the opened flag
 * travels as 1 or 0.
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

import com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for user_chat_red_envelop_table (the table IMDatabase_Impl creates).
 */
public final class RedEnvelopeDao_Impl implements RedEnvelopeDao {
  /**
   * Database that every adapter and statement here is tied to; it opens and ends each transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBRedEnvelopeEntity> __insertionAdapterOfDBRedEnvelopeEntity;

  private final EntityDeletionOrUpdateAdapter<DBRedEnvelopeEntity> __updateAdapterOfDBRedEnvelopeEntity;

  /**
   * Reused DELETE statement; each use acquires it and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropRedEnvelopTable;

  public RedEnvelopeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBRedEnvelopeEntity = new EntityInsertionAdapter<DBRedEnvelopeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a new one, while any other
        // id replaces the row it conflicts with. Example: a new entity with rowId 0 gets the next
        // free id, which insertAndReturnId returns.
        return "INSERT OR REPLACE INTO `user_chat_red_envelop_table` (`row_id`,`message_id`,`price`,`id`,`title`,`type`,`is_opened`,`mark_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRedEnvelopeEntity value) {
        bindEntity(stmt, value);
      }
    };
    this.__updateAdapterOfDBRedEnvelopeEntity = new EntityDeletionOrUpdateAdapter<DBRedEnvelopeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes the update overwrite a row that the new values clash with on a unique
        // column instead of failing.
        return "UPDATE OR REPLACE `user_chat_red_envelop_table` SET `row_id` = ?,`message_id` = ?,`price` = ?,`id` = ?,`title` = ?,`type` = ?,`is_opened` = ?,`mark_time` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBRedEnvelopeEntity value) {
        bindEntity(stmt, value);
        // Index 9 is the WHERE row_id, after the eight SET values from bindEntity; a row id not in
        // the table updates nothing.
        stmt.bindLong(9, value.getRowId());
      }
    };
    this.__preparedStmtOfDropRedEnvelopTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row but keeps the table itself.
        final String _query = "DELETE FROM user_chat_red_envelop_table";
        return _query;
      }
    };
  }

  private static void bindEntity(SupportSQLiteStatement stmt, DBRedEnvelopeEntity value) {
    stmt.bindLong(1, value.getRowId());
    // Each nullable string is bound as SQL NULL when missing.
    if (value.getMessageId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMessageId());
    }
    if (value.getPrice() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getPrice());
    }
    if (value.getId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTitle());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getType());
    }
    // isOpened is stored as 1 or 0; reads treat any nonzero value as true.
    final int _tmp = value.isOpened() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    if (value.getMarkTime() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getMarkTime());
    }
  }

  @Override
  public long insertRedEnvelopeEntity(final DBRedEnvelopeEntity dbRedEnvelopeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if insertion throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the write back.
      final long _result = __insertionAdapterOfDBRedEnvelopeEntity.insertAndReturnId(dbRedEnvelopeEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRedEnvelopeEntity(final DBRedEnvelopeEntity dbRedEnvelopeEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so the result is 0 when no row has that row_id.
      _total += __updateAdapterOfDBRedEnvelopeEntity.handle(dbRedEnvelopeEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropRedEnvelopTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally after it ends, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropRedEnvelopTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropRedEnvelopTable.release(_stmt);
    }
  }

  @Override
  public List<DBRedEnvelopeEntity> getDBRedEnvelopeEntityByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM user_chat_red_envelop_table WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and message_id = NULL matches no row, so the result is then an empty
    // list.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a table lacking any of them makes the query throw rather
      // than read the wrong column.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "is_opened");
      final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_time");
      // Sized to the row count; a query with no matches returns an empty list, never null.
      final List<DBRedEnvelopeEntity> _result = new ArrayList<DBRedEnvelopeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBRedEnvelopeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // The constructor takes six columns; is_opened and mark_time are set afterwards through
        // setters.
        _item = new DBRedEnvelopeEntity(_tmpRowId,_tmpMessageId,_tmpPrice,_tmpId,_tmpTitle,_tmpType);
        final boolean _tmpIsOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpened);
        _tmpIsOpened = _tmp != 0;
        _item.setOpened(_tmpIsOpened);
        final String _tmpMarkTime;
        if (_cursor.isNull(_cursorIndexOfMarkTime)) {
          _tmpMarkTime = null;
        } else {
          _tmpMarkTime = _cursor.getString(_cursorIndexOfMarkTime);
        }
        _item.setMarkTime(_tmpMarkTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
