/*
 * Stores and lists gift menu tabs in resources_gift_menu_table through the RoomDatabase given to
 * the constructor. The constructor prepares an insert-or-replace statement and a delete-all
 * statement once for reuse. The insert and the delete each run inside their own transaction. The
 * list query maps each row to a DBResourcesGiftMenuEntity and closes its cursor in a finally
 * block.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity;

import java.util.ArrayList;
import java.util.List;

public final class ResourcesGiftMenuDao_Impl implements ResourcesGiftMenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBResourcesGiftMenuEntity> __insertionAdapterOfDBResourcesGiftMenuEntity;

  /**
   * When run, this statement deletes every row; the table itself is kept.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public ResourcesGiftMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesGiftMenuEntity = new EntityInsertionAdapter<DBResourcesGiftMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // A zero id is sent as NULL through nullif, and a row that clashes on a unique or primary
        // key is replaced by this one.
        return "INSERT OR REPLACE INTO `resources_gift_menu_table` (`id`,`tab_id`,`tab_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesGiftMenuEntity value) {
        stmt.bindLong(1, value.getId());
        // tab_id is nullable, so a null Integer is bound as NULL, and only a non-null value is
        // unboxed and bound with bindLong.
        if (value.getTabId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTabId());
        }
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_gift_menu_table";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid SQLite reports for the inserted row; the transaction commits only if the
   * insert returns without throwing.
   */
  @Override
  public long insertDBResourcesGiftMenuEntity(final DBResourcesGiftMenuEntity dbResourcesGiftMenuEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBResourcesGiftMenuEntity.insertAndReturnId(dbResourcesGiftMenuEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it goes back for reuse even when the delete fails.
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

  /**
   * Returns all rows in no set order, or an empty list when the table is empty.
   */
  @Override
  public List<DBResourcesGiftMenuEntity> selectDBResourcesGiftMenuEntity() {
    final String _sql = "SELECT * FROM resources_gift_menu_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_name");
      final List<DBResourcesGiftMenuEntity> _result = new ArrayList<DBResourcesGiftMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesGiftMenuEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new DBResourcesGiftMenuEntity(_tmpId);
        final Integer _tmpTabId;
        // isNull is checked first so that a NULL tab_id becomes a null Integer and is not read
        // with getInt, keeping null distinct from 0 as on insert.
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is always closed and the query object
      // is handed back for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
