/*
 * Maps DBStudioWatchHistoryEntity objects to rows of studio_watch_history_table through the
 * RoomDatabase it is given. The constructor prepares three statements once: an insert-or-replace,
 * an update keyed on id and a delete of every row. Each write method runs its statement in its own
 * transaction on that database. selectLastWatchHistory binds an owner and an anchor name, reads at
 * most one row ordered by start time, and rebuilds the entity column by column, keeping SQL NULL
 * as null for the two time fields.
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

import com.talteren.bridge.db.entities.DBStudioWatchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioWatchHistoryDao_Impl implements StudioWatchHistoryDao {
  private final RoomDatabase __db;

  // The insert relies on nullif(?, 0) to turn an id of 0 into NULL so that SQLite assigns a fresh
  // id. For example, an entity with id 0 gets the next rowid, while one with id 5 replaces row 5
  // through OR REPLACE.
  private final EntityInsertionAdapter<DBStudioWatchHistoryEntity> __insertionAdapterOfDBStudioWatchHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<DBStudioWatchHistoryEntity> __updateAdapterOfDBStudioWatchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDropUserChatContentTable;

  public StudioWatchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBStudioWatchHistoryEntity = new EntityInsertionAdapter<DBStudioWatchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `studio_watch_history_table` (`id`,`owner_name`,`watch_anchor_name`,`watch_vid`,`watch_stream_url`,`watch_start_time`,`watch_end_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStudioWatchHistoryEntity value) {
        // Parameter positions follow the column list in createQuery; each nullable field goes
        // through bindNull when it is null rather than through bindString.
        stmt.bindLong(1, value.getId());
        if (value.getOwnerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerName());
        }
        if (value.getWatchAnchorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWatchAnchorName());
        }
        if (value.getWatchVid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWatchVid());
        }
        if (value.getWatchStreamUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWatchStreamUrl());
        }
        // The times are boxed Longs, so null is stored as NULL instead of being turned into 0.
        if (value.getWatchStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWatchStartTime());
        }
        if (value.getWatchEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getWatchEndTime());
        }
      }
    };
    this.__updateAdapterOfDBStudioWatchHistoryEntity = new EntityDeletionOrUpdateAdapter<DBStudioWatchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws before setTransactionSuccessful, so the
        // surrounding transaction rolls back.
        return "UPDATE OR ABORT `studio_watch_history_table` SET `id` = ?,`owner_name` = ?,`watch_anchor_name` = ?,`watch_vid` = ?,`watch_stream_url` = ?,`watch_start_time` = ?,`watch_end_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBStudioWatchHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getOwnerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerName());
        }
        if (value.getWatchAnchorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWatchAnchorName());
        }
        if (value.getWatchVid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWatchVid());
        }
        if (value.getWatchStreamUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWatchStreamUrl());
        }
        if (value.getWatchStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWatchStartTime());
        }
        if (value.getWatchEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getWatchEndTime());
        }
        // Parameter 8 fills the WHERE clause; since the same id also fills parameter 1, the row
        // keeps its id. An id that matches no row updates nothing and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
    // Despite its name, the statement deletes every row and keeps the table. SharedSQLiteStatement
    // reuses one compiled statement, so each acquire must be paired with a release.
    this.__preparedStmtOfDropUserChatContentTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_watch_history_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBStudioWatchHistoryEntity dbUserChatContentEntities) {
    // Guards against calling this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row; when OR REPLACE overwrote a row, that is the
      // entity's own id.
      long _result = __insertionAdapterOfDBStudioWatchHistoryEntity.insertAndReturnId(dbUserChatContentEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBStudioWatchHistoryEntity... dbStudioWatchHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated inside this single transaction, so if one throws, none of the
      // updates is kept.
      __updateAdapterOfDBStudioWatchHistoryEntity.handleMultiple(dbStudioWatchHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBStudioWatchHistoryEntity dbStudioWatchHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBStudioWatchHistoryEntity.handle(dbStudioWatchHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropUserChatContentTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropUserChatContentTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropUserChatContentTable.release(_stmt);
    }
  }

  @Override
  public List<DBStudioWatchHistoryEntity> selectLastWatchHistory(final String ownerName,
      final String anchorName) {
    // DESC with LIMIT 1 keeps only the latest start: rows that started at 100 and 250 yield the
    // 250 row, and SQLite sorts NULL starts last here. A null argument binds NULL, and owner_name
    // = NULL matches nothing, so it yields an empty list.
    final String _sql = "SELECT * FROM studio_watch_history_table WHERE owner_name = ? AND watch_anchor_name = ? ORDER BY watch_start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (ownerName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerName);
    }
    if (anchorName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, anchorName);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so SELECT * column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
      final int _cursorIndexOfWatchAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_anchor_name");
      final int _cursorIndexOfWatchVid = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_vid");
      final int _cursorIndexOfWatchStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_stream_url");
      final int _cursorIndexOfWatchStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_start_time");
      final int _cursorIndexOfWatchEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_end_time");
      final List<DBStudioWatchHistoryEntity> _result = new ArrayList<DBStudioWatchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBStudioWatchHistoryEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOwnerName;
        _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
        // The id and the owner name go through the constructor, and the other fields are set one
        // by one afterwards.
        _item = new DBStudioWatchHistoryEntity(_tmpId,_tmpOwnerName);
        final String _tmpWatchAnchorName;
        _tmpWatchAnchorName = _cursor.getString(_cursorIndexOfWatchAnchorName);
        _item.setWatchAnchorName(_tmpWatchAnchorName);
        final String _tmpWatchVid;
        _tmpWatchVid = _cursor.getString(_cursorIndexOfWatchVid);
        _item.setWatchVid(_tmpWatchVid);
        final String _tmpWatchStreamUrl;
        _tmpWatchStreamUrl = _cursor.getString(_cursorIndexOfWatchStreamUrl);
        _item.setWatchStreamUrl(_tmpWatchStreamUrl);
        final Long _tmpWatchStartTime;
        // isNull is checked first because getLong cannot report NULL, and a missing time must stay
        // null rather than 0.
        if (_cursor.isNull(_cursorIndexOfWatchStartTime)) {
          _tmpWatchStartTime = null;
        } else {
          _tmpWatchStartTime = _cursor.getLong(_cursorIndexOfWatchStartTime);
        }
        _item.setWatchStartTime(_tmpWatchStartTime);
        final Long _tmpWatchEndTime;
        if (_cursor.isNull(_cursorIndexOfWatchEndTime)) {
          _tmpWatchEndTime = null;
        } else {
          _tmpWatchEndTime = _cursor.getLong(_cursorIndexOfWatchEndTime);
        }
        _item.setWatchEndTime(_tmpWatchEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // In finally, the cursor is closed and the query is released back to Room's pool even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
