/*
 * Stores gift resource records in the SQLite table resources_gift_table through Room and reads
 * them back as DBResourcesGiftEntity objects. The constructor sets up three reusable statement
 * holders over one shared RoomDatabase: an insert-or-replace adapter, an update-by-row-id adapter
 * and a delete-all statement. Each write method wraps its statement in its own transaction and
 * commits only if the statement returns without throwing. Each read method takes a pooled query,
 * binds at most one argument, looks up all 23 column indexes by name, and copies every cursor row
 * into a new entity field by field. Read methods close their cursor and release their query in
 * finally blocks, and dropTable releases its shared statement the same way, so a failure partway
 * through leaves nothing checked out.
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

import com.brivatix.resources.room.entities.DBResourcesGiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResourcesGiftDao against a single RoomDatabase. Every field is final and is set once
 * in the constructor. No state is kept between calls apart from the statement holders, so one
 * instance can serve every call for the life of the database.
 */
public final class ResourcesGiftDao_Impl implements ResourcesGiftDao {
  /**
   * Database that runs every statement and query in this class. The write methods also use it to
   * open, mark and end their transactions, so every write happens on this database's connection.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE SQL and binds all 23 entity fields into it on each insert. Only
   * insertDBResourcesGiftEntity uses it.
   */
  private final EntityInsertionAdapter<DBResourcesGiftEntity> __insertionAdapterOfDBResourcesGiftEntity;

  /**
   * Binds the same 23 columns as the insert adapter, plus the entity's row id at a 24th position
   * for the WHERE clause. Only updateDBResourcesGiftEntity uses it.
   */
  private final EntityDeletionOrUpdateAdapter<DBResourcesGiftEntity> __updateAdapterOfDBResourcesGiftEntity;

