/*
 * Stores and reads app theme rows in resources_app_theme_table through the RoomDatabase given to
 * the constructor. The constructor prepares three reusable statements once: an insert-or-replace,
 * an update keyed on row_id, and a delete of all rows. Each write method runs its statement inside
 * a transaction that commits only when the statement returns without throwing. The three read
 * methods each run a SELECT, map every cursor row to a DBResourcesAppThemeEntity column by column,
 * and close the cursor and release the query in a finally block. Writes and reads handle the same
 * nine columns, and isPrepared is kept as 1 or 0.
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

import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity;

import java.util.ArrayList;
import java.util.List;

public final class ResourcesAppThemeDao_Impl implements ResourcesAppThemeDao {
  /**
   * Database handle shared by every adapter and query below; it owns the transactions that each
   * write opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; it prepares the INSERT OR REPLACE statement and binds one entity's
   * nine columns before each run.
   */
  private final EntityInsertionAdapter<DBResourcesAppThemeEntity> __insertionAdapterOfDBResourcesAppThemeEntity;

  /**
   * Reused for every update; it binds the nine new column values plus the row_id used in the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<DBResourcesAppThemeEntity> __updateAdapterOfDBResourcesAppThemeEntity;

  /**
   * Despite its name, this statement deletes every row and leaves the table in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public ResourcesAppThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesAppThemeEntity = new EntityInsertionAdapter<DBResourcesAppThemeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a row id of 0 as NULL instead of 0, and OR REPLACE means a row that clashes
        // on a unique or primary key is removed and this one is written in its place.
        return "INSERT OR REPLACE INTO `resources_app_theme_table` (`row_id`,`title`,`position`,`logoType`,`iconType`,`icon`,`startTime`,`endTime`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesAppThemeEntity value) {
        // Parameter indexes 1 to 9 follow the column list in the query above, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.getRowId());
        // Only title and icon get a null check and may be bound as NULL; every other value is
        // bound directly with bindLong.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getLogoType());
        stmt.bindLong(5, value.getIconType());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, which matches the != 0
        // test used when rows are read back.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfDBResourcesAppThemeEntity = new EntityDeletionOrUpdateAdapter<DBResourcesAppThemeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement and throw, so the surrounding
        // transaction is not marked successful and rolls back.
        return "UPDATE OR ABORT `resources_app_theme_table` SET `row_id` = ?,`title` = ?,`position` = ?,`logoType` = ?,`iconType` = ?,`icon` = ?,`startTime` = ?,`endTime` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesAppThemeEntity value) {
        // Parameter 1 sets row_id to the entity's own id, and parameter 10 repeats that id to pick
        // the row, so this update never moves a row to a new id.
        stmt.bindLong(1, value.getRowId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getLogoType());
        stmt.bindLong(5, value.getIconType());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // This selects the row by the same id; if no row has that id, nothing changes and no error
        // is raised.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_app_theme_table";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction so that it commits only if insertAndReturnId returns
   * normally; the long returned is the rowid SQLite reports for the inserted row.
   */
  @Override
  public long insertDBResourcesAppThemeEntity(final DBResourcesAppThemeEntity dbResourcesAppThemeEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBResourcesAppThemeEntity.insertAndReturnId(dbResourcesAppThemeEntity);
      // This call must come after the write and before endTransaction; when the write throws, it
      // is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as the insert; handle binds the entity and runs the UPDATE,
   * and the count of changed rows is not returned.
   */
  @Override
  public void updateDBResourcesAppThemeEntity(final DBResourcesAppThemeEntity dbResourcesAppThemeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBResourcesAppThemeEntity.handle(dbResourcesAppThemeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows in one transaction; on an empty table it succeeds and changes nothing.
   */
  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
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
   * Returns every row in no set order, or an empty list when the table holds none; it never
   * returns null.
   */
  @Override
  public List<DBResourcesAppThemeEntity> selectDBResourcesAppThemeEntity() {
    final String _sql = "SELECT * FROM resources_app_theme_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument uses the cursor directly instead of copying it, and the null argument
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // The list is presized to the cursor's row count, so adding rows does not resize it.
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesAppThemeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // The entity is built from row_id through its constructor, and every other column is
        // filled in afterwards through setters.
        _item = new DBResourcesAppThemeEntity(_tmpRowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpLogoType;
        _tmpLogoType = _cursor.getInt(_cursorIndexOfLogoType);
        _item.setLogoType(_tmpLogoType);
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(_tmpIconType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpIsPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrepared);
        // Any nonzero value reads back as true; because writes store only 1 or 0, this restores
        // the original flag.
        _tmpIsPrepared = _tmp != 0;
        _item.setPrepared(_tmpIsPrepared);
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

  @Override
  public List<DBResourcesAppThemeEntity> selectDBResourcesAppThemeEntityByIcon(final String icon) {
    // LIMIT 1 means the returned list holds at most one entity, even if several rows share the
    // icon.
    final String _sql = "SELECT * FROM resources_app_theme_table WHERE icon = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null icon binds NULL, and because icon = NULL is never true in SQL, such a call always
    // returns an empty list.
    if (icon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icon);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesAppThemeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesAppThemeEntity(_tmpRowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpLogoType;
        _tmpLogoType = _cursor.getInt(_cursorIndexOfLogoType);
        _item.setLogoType(_tmpLogoType);
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(_tmpIconType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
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

  /**
   * Returns the rows whose isPrepared equals the argument, so false gives the unprepared rows and
   * true gives the prepared ones; each row is mapped the same way as in the other two reads.
   */
  @Override
  public List<DBResourcesAppThemeEntity> getResourcesUnPreparedList(final boolean isPrepared) {
    final String _sql = "SELECT * FROM resources_app_theme_table  WHERE isPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is converted to 1 or 0 in the same way as on write, so the comparison matches the
    // stored values.
    _tmp = isPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesAppThemeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesAppThemeEntity(_tmpRowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpLogoType;
        _tmpLogoType = _cursor.getInt(_cursorIndexOfLogoType);
        _item.setLogoType(_tmpLogoType);
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(_tmpIconType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpIsPrepared;
        // _tmp_1 holds the column value because _tmp already holds the bound argument earlier in
        // this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrepared);
        _tmpIsPrepared = _tmp_1 != 0;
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
