/*
 * Holds the data for one chat-room row, which ChatRoomEntityDao reads and writes through the
 * constructor, getters and setters. The nine-argument constructor takes its values in table column
 * order, the order in which ChatRoomEntityDao.readEntity supplies them. The no-argument
 * constructor leaves every field at its default.
 */
package com.valvivio.video.chat_new.greendao;

public class ChatRoomEntity {

    public static final String KEY_ID = "key_room_id";//房间id
    /**
     * Room types are kept as strings, so comparing against these constants needs equals rather
     * than ==.
     */
    public static final String ROOM_TYPE_SYSTEM_CHAT = "1";//系统消息
    public static final String ROOM_TYPE_PRIVATE_CHAT = "2";//私信
    public static final String ROOM_TYPE_GROUP_CHAT = "3";//群聊
    public static final String LAST_MESSAGE_ID = "last_message_id";

    /**
     * Stays null until the row is inserted or the caller sets it. ChatRoomEntityDao treats a null
     * id as having no key and lets SQLite assign one.
     */
    private Long id;
    private String room_id;
    private String room_type;
    private String room_host;
    /**
     * This field is primitive, so it defaults to 0 and maps to a NOT NULL column; "no last
     * message" cannot be stored as NULL.
     */
    private long last_message_id;
    private String last_message_time;
    private String last_message_content;
    private String last_message_content_type;
    /**
     * Also primitive and stored NOT NULL, so a room built with the no-argument constructor starts
     * at 0.
     */
    private int unread_message_count;

    /**
     * Argument order must stay in step with ChatRoomEntityDao.readEntity, which passes cursor
     * values by position. Swapping two String parameters would still compile but would put values
     * in the wrong fields.
     */
    public ChatRoomEntity(Long id, String room_id, String room_type,
            String room_host, long last_message_id, String last_message_time,
            String last_message_content, String last_message_content_type,
            int unread_message_count) {
        this.id = id;
        this.room_id = room_id;
        this.room_type = room_type;
        this.room_host = room_host;
        this.last_message_id = last_message_id;
        this.last_message_time = last_message_time;
        this.last_message_content = last_message_content;
        this.last_message_content_type = last_message_content_type;
        this.unread_message_count = unread_message_count;
    }

    public ChatRoomEntity() {
    }

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getRoom_id() {
        return room_id;
    }
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
    public String getRoom_type() {
        return room_type;
    }
    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }
    public String getRoom_host() {
        return room_host;
    }
    public void setRoom_host(String room_host) {
        this.room_host = room_host;
    }
    public long getLast_message_id() {
        return last_message_id;
    }
    public void setLast_message_id(long last_message_id) {
        this.last_message_id = last_message_id;
    }
    public String getLast_message_time() {
        return last_message_time;
    }
    public void setLast_message_time(String last_message_time) {
        this.last_message_time = last_message_time;
    }
    public String getLast_message_content() {
        return last_message_content;
    }
    public void setLast_message_content(String last_message_content) {
        this.last_message_content = last_message_content;
    }
    public String getLast_message_content_type() {
        return last_message_content_type;
    }
    public void setLast_message_content_type(String last_message_content_type) {
        this.last_message_content_type = last_message_content_type;
    }
    public int getUnread_message_count() {
        return unread_message_count;
    }
    public void setUnread_message_count(int unread_message_count) {
        this.unread_message_count = unread_message_count;
    }




}
