/*
 * Maps ChatMessageEntity objects to rows of the CHAT_MESSAGE_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads and deletes. Each
 * column has one position that is shared everywhere: Properties gives its 0-based ordinal,
 * createTable lists it in that order, both bindValues overloads write it to statement slot ordinal
 * + 1, and both readEntity methods read it from cursor index offset + ordinal. The _id column is
 * an autoincrement key. An entity inserted with a null id gets its key from SQLite, and
 * updateKeyAfterInsert copies that key back onto the entity.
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
 * The Long type argument is the key type; readKey, getKey and updateKeyAfterInsert all deal in the
 * _id value.
 */
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * createTable and dropTable spell the table name out as a quoted literal rather than using
     * this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true), and its column is
         * named _id rather than ID. Properties with primitive types such as server_id map to NOT
         * NULL columns, while object-typed ones may hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Server_id = new Property(1, long.class, "server_id", false, "SERVER_ID");
        public final static Property Sender_imuser = new Property(2, String.class, "sender_imuser", false, "SENDER_IMUSER");
        public final static Property Receiver_imuser = new Property(3, String.class, "receiver_imuser", false, "RECEIVER_IMUSER");
        public final static Property Chat_room_id = new Property(4, long.class, "chat_room_id", false, "CHAT_ROOM_ID");
        public final static Property Message_type = new Property(5, String.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Message_content_type = new Property(6, String.class, "message_content_type", false, "MESSAGE_CONTENT_TYPE");
        public final static Property Message_content = new Property(7, String.class, "message_content", false, "MESSAGE_CONTENT");
        public final static Property Message_send_time = new Property(8, String.class, "message_send_time", false, "MESSAGE_SEND_TIME");
        /**
         * SQLite has no boolean type, so by_self is stored as INTEGER 1 or 0.
         */
        public final static Property By_self = new Property(9, boolean.class, "by_self", false, "BY_SELF");
        public final static Property Send_state = new Property(10, int.class, "send_state", false, "SEND_STATE");
        public final static Property Time_section = new Property(11, String.class, "time_section", false, "TIME_SECTION");
    }


    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears only on columns backed by Java primitives, which can never supply a
        // null. A new column must go in the same position here, in Properties, in both bindValues
        // overloads and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: server_id
                "\"SENDER_IMUSER\" TEXT," + // 2: sender_imuser
                "\"RECEIVER_IMUSER\" TEXT," + // 3: receiver_imuser
                "\"CHAT_ROOM_ID\" INTEGER NOT NULL ," + // 4: chat_room_id
                "\"MESSAGE_TYPE\" TEXT," + // 5: message_type
                "\"MESSAGE_CONTENT_TYPE\" TEXT," + // 6: message_content_type
                "\"MESSAGE_CONTENT\" TEXT," + // 7: message_content
                "\"MESSAGE_SEND_TIME\" TEXT," + // 8: message_send_time
                "\"BY_SELF\" INTEGER NOT NULL ," + // 9: by_self
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 10: send_state
                "\"TIME_SECTION\" TEXT);"); // 11: time_section
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into an insert or update statement. Slots are 1-based, one more than the
     * Properties ordinal; for example, time_section has ordinal 11 and binds at slot 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Clearing first matters when a statement is reused. A null field is handled by skipping
        // its bind, so without clearBindings the previous entity's value would stay in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServer_id());
 
        String sender_imuser = entity.getSender_imuser();
        if (sender_imuser != null) {
            stmt.bindString(3, sender_imuser);
        }
 
        String receiver_imuser = entity.getReceiver_imuser();
        if (receiver_imuser != null) {
            stmt.bindString(4, receiver_imuser);
        }
        stmt.bindLong(5, entity.getChat_room_id());
 
        String message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindString(6, message_type);
        }
 
        String message_content_type = entity.getMessage_content_type();
        if (message_content_type != null) {
            stmt.bindString(7, message_content_type);
        }
 
        String message_content = entity.getMessage_content();
        if (message_content != null) {
            stmt.bindString(8, message_content);
        }
 
        String message_send_time = entity.getMessage_send_time();
        if (message_send_time != null) {
            stmt.bindString(9, message_send_time);
        }
        // readEntity turns any nonzero value in this column back into true.
        stmt.bindLong(10, entity.getBy_self() ? 1L: 0L);
        stmt.bindLong(11, entity.getSend_state());
 
        String time_section = entity.getTime_section();
        if (time_section != null) {
            stmt.bindString(12, time_section);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's own
     * SQLiteStatement. The two overloads must bind the same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServer_id());
 
        String sender_imuser = entity.getSender_imuser();
        if (sender_imuser != null) {
            stmt.bindString(3, sender_imuser);
        }
 
        String receiver_imuser = entity.getReceiver_imuser();
        if (receiver_imuser != null) {
            stmt.bindString(4, receiver_imuser);
        }
        stmt.bindLong(5, entity.getChat_room_id());
 
        String message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindString(6, message_type);
        }
 
        String message_content_type = entity.getMessage_content_type();
        if (message_content_type != null) {
            stmt.bindString(7, message_content_type);
        }
 
        String message_content = entity.getMessage_content();
        if (message_content != null) {
            stmt.bindString(8, message_content);
        }
 
        String message_send_time = entity.getMessage_send_time();
        if (message_send_time != null) {
            stmt.bindString(9, message_send_time);
        }
        stmt.bindLong(10, entity.getBy_self() ? 1L: 0L);
        stmt.bindLong(11, entity.getSend_state());
 
        String time_section = entity.getTime_section();
        if (time_section != null) {
            stmt.bindString(12, time_section);
        }
    }

    /**
     * Reads only the key column, which sits at the cursor index where this entity's columns start.
     * A NULL there becomes null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * Builds a new entity from one cursor row. With offset 3, for example, server_id comes from
     * cursor column 4 and time_section from column 14. Object-typed columns are checked with
     * isNull so that NULL becomes Java null; primitive columns are read directly because
     * createTable declares them NOT NULL.
     */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        ChatMessageEntity entity = new ChatMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // server_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sender_imuser
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiver_imuser
            cursor.getLong(offset + 4), // chat_room_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message_content_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message_content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message_send_time
            cursor.getShort(offset + 9) != 0, // by_self
            cursor.getInt(offset + 10), // send_state
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // time_section
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating a new one. Every field is
     * overwritten, using the same column mapping as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServer_id(cursor.getLong(offset + 1));
        entity.setSender_imuser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiver_imuser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChat_room_id(cursor.getLong(offset + 4));
        entity.setMessage_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage_content_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage_content(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage_send_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBy_self(cursor.getShort(offset + 9) != 0);
        entity.setSend_state(cursor.getInt(offset + 10));
        entity.setTime_section(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Receives the row id from the insert. For an INTEGER PRIMARY KEY column that row id is the
     * _id value, so storing it gives the in-memory entity its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields null rather than an exception.
     */
    @Override
    public Long getKey(ChatMessageEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, either set by the caller or assigned on insert.
     */
    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao write back into entity objects, as updateKeyAfterInsert does
     * when it sets the key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
