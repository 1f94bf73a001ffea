/*
 * Stores and reads rows of resources_ui_table as DBResourcesUiEntity objects on one RoomDatabase.
 * The constructor builds three reusable statements: an insert-or-replace, an update matched on
 * row_id, and a delete of every row. Each write method runs one of them in its own transaction,
 * which commits only if the statement returns without throwing. The two reads run a SELECT through
 * a pooled query object and map each cursor row, column by column, into a new entity. They close
 * the cursor and release the query in a finally block, and isPrepared travels between entity and
 * table as 1 or 0.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesUiEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourcesUiDao_Impl implements ResourcesUiDao {
  // Database handle shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Binds entity fields into the INSERT OR REPLACE statement; only insertDBResourcesUiEntity uses
  // it.
  private final EntityInsertionAdapter<DBResourcesUiEntity> __insertionAdapterOfDBResourcesUiEntity;

  // Binds entity fields into the UPDATE statement; only updateDBResourcesUiEntity uses it.
  private final EntityDeletionOrUpdateAdapter<DBResourcesUiEntity> __updateAdapterOfDBResourcesUiEntity;

  // Holds the DELETE statement so repeated dropTable calls can reuse one compiled statement
  // through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public ResourcesUiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesUiEntity = new EntityInsertionAdapter<DBResourcesUiEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an entity that was never saved gets a key from
        // SQLite when row_id is an integer primary key. A non-zero id that already exists has its
        // row replaced instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `resources_ui_table` (`row_id`,`type`,`position`,`url`,`width`,`height`,`levelList`,`colorList`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUiEntity value) {
        // Placeholder indexes follow the column order in createQuery: 1 row_id, 2 type, 3
        // position, 4 url, 5 width, 6 height, 7 levelList, 8 colorList, 9 isPrepared. Changing one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPosition());
        // Nullable text fields take the bindNull branch because bindString rejects null.
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeight());
        }
        if (value.getLevelList() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevelList());
        }
        if (value.getColorList() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorList());
        }
        final int _tmp;
        // SQLite has no boolean type, so isPrepared is stored as 1 for true and 0 for false; the
        // reads turn it back with != 0.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfDBResourcesUiEntity = new EntityDeletionOrUpdateAdapter<DBResourcesUiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the surrounding transaction is never
        // marked successful. row_id is both set and matched, so the row keeps its key.
        return "UPDATE OR ABORT `resources_ui_table` SET `row_id` = ?,`type` = ?,`position` = ?,`url` = ?,`width` = ?,`height` = ?,`levelList` = ?,`colorList` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUiEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPosition());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeight());
        }
        if (value.getLevelList() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevelList());
        }
        if (value.getColorList() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorList());
        }
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The tenth value feeds WHERE row_id. An entity whose id matches no row changes nothing
        // and raises no error.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows only; the table and its schema stay, so later inserts work without
        // recreating anything.
        final String _query = "DELETE FROM resources_ui_table";
        return _query;
      }
    };
  }

  @Override
  public long insertDBResourcesUiEntity(final DBResourcesUiEntity dbResourcesUiEntity) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id of the written row comes back only as the return value; nothing in this method
      // stores it on the entity.
      long _result = __insertionAdapterOfDBResourcesUiEntity.insertAndReturnId(dbResourcesUiEntity);
      // Skipped when the insert throws, and then endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDBResourcesUiEntity(final DBResourcesUiEntity dbResourcesUiEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows changed, but the count is dropped here, so callers cannot
      // tell whether a row matched.
      __updateAdapterOfDBResourcesUiEntity.handle(dbResourcesUiEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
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
  public List<DBResourcesUiEntity> selectDBResourcesUiEntity() {
    final String _sql = "SELECT * FROM resources_ui_table";
    // Takes a pooled query object with zero bound arguments; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than filling the wrong fields.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLevelList = CursorUtil.getColumnIndexOrThrow(_cursor, "levelList");
      final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<DBResourcesUiEntity> _result = new ArrayList<DBResourcesUiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUiEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // The row id goes through the constructor and every other column through a setter, in the
        // same column order used when binding.
        _item = new DBResourcesUiEntity(_tmpRowId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpWidth;
        _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final String _tmpHeight;
        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLevelList;
        _tmpLevelList = _cursor.getString(_cursorIndexOfLevelList);
        _item.setLevelList(_tmpLevelList);
        final String _tmpColorList;
        _tmpColorList = _cursor.getString(_cursorIndexOfColorList);
        _item.setColorList(_tmpColorList);
        final boolean _tmpIsPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrepared);
        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
        _tmpIsPrepared = _tmp != 0;
        _item.setPrepared(_tmpIsPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBResourcesUiEntity> selectDBResourcesUiEntityByUrl(final String url) {
    // LIMIT 1 caps the result, so the returned list holds zero or one entity.
    final String _sql = "SELECT * FROM resources_ui_table WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and because NULL = NULL is not true in SQL, that search finds no row
    // and returns an empty list.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLevelList = CursorUtil.getColumnIndexOrThrow(_cursor, "levelList");
      final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // This row mapping repeats the one in selectDBResourcesUiEntity; a column change must be
      // made in both loops and in both bind methods.
      final List<DBResourcesUiEntity> _result = new ArrayList<DBResourcesUiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUiEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesUiEntity(_tmpRowId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpWidth;
        _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final String _tmpHeight;
        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLevelList;
        _tmpLevelList = _cursor.getString(_cursorIndexOfLevelList);
        _item.setLevelList(_tmpLevelList);
        final String _tmpColorList;
        _tmpColorList = _cursor.getString(_cursorIndexOfColorList);
        _item.setColorList(_tmpColorList);
        final boolean _tmpIsPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrepared);
        _tmpIsPrepared = _tmp != 0;
        _item.setPrepared(_tmpIsPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