  /**
   * Reusable DELETE statement that takes no arguments. dropTable acquires it, runs it and releases
   * it, and that acquire and release must stay paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  /**
   * Only builds the three holders and hands each its SQL through createQuery. No statement runs
   * against the database here.
   */
  public ResourcesGiftDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesGiftEntity = new EntityInsertionAdapter<DBResourcesGiftEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order in this string fixes the bind positions used below: row_id is position
        // 1 and description is position 23. OR REPLACE means that when a row clashes on a unique
        // or primary key, that row is removed and the new values take its place. nullif(?, 0)
        // binds NULL instead of a row id of 0, which leaves SQLite to choose the key. For example,
        // an entity with row id 0 is stored as a new row, while an entity with row id 42
        // overwrites whatever row 42 held.
        return "INSERT OR REPLACE INTO `resources_gift_table` (`row_id`,`id`,`tab_id`,`name`,`pic`,`type`,`aniType`,`ani`,`audio`,`costType`,`cost`,`evolveAniType`,`evolveNum`,`evolveAni`,`nobleLevel`,`guardianLevel`,`isUnion`,`isHourRank`,`isAniPrepared`,`isEvolveAniPrepared`,`isAudioPrepared`,`subscript`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each position must match the column list in createQuery. Adding, removing or moving a
      // column means shifting every index after it, here and in the update adapter, or values will
      // land in the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final DBResourcesGiftEntity value) {
        // Row id and gift id are bound with no null branch, so both columns always get a number. A
        // row id of 0 is turned into NULL by the SQL, not here.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        // Boxed nullable fields take the bindNull branch when null. Passing a null Integer
        // straight to bindLong would throw NullPointerException while unboxing, and the branch
        // stores SQL NULL instead.
        if (value.getTabId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTabId());
        }
        // Strings follow the same rule: a null name is stored as SQL NULL rather than handed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic());
        }
        // type and aniType are nullable Integers, so a gift without them still inserts, with NULL
        // in those columns.
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getAniType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAniType());
        }
        if (value.getAni() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAni());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAudio());
        }
        // costType, cost, evolveNum, nobleLevel and guardianLevel have no null branch, so these
        // five columns always receive the number the entity returns.
        stmt.bindLong(10, value.getCostType());
        stmt.bindLong(11, value.getCost());
        if (value.getEvolveAniType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEvolveAniType());
        }
        stmt.bindLong(13, value.getEvolveNum());
        if (value.getEvolveAni() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvolveAni());
        }
        stmt.bindLong(15, value.getNobleLevel());
        stmt.bindLong(16, value.getGuardianLevel());
        // SQLite has no boolean column type, so each flag is stored as 1 for true and 0 for false.
        // The read methods turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isUnion() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHourRank() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        // Positions 19 to 21 hold the three prepared flags. The read methods filter on exactly
        // these columns, so what is bound here decides which lists a row appears in later.
        _tmp_2 = value.isAniPrepared() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEvolveAniPrepared() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAudioPrepared() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        // subscript and description are the last two positions and both may be null.
        if (value.getSubscript() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubscript());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescription());
        }
      }
    };
    this.__updateAdapterOfDBResourcesGiftEntity = new EntityDeletionOrUpdateAdapter<DBResourcesGiftEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this one statement and undoes its changes when a constraint fails;
        // unlike the insert, it does not replace a clashing row. The SET list rewrites every
        // column, including row_id itself, and the WHERE chooses the row by its row id.
        return "UPDATE OR ABORT `resources_gift_table` SET `row_id` = ?,`id` = ?,`tab_id` = ?,`name` = ?,`pic` = ?,`type` = ?,`aniType` = ?,`ani` = ?,`audio` = ?,`costType` = ?,`cost` = ?,`evolveAniType` = ?,`evolveNum` = ?,`evolveAni` = ?,`nobleLevel` = ?,`guardianLevel` = ?,`isUnion` = ?,`isHourRank` = ?,`isAniPrepared` = ?,`isEvolveAniPrepared` = ?,`isAudioPrepared` = ?,`subscript` = ?,`description` = ? WHERE `row_id` = ?";
      }

      // Positions 1 to 23 repeat the insert adapter's binds exactly, so the two lists have to
      // change together when a column is added or renamed.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final DBResourcesGiftEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        // Same null handling as in the insert: a missing tab id overwrites the stored tab_id with
        // NULL rather than leaving the old value in place.
        if (value.getTabId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTabId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getAniType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAniType());
        }
        if (value.getAni() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAni());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAudio());
        }
        // Unconditional binds again for the five plain numeric columns, so an update always
        // replaces their stored values.
        stmt.bindLong(10, value.getCostType());
        stmt.bindLong(11, value.getCost());
        if (value.getEvolveAniType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEvolveAniType());
        }
        stmt.bindLong(13, value.getEvolveNum());
        if (value.getEvolveAni() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvolveAni());
        }
        stmt.bindLong(15, value.getNobleLevel());
        stmt.bindLong(16, value.getGuardianLevel());
        // With isUnion true, position 17 receives 1; with false it receives 0. The other four
        // flags work the same way at positions 18 to 21.
        final int _tmp;
        _tmp = value.isUnion() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHourRank() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAniPrepared() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEvolveAniPrepared() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isAudioPrepared() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getSubscript() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubscript());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescription());
        }
        // Position 24 feeds WHERE row_id = ?. Because position 1 sets row_id to the same value,
        // the key stays unchanged. An entity whose row id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(24, value.getRowId());
      }
    };
    // Holds the DELETE SQL and lends out a compiled statement for it. Every acquire must be
    // followed by a release, which dropTable does in its finally block.
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table, while the table and its schema stay in place. With no
        // WHERE clause and no arguments, the same statement can be reused on every call.
        final String _query = "DELETE FROM resources_gift_table";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity in its own transaction. Returns the row id that
   * insertAndReturnId reports for the written row; for an entity built with row id 0, that is the
   * key SQLite chose.
   */
  @Override
  public long insertDBResourcesGiftEntity(final DBResourcesGiftEntity dbResourcesGiftMenuEntity) {
    // Throws IllegalStateException if the calling context belongs to a suspending Room transaction
    // that this thread is not running, instead of starting a second transaction alongside it.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. If the caller already holds a transaction
    // on this thread, this one nests inside it and its changes are committed only when the outer
    // one commits.
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back, so no half-written row remains.
      long _result = __insertionAdapterOfDBResourcesGiftEntity.insertAndReturnId(dbResourcesGiftMenuEntity);
      // Success has to be marked before the transaction ends. Without this call, endTransaction
      // would roll the insert back even though it ran.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success and the failure path. Commit or rollback depends only on whether
      // the success mark was set.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose row_id equals the entity's row id, inside its own
   * transaction. Nothing is returned, so the caller cannot tell whether any row matched.
   */
  @Override
  public void updateDBResourcesGiftEntity(final DBResourcesGiftEntity dbResourcesGiftMenuEntity) {
    // Same guard as the insert, checked before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the UPDATE and returns the number of affected rows; that
      // count is dropped here.
      __updateAdapterOfDBResourcesGiftEntity.handle(dbResourcesGiftMenuEntity);
      __db.setTransactionSuccessful();
    } finally {
      // A constraint failure throws out of handle before the success mark, so this rolls the
      // update back.
      __db.endTransaction();
    }
  }

  /**
   * Empties resources_gift_table inside a single transaction. Calling it on an already empty table
   * succeeds and changes nothing.
   */
  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends, so it stays checked out for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were deleted; that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally block, so even a delete that throws
      // returns the statement to its holder for the next call.
      __preparedStmtOfDropTable.release(_stmt);
    }
  }

  /**
   * Reads the whole table and returns one entity per row. There is no ORDER BY, so row order is
   * whatever SQLite yields. An empty table gives an empty list, never null.
   */
  @Override
  public List<DBResourcesGiftEntity> selectDBResourcesGiftEntity() {
    final String _sql = "SELECT * FROM resources_gift_table";
    // Takes a pooled query with zero argument slots. It goes back to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads use the same guard as writes, but no transaction is opened around them here.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal. The cursor therefore reads from the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, rather than once per row.
      // getColumnIndexOrThrow throws when a column is missing, so a table lacking any of these 23
      // columns fails before any entity is built.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list is sized from getCount so it does not have to grow while rows are added. With
      // zero rows it starts and stays empty.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext handles exactly one row and
      // returns false after the last one.
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        // The row id is read as a long and passed to the constructor; every other field is set
        // afterwards through a setter.
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        // tab_id, type, aniType and evolveAniType are read as nullable Integers. isNull is checked
        // first because getInt on a NULL column returns a number, not null, so the entity could
        // not tell a missing value from a real one.
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        // String columns need no check, because getString on a SQLite cursor returns null for a
        // NULL column and the setter receives that null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        // costType, cost, evolveNum, nobleLevel and guardianLevel are read with plain getInt and
        // no NULL test, matching the unconditional binds in the adapters.
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp;
        // Flags come back true for any nonzero value. A stored 1 gives true, 0 gives false, and a
        // stray 2 would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_1 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_2 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_3 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_4 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        // Each entity is added in cursor order, so the list follows the row order of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query is not handed to
      // another caller while its rows are still being read. Both steps run even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isAniPrepared flag equals the argument, lowest cost first. Passing
   * false gives the rows not marked prepared; passing true gives the rest. Rows with equal cost
   * come back in no fixed order among themselves.
   */
  @Override
  public List<DBResourcesGiftEntity> getResourcesUnPreparedGiftList(final boolean isAniPrepared) {
    // ORDER BY cost ASC sorts numerically: stored costs 30, 5 and 12 come back as 5, 12, 30.
    final String _sql = "SELECT * FROM resources_gift_table  WHERE isAniPrepared = ? ORDER BY cost ASC";
    // One argument slot, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0, the same encoding the adapters store. So true matches rows
    // written with a true flag, and false matches rows written with false.
    _tmp = isAniPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the query runs. Running the query first would leave the slot
    // unbound and it would compare as NULL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping from here on follow selectDBResourcesGiftEntity step for
      // step. Only the local names of the flag temporaries differ.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // A flag value with no matching rows gives an empty list.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        // _tmp already holds the bound argument in this method, so the five flag reads use _tmp_1
        // to _tmp_5.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp_1 != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_2 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        // Every returned item carries this flag equal to the argument, since the WHERE clause
        // filtered on it.
        _tmpIsAniPrepared = _tmp_3 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_4 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_5 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      // The list is already in ascending cost order from the SQL; no sorting happens in Java.
      return _result;
    } finally {
      // Cleanup runs on both the normal return and any exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isEvolveAniPrepared flag equals the argument. There is no ORDER BY, so
   * callers cannot rely on any particular order.
   */
  @Override
  public List<DBResourcesGiftEntity> getResourcesUnPreparedEvolveGiftList(
      final boolean isEvolveAniPrepared) {
    // Filters on one flag only; isAniPrepared and isAudioPrepared can hold any value in the
    // returned rows.
    final String _sql = "SELECT * FROM resources_gift_table  WHERE isEvolveAniPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0, as the adapters store it.
    _tmp = isEvolveAniPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Same uncopied cursor and no cancellation signal as the other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Capacity comes from getCount; with no matching rows the loop never runs and an empty list
      // is returned.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp_1 != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_2 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_3 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_4;
        // The value read here always equals the argument, because of the WHERE clause.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_4 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_5 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      // Returned in whatever order SQLite produced the rows.
      return _result;
    } finally {
      // The cursor closes before the query is returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose isAudioPrepared flag equals the argument, in no guaranteed order. It
   * uses the same pattern as the evolve query, but tests the audio flag.
   */
  @Override
  public List<DBResourcesGiftEntity> getResourcesAudioUnPreparedGiftList(
      final boolean isAudioPrepared) {
    // Only isAudioPrepared is tested; the other two prepared flags are not constrained.
    final String _sql = "SELECT * FROM resources_gift_table  WHERE isAudioPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0 before binding.
    _tmp = isAudioPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The guard above runs before this query opens the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Zero matches give an empty list, not null.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp_1 != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_2 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_3 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_4 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_5;
        // Always equals the bound argument, since rows were selected on this column.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_5 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      // No ORDER BY here, so the list follows SQLite's row order.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows with the given tab_id, highest gift id first. Rows whose tab_id is NULL never
   * match, because NULL = ? is never true in SQL.
   */
  @Override
  public List<DBResourcesGiftEntity> selectDBResourcesGiftEntityByTabId(final int tabId) {
    // ORDER BY id DESC sorts descending: ids 3, 9 and 5 come back as 9, 5, 3.
    final String _sql = "SELECT * FROM resources_gift_table WHERE tab_id = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding, so no value of tabId is lost.
    _statement.bindLong(_argIndex, tabId);
    __db.assertNotSuspendingTransaction();
    // Reads straight from the database through the uncopied cursor, like the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // The list's capacity matches the number of rows on this tab.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        // Every returned item has tabId equal to the argument and never null, since rows with a
        // NULL tab_id fail the WHERE clause.
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_1 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_2 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_3 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_4 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      // Items are already in descending id order from the SQL.
      return _result;
    } finally {
      // Cleanup order matches the other reads: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list holding at most one entity whose id equals giftId. An unknown id gives an empty
   * list, so callers check for emptiness rather than null.
   */
  @Override
  public List<DBResourcesGiftEntity> selectDBResourcesGiftEntityByGiftId(final int giftId) {
    // All matching rows share the same id, so ORDER BY id DESC leaves their relative order to
    // SQLite, and LIMIT 1 keeps only one of them.
    final String _sql = "SELECT * FROM resources_gift_table WHERE id = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // giftId is bound as a long; it is the only argument.
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    // A single-row result still goes through the same cursor path as the list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // getCount is at most 1 here because of LIMIT 1, so the list holds zero or one element.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_1 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_2 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_3 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_4 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        // The loop runs at most once for this query.
        _result.add(_item);
      }
      // Returns a list even when one row is found; the caller reads element 0 after checking the
      // size.
      return _result;
    } finally {
      // The cursor and the query are released even when no row was found.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like selectDBResourcesGiftEntityByGiftId, but a row must also have tab_id 8 and type 13.
   * A gift id stored under any other tab or type gives an empty list.
   */
  @Override
  public List<DBResourcesGiftEntity> selectGraffitiEntityByGiftId(final int giftId) {
    // 8 and 13 are literals written into the SQL rather than bound arguments, so only giftId
    // changes between calls, and changing either number means editing this string.
    final String _sql = "SELECT * FROM resources_gift_table WHERE id = ? AND tab_id = 8 AND type = 13 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the only argument slot; the literal filters need no binding.
    _statement.bindLong(_argIndex, giftId);
    __db.assertNotSuspendingTransaction();
    // Same uncopied cursor read as the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "aniType");
      final int _cursorIndexOfAni = CursorUtil.getColumnIndexOrThrow(_cursor, "ani");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfEvolveAniType = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAniType");
      final int _cursorIndexOfEvolveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveNum");
      final int _cursorIndexOfEvolveAni = CursorUtil.getColumnIndexOrThrow(_cursor, "evolveAni");
      final int _cursorIndexOfNobleLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nobleLevel");
      final int _cursorIndexOfGuardianLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianLevel");
      final int _cursorIndexOfIsUnion = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnion");
      final int _cursorIndexOfIsHourRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isHourRank");
      final int _cursorIndexOfIsAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAniPrepared");
      final int _cursorIndexOfIsEvolveAniPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvolveAniPrepared");
      final int _cursorIndexOfIsAudioPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioPrepared");
      final int _cursorIndexOfSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "subscript");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // Capacity is 0 or 1 because of LIMIT 1.
      final List<DBResourcesGiftEntity> _result = new ArrayList<DBResourcesGiftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBResourcesGiftEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesGiftEntity(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpTabId;
        if (_cursor.isNull(_cursorIndexOfTabId)) {
          _tmpTabId = null;
        } else {
          _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
        }
        // For rows from this query, tabId is always 8, so the null branch just above never runs
        // here.
        _item.setTabId(_tmpTabId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _item.setPic(_tmpPic);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        // type is always 13 for these rows, for the same reason as tabId.
        _item.setType(_tmpType);
        final Integer _tmpAniType;
        if (_cursor.isNull(_cursorIndexOfAniType)) {
          _tmpAniType = null;
        } else {
          _tmpAniType = _cursor.getInt(_cursorIndexOfAniType);
        }
        _item.setAniType(_tmpAniType);
        final String _tmpAni;
        _tmpAni = _cursor.getString(_cursorIndexOfAni);
        _item.setAni(_tmpAni);
        final String _tmpAudio;
        _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        _item.setAudio(_tmpAudio);
        final int _tmpCostType;
        _tmpCostType = _cursor.getInt(_cursorIndexOfCostType);
        _item.setCostType(_tmpCostType);
        final int _tmpCost;
        _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final Integer _tmpEvolveAniType;
        if (_cursor.isNull(_cursorIndexOfEvolveAniType)) {
          _tmpEvolveAniType = null;
        } else {
          _tmpEvolveAniType = _cursor.getInt(_cursorIndexOfEvolveAniType);
        }
        _item.setEvolveAniType(_tmpEvolveAniType);
        final int _tmpEvolveNum;
        _tmpEvolveNum = _cursor.getInt(_cursorIndexOfEvolveNum);
        _item.setEvolveNum(_tmpEvolveNum);
        final String _tmpEvolveAni;
        _tmpEvolveAni = _cursor.getString(_cursorIndexOfEvolveAni);
        _item.setEvolveAni(_tmpEvolveAni);
        final int _tmpNobleLevel;
        _tmpNobleLevel = _cursor.getInt(_cursorIndexOfNobleLevel);
        _item.setNobleLevel(_tmpNobleLevel);
        final int _tmpGuardianLevel;
        _tmpGuardianLevel = _cursor.getInt(_cursorIndexOfGuardianLevel);
        _item.setGuardianLevel(_tmpGuardianLevel);
        final boolean _tmpIsUnion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnion);
        _tmpIsUnion = _tmp != 0;
        _item.setUnion(_tmpIsUnion);
        final boolean _tmpIsHourRank;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHourRank);
        _tmpIsHourRank = _tmp_1 != 0;
        _item.setHourRank(_tmpIsHourRank);
        final boolean _tmpIsAniPrepared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAniPrepared);
        _tmpIsAniPrepared = _tmp_2 != 0;
        _item.setAniPrepared(_tmpIsAniPrepared);
        final boolean _tmpIsEvolveAniPrepared;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEvolveAniPrepared);
        _tmpIsEvolveAniPrepared = _tmp_3 != 0;
        _item.setEvolveAniPrepared(_tmpIsEvolveAniPrepared);
        final boolean _tmpIsAudioPrepared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAudioPrepared);
        _tmpIsAudioPrepared = _tmp_4 != 0;
        _item.setAudioPrepared(_tmpIsAudioPrepared);
        final String _tmpSubscript;
        _tmpSubscript = _cursor.getString(_cursorIndexOfSubscript);
        _item.setSubscript(_tmpSubscript);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      // Returns an empty list when the id is unknown or the row fails either literal filter.
      return _result;
    } finally {
      // The cursor closes before the query returns to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
