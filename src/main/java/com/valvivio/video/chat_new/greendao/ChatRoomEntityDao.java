/*
 * Persists ChatRoomEntity objects in the CHAT_ROOM_ENTITY SQLite table for greenDAO's AbstractDao.
 * Each of the nine columns has one position shared by the Properties ordinals, the createTable
 * column list, both bindValues overloads (slot = ordinal + 1) and both readEntity methods (cursor
 * index = offset + ordinal). SQLite assigns the _id key when an entity is inserted with a null id,
 * and updateKeyAfterInsert writes it back onto the entity. Of the non-key columns, only
 * LAST_MESSAGE_ID and UNREAD_MESSAGE_COUNT are NOT NULL; the text columns, ROOM_ID included,
 * accept NULL.
 */
package com.valvivio.video.chat_new.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatRoomEntityDao extends AbstractDao<ChatRoomEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "CHAT_ROOM_ENTITY";

    /**
     * Properties of entity ChatRoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and is stored in the _id column. The long and int
         * properties correspond to the two NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ROOM_ID is plain TEXT with no UNIQUE constraint, so the schema itself does not stop two
         * rows from sharing a room_id.
         */
        public final static Property Room_id = new Property(1, String.class, "room_id", false, "ROOM_ID");
        public final static Property Room_type = new Property(2, String.class, "room_type", false, "ROOM_TYPE");
        public final static Property Room_host = new Property(3, String.class, "room_host", false, "ROOM_HOST");
        public final static Property Last_message_id = new Property(4, long.class, "last_message_id", false, "LAST_MESSAGE_ID");
        public final static Property Last_message_time = new Property(5, String.class, "last_message_time", false, "LAST_MESSAGE_TIME");
        public final static Property Last_message_content = new Property(6, String.class, "last_message_content", false, "LAST_MESSAGE_CONTENT");
        public final static Property Last_message_content_type = new Property(7, String.class, "last_message_content_type", false, "LAST_MESSAGE_CONTENT_TYPE");
        public final static Property Unread_message_count = new Property(8, int.class, "unread_message_count", false, "UNREAD_MESSAGE_COUNT");
    }


    public ChatRoomEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatRoomEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call do nothing when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. A new column must take the same position here, in
        // Properties, in both bindValues overloads and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ROOM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROOM_ID\" TEXT," + // 1: room_id
                "\"ROOM_TYPE\" TEXT," + // 2: room_type
                "\"ROOM_HOST\" TEXT," + // 3: room_host
                "\"LAST_MESSAGE_ID\" INTEGER NOT NULL ," + // 4: last_message_id
                "\"LAST_MESSAGE_TIME\" TEXT," + // 5: last_message_time
                "\"LAST_MESSAGE_CONTENT\" TEXT," + // 6: last_message_content
                "\"LAST_MESSAGE_CONTENT_TYPE\" TEXT," + // 7: last_message_content_type
                "\"UNREAD_MESSAGE_COUNT\" INTEGER NOT NULL );"); // 8: unread_message_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds one room into an insert or update statement. Slots are 1-based, so last_message_id
     * (ordinal 4) goes to slot 5 and unread_message_count (ordinal 8) goes to slot 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRoomEntity entity) {
        // Clearing is needed because null strings are skipped rather than bound. Without it, a
        // reused statement would keep the previous room's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving slot 1 unbound stores NULL in _id, which makes SQLite generate the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindString(2, room_id);
        }
 
        String room_type = entity.getRoom_type();
        if (room_type != null) {
            stmt.bindString(3, room_type);
        }
 
        String room_host = entity.getRoom_host();
        if (room_host != null) {
            stmt.bindString(4, room_host);
        }
        stmt.bindLong(5, entity.getLast_message_id());
 
        String last_message_time = entity.getLast_message_time();
        if (last_message_time != null) {
            stmt.bindString(6, last_message_time);
        }
 
        String last_message_content = entity.getLast_message_content();
        if (last_message_content != null) {
            stmt.bindString(7, last_message_content);
        }
 
        String last_message_content_type = entity.getLast_message_content_type();
        if (last_message_content_type != null) {
            stmt.bindString(8, last_message_content_type);
        }
        stmt.bindLong(9, entity.getUnread_message_count());
    }

    /**
     * Copies the DatabaseStatement version for Android's own SQLiteStatement. Both must bind the
     * same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRoomEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String room_id = entity.getRoom_id();
        if (room_id != null) {
            stmt.bindString(2, room_id);
        }
 
        String room_type = entity.getRoom_type();
        if (room_type != null) {
            stmt.bindString(3, room_type);
        }
 
        String room_host = entity.getRoom_host();
        if (room_host != null) {
            stmt.bindString(4, room_host);
        }
        stmt.bindLong(5, entity.getLast_message_id());
 
        String last_message_time = entity.getLast_message_time();
        if (last_message_time != null) {
            stmt.bindString(6, last_message_time);
        }
 
        String last_message_content = entity.getLast_message_content();
        if (last_message_content != null) {
            stmt.bindString(7, last_message_content);
        }
 
        String last_message_content_type = entity.getLast_message_content_type();
        if (last_message_content_type != null) {
            stmt.bindString(8, last_message_content_type);
        }
        stmt.bindLong(9, entity.getUnread_message_count());
    }

    /**
     * Reads just the _id at the given starting offset; NULL becomes null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * With offset 2, for example, room_id is read from cursor column 3 and unread_message_count
     * from column 10. The primitive columns skip the isNull test because the schema forbids NULL
     * there.
     */
    @Override
    public ChatRoomEntity readEntity(Cursor cursor, int offset) {
        ChatRoomEntity entity = new ChatRoomEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // room_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // room_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // room_host
            cursor.getLong(offset + 4), // last_message_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // last_message_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // last_message_content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_message_content_type
            cursor.getInt(offset + 8) // unread_message_count
        );
        return entity;
    }
     
    /**
     * Overwrites all nine fields of an existing object from the row, using the same positions as
     * the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, ChatRoomEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoom_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoom_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoom_host(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_message_id(cursor.getLong(offset + 4));
        entity.setLast_message_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_message_content(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_message_content_type(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnread_message_count(cursor.getInt(offset + 8));
     }
    
    /**
     * Because _id is an INTEGER PRIMARY KEY, the row id returned by the insert equals _id. Storing
     * it lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatRoomEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity by returning null.
     */
    @Override
    public Long getKey(ChatRoomEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False for a room that was never inserted and never given an id.
     */
    @Override
    public boolean hasKey(ChatRoomEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Lets AbstractDao modify entity instances, as it does when updateKeyAfterInsert sets the key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
