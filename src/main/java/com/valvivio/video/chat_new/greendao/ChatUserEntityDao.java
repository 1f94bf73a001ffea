/*
 * Maps ChatUserEntity objects to rows of the CHAT_USER_ENTITY table for greenDAO, with five
 * columns: an auto-increment id plus four text fields. The Properties ordinals, the column order
 * in createTable, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * readKey and readEntity all follow the same order, so a column added or moved must change in all
 * of them together. greenDAO calls bindValues before an insert or update, then calls
 * updateKeyAfterInsert with the new row id. It calls the readers when loading rows from a cursor.
 */
package com.valvivio.video.chat_new.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_USER_ENTITY".
*/
public class ChatUserEntityDao extends AbstractDao<ChatUserEntity, Long> {

    /**
     * Used unquoted here, while the SQL below quotes the same name; both must keep the same
     * spelling.
     */
    public static final String TABLENAME = "CHAT_USER_ENTITY";

    /**
     * Properties of entity ChatUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset that readKey and readEntity use for the key; the column
         * is "_id", not "ID", and it is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Logourl = new Property(3, String.class, "logourl", false, "LOGOURL");
        public final static Property ImUser = new Property(4, String.class, "imUser", false, "IM_USER");
    }


    public ChatUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // does nothing instead of failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER\" TEXT," + // 1: number
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"LOGOURL\" TEXT," + // 3: logourl
                "\"IM_USER\" TEXT);"); // 4: imUser
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUserEntity entity) {
        // The statement is reused between entities, so old bindings are cleared first; a null
        // field then skips its bind and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the property ordinal. A null id is left unbound,
            // so SQLite assigns the next AUTOINCREMENT value on insert.
            stmt.bindLong(1, id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String logourl = entity.getLogourl();
        if (logourl != null) {
            stmt.bindString(4, logourl);
        }
 
        String imUser = entity.getImUser();
        if (imUser != null) {
            stmt.bindString(5, imUser);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android statement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String logourl = entity.getLogourl();
        if (logourl != null) {
            stmt.bindString(4, logourl);
        }
 
        String imUser = entity.getImUser();
        if (imUser != null) {
            stmt.bindString(5, imUser);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is the id. A NULL there gives a null key rather than 0, which getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatUserEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 5, number comes
        // from column 6 and imUser from column 9. A NULL column becomes a null field.
        ChatUserEntity entity = new ChatUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logourl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // imUser
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatUserEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting fields to
        // null, instead of creating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogourl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatUserEntity entity, long rowId) {
        // Writes the generated row id back into the entity, so after an insert with a null id the
        // caller's object holds its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatUserEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatUserEntity entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}
