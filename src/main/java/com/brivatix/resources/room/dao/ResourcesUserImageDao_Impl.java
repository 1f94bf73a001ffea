/*
 * Persists DBResourcesUserImageEntity objects in resources_user_image_table on a RoomDatabase.
 * Writes go through statements built once in the constructor: an insert-or-replace, an update
 * matched on row_id, and a delete of all rows. Each write runs in its own transaction that commits
 * only when the statement completes. The three reads return all rows, rows filtered by the
 * isPrepared flag, or at most one row by id. Each binds its arguments to a pooled query, turns
 * every cursor row into a new entity and hands back the cursor and query in finally. isPrepared is
 * kept in the table as 1 or 0, and any non-zero value reads back as true.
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

import com.brivatix.resources.room.entities.DBResourcesUserImageEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourcesUserImageDao_Impl implements ResourcesUserImageDao {
  // Database shared by all statements and queries in this class; every transaction begins and ends
  // on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE for the ten columns; used by
  // insertDBResourcesUserImageEntity.
  private final EntityInsertionAdapter<DBResourcesUserImageEntity> __insertionAdapterOfDBResourcesUserImageEntity;

  // Builds and binds the UPDATE keyed on row_id; used by updateDBResourcesUserImageEntity.
  private final EntityDeletionOrUpdateAdapter<DBResourcesUserImageEntity> __updateAdapterOfDBResourcesUserImageEntity;

  // Reusable DELETE for dropTable, taken with acquire and given back with release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public ResourcesUserImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesUserImageEntity = new EntityInsertionAdapter<DBResourcesUserImageEntity>(__db) {
      @Override
      public String createQuery() {
        // A row id of 0 is turned into NULL by nullif, so a new entity gets a key assigned by
        // SQLite when row_id is an integer primary key. An entity whose row id already exists
        // overwrites that row.
        return "INSERT OR REPLACE INTO `resources_user_image_table` (`row_id`,`id`,`title`,`url`,`genre`,`animation`,`aniType`,`audio`,`audType`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUserImageEntity value) {
        // Indexes match the column list: 1 row_id, 2 id, 3 title, 4 url, 5 genre, 6 animation, 7
        // aniType, 8 audio, 9 audType, 10 isPrepared.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        // title, url, animation and audio may be null and are bound as SQL NULL. genre, aniType
        // and audType are bound as numbers with no null branch.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getGenre());
        if (value.getAnimation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnimation());
        }
        stmt.bindLong(7, value.getAniType());
        if (value.getAudio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudio());
        }
        stmt.bindLong(9, value.getAudType());
        final int _tmp;
        // true is written as 1 and false as 0, the same encoding the isPrepared filter query
        // binds.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__updateAdapterOfDBResourcesUserImageEntity = new EntityDeletionOrUpdateAdapter<DBResourcesUserImageEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert columns, and an eleventh placeholder locates the row by
        // row_id.
        return "UPDATE OR ABORT `resources_user_image_table` SET `row_id` = ?,`id` = ?,`title` = ?,`url` = ?,`genre` = ?,`animation` = ?,`aniType` = ?,`audio` = ?,`audType` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUserImageEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindLong(5, value.getGenre());
        if (value.getAnimation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnimation());
        }
        stmt.bindLong(7, value.getAniType());
        if (value.getAudio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudio());
        }
        stmt.bindLong(9, value.getAudType());
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The eleventh value repeats the row id for the WHERE clause. Because row_id is also set
        // to that value, the key never changes through this update.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row while keeping the table itself.
        final String _query = "DELETE FROM resources_user_image_table";
        return _query;
      }
    };
  }

  @Override
  public long insertDBResourcesUserImageEntity(final DBResourcesUserImageEntity dbResourcesUserImageEntity) {
    // Refuses this blocking call when it is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id of the inserted or replaced row is handed to the caller only as the return value.
      long _result = __insertionAdapterOfDBResourcesUserImageEntity.insertAndReturnId(dbResourcesUserImageEntity);
      // Reached only if the insert did not throw; otherwise endTransaction discards the change.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDBResourcesUserImageEntity(final DBResourcesUserImageEntity dbResourcesUserImageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so an entity whose row_id matches nothing leaves the
      // table unchanged without any signal.
      __updateAdapterOfDBResourcesUserImageEntity.handle(dbResourcesUserImageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and released after it ends, in finally, so the shared
    // statement is freed on failure too.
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
  public List<DBResourcesUserImageEntity> getResourcesUnPreparedList(final boolean isPrepared) {
    // Rows are filtered by the flag passed in: false selects rows stored with isPrepared 0, and
    // true selects rows stored with 1.
    final String _sql = "SELECT * FROM resources_user_image_table  WHERE isPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Encoded the same way as on write, so the comparison lines up with the stored 1 or 0.
    _tmp = isPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved by name once before the loop; a renamed or missing column
      // throws here.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfAudType = CursorUtil.getColumnIndexOrThrow(_cursor, "audType");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // No matching rows yields an empty list rather than null.
      final List<DBResourcesUserImageEntity> _result = new ArrayList<DBResourcesUserImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUserImageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // row_id passes through the constructor; the other nine columns are copied through setters
        // in column order.
        _item = new DBResourcesUserImageEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpGenre;
        _tmpGenre = _cursor.getInt(_cursorIndexOfGenre);
        _item.setGenre(_tmpGenre);
        final String _tmpAnimation;
        _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
        _item.setAnimation(_tmpAnimation);
        final int _tmpAniType;
        _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        _item.setAniType(_tmpAniType);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpAudType;
        _tmpAudType = _cursor.getInt(_cursorIndexOfAudType);
        _item.setAudType(_tmpAudType);
        final boolean _tmpIsPrepared;
        // Named _tmp_1 because _tmp already holds the bound flag in this method; non-zero still
        // maps to true.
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

  @Override
  public List<DBResourcesUserImageEntity> selectDBResourcesUserImageEntity() {
    // No ORDER BY, so the rows come back in whatever order SQLite chooses.
    final String _sql = "SELECT * FROM resources_user_image_table";
    // Pooled query with no arguments, released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfAudType = CursorUtil.getColumnIndexOrThrow(_cursor, "audType");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // Same row mapping as the flag query; the three read loops and two bind methods must stay in
      // step when a column changes.
      final List<DBResourcesUserImageEntity> _result = new ArrayList<DBResourcesUserImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUserImageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesUserImageEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpGenre;
        _tmpGenre = _cursor.getInt(_cursorIndexOfGenre);
        _item.setGenre(_tmpGenre);
        final String _tmpAnimation;
        _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
        _item.setAnimation(_tmpAnimation);
        final int _tmpAniType;
        _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        _item.setAniType(_tmpAniType);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpAudType;
        _tmpAudType = _cursor.getInt(_cursorIndexOfAudType);
        _item.setAudType(_tmpAudType);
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

  @Override
  public List<DBResourcesUserImageEntity> selectDBResourcesUserImageEntityById(final int id) {
    // LIMIT 1 means at most one entity comes back, even if several rows share this id.
    final String _sql = "SELECT * FROM resources_user_image_table WHERE id = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive int, so there is no null branch; it is bound as a long.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfAudType = CursorUtil.getColumnIndexOrThrow(_cursor, "audType");
      final int _cursorIndexOfIsPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // An id with no row gives an empty list, so callers test for emptiness, not null.
      final List<DBResourcesUserImageEntity> _result = new ArrayList<DBResourcesUserImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUserImageEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesUserImageEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpGenre;
        _tmpGenre = _cursor.getInt(_cursorIndexOfGenre);
        _item.setGenre(_tmpGenre);
        final String _tmpAnimation;
        _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
        _item.setAnimation(_tmpAnimation);
        final int _tmpAniType;
        _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        _item.setAniType(_tmpAniType);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpAudType;
        _tmpAudType = _cursor.getInt(_cursorIndexOfAudType);
        _item.setAudType(_tmpAudType);
        final boolean _tmpIsPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrepared);
        _tmpIsPrepared = _tmp != 0;
        _item.setPrepared(_tmpIsPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }
}
