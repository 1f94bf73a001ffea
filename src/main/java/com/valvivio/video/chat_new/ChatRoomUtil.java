/*
 * Keeps a local greenDAO table of chat rooms, where each room is identified by the triple room_id
 * (an IM user), room_type (a message type) and room_host (the owning IM user). The
 * createOrQueryRoom variants look up that triple and, if it is absent, build a row and hand it to
 * insertRoom. updateRoomMessage finds the row through queryRoom and rewrites its last-message
 * fields. Every method catches and discards exceptions, so callers see a failure only as a -1, 0
 * or null result.
 */
package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.chat_new.greendao.ChatRoomEntity;
import com.valvivio.video.chat_new.greendao.ChatRoomEntityDao;

public class ChatRoomUtil {

    public static void updateRoomMessage(ChatRoomEntity chatRoomEntity) {
        try {
            ChatRoomEntityDao chatRoomEntityDao = YZBApplication.getDaoSession().getChatRoomEntityDao();
            // All three key fields must be non-empty; otherwise the call does nothing, so a partly
            // filled entity never matches or changes a row.
            if (!TextUtils.isEmpty(chatRoomEntity.getRoom_id()) && !TextUtils.isEmpty(chatRoomEntity.getRoom_host())
                    && !TextUtils.isEmpty(chatRoomEntity.getRoom_type())) {
                // The argument serves only as a lookup key and a source of values; the stored row
                // is what gets updated, so the argument needs no primary key.
                ChatRoomEntity roomEntity = queryRoom(chatRoomEntity);
                // If no stored room matches, nothing is inserted, so the room must already exist,
                // for example from createOrQueryRoom.
                if (roomEntity != null) {
                    roomEntity.setUnread_message_count(chatRoomEntity.getUnread_message_count());
                    roomEntity.setLast_message_content(chatRoomEntity.getLast_message_content());
                    roomEntity.setLast_message_content_type(chatRoomEntity.getLast_message_content_type());
                    roomEntity.setLast_message_id(chatRoomEntity.getLast_message_id());
                    roomEntity.setLast_message_time(chatRoomEntity.getLast_message_time());
                    chatRoomEntityDao.update(roomEntity);
                }
            }
        } catch (Exception e) {

        }
    }

    public static long insertRoom(ChatRoomEntity chatRoomEntity) {
        // Stays 0 when a key field is empty or the insert throws, so a result of 0 means nothing
        // was stored.
        long id = 0;
        try {
            ChatRoomEntityDao chatRoomEntityDao = YZBApplication.getDaoSession().getChatRoomEntityDao();
            if (!TextUtils.isEmpty(chatRoomEntity.getRoom_id()) && !TextUtils.isEmpty(chatRoomEntity.getRoom_host())
                    && !TextUtils.isEmpty(chatRoomEntity.getRoom_type())) {
                // greenDAO's insert returns the new row id, which the createOrQueryRoom methods
                // pass back as the room id.
                id = chatRoomEntityDao.insert(chatRoomEntity);
            }
        } catch (Exception e) {

        }
        return id;
    }

    public static long createOrQueryRoom(PrivateLetter privateLetter) {
        if(privateLetter == null){
            return -1;
        }
        // Stays -1 if the query or the insert throws; a null letter has already returned -1
        // without touching the database.
        long roomid = -1;
        try {
            // Without a limit, unique() throws when more than one row matches the triple, and the
            // catch then leaves the result at -1.
            ChatRoomEntity roomEntity = YZBApplication.getDaoSession()
                    .getChatRoomEntityDao()
                    .queryBuilder()
                    .where(ChatRoomEntityDao.Properties.Room_id.eq(privateLetter.getImUser()),
                            ChatRoomEntityDao.Properties.Room_type.eq(privateLetter.getMessageType()),
                            ChatRoomEntityDao.Properties.Room_host.eq(YZBApplication.getNewImuser()))
                    .build()
                    .unique();
            if (roomEntity != null) {
                //查询到对应房间号，返回对应的room_id 序号。
                roomid = roomEntity.getId();
            } else {
                roomEntity = new ChatRoomEntity();
                roomEntity.setRoom_type(privateLetter.getMessageType());
                roomEntity.setRoom_id(privateLetter.getImUser());
                // The host comes from the application's current IM user, not from the letter.
                roomEntity.setRoom_host(YZBApplication.getNewImuser());
                roomEntity.setLast_message_id(privateLetter.getMessageId());
                roomEntity.setLast_message_time(privateLetter.getMessageTime());
                roomEntity.setLast_message_content_type(privateLetter.getMessageContentType());
                roomEntity.setLast_message_content(privateLetter.getMessageContent());
                // A room created from a letter starts with that letter as its last message and one
                // unread message.
                roomEntity.setUnread_message_count(1);
                // insertRoom returns 0 if the letter's IM user or message type is empty, so this
                // method can return 0 as well as -1.
                roomid = ChatRoomUtil.insertRoom(roomEntity);
            }
        } catch (Exception e) {
        }
        return roomid;
    }

    public static ChatRoomEntity queryRoom(ChatRoomEntity chatRoomEntity) {
        // Stays null when no row matches, when several rows match (unique() throws), or on any
        // other exception.
        ChatRoomEntity roomEntity = null;
        try {
            roomEntity = YZBApplication.getDaoSession()
                    .getChatRoomEntityDao()
                    .queryBuilder()
                    .where(ChatRoomEntityDao.Properties.Room_id.eq(chatRoomEntity.getRoom_id()),
                            ChatRoomEntityDao.Properties.Room_type.eq(chatRoomEntity.getRoom_type()),
                            ChatRoomEntityDao.Properties.Room_host.eq(chatRoomEntity.getRoom_host()))
                    .build()
                    .unique();
        } catch (Exception e) {

        }
        return roomEntity;
    }


    public static void deleteRoom(long roomid) {

        try {
            // Ids of 0 or less, such as the -1 and 0 failure results of the create methods, are
            // ignored.
            if (roomid > 0) {
                ChatRoomEntityDao chatRoomEntityDao = YZBApplication.getDaoSession().getChatRoomEntityDao();
                chatRoomEntityDao.deleteByKey(roomid);
            }
        } catch (Exception e) {

        }
    }

    public static long createOrQueryRoom(String messageType,String toUserImUserId,String userImUserId) {
        // Empty arguments return -1 up front, so insertRoom's empty-key check never rejects the
        // row built below.
        if(TextUtils.isEmpty(messageType) || TextUtils.isEmpty(toUserImUserId) || TextUtils.isEmpty(userImUserId)){
            return -1;
        }
        long roomid = -1;
        try {
            ChatRoomEntity roomEntity = YZBApplication.getDaoSession()
                    .getChatRoomEntityDao()
                    .queryBuilder()
                    .where(ChatRoomEntityDao.Properties.Room_id.eq(toUserImUserId),
                            ChatRoomEntityDao.Properties.Room_type.eq(messageType),
                            ChatRoomEntityDao.Properties.Room_host.eq(userImUserId))
                    .build()
                    .unique();
            if (roomEntity != null) {
                //查询到对应房间号，返回对应的room_id 序号。
                roomid = roomEntity.getId();
            } else {
                // Unlike the letter-based overloads, this new room gets no last-message fields and
                // keeps the entity's default unread count.
                roomEntity = new ChatRoomEntity();
                roomEntity.setRoom_type(messageType);
                roomEntity.setRoom_id(toUserImUserId);
                roomEntity.setRoom_host(userImUserId);
                roomid = ChatRoomUtil.insertRoom(roomEntity);
            }
        } catch (Exception e) {
        }
        return roomid;
    }

    /**
     * Works like createOrQueryRoom(PrivateLetter), but the key comes entirely from the letter: its
     * IM user becomes the host and its recipient becomes the room_id. A new room still starts with
     * an unread count of 1.
     */
    public static long createOrQueryRoomMyself(PrivateLetter privateLetter) {
        if(privateLetter == null){
            return -1;
        }
        long roomid = -1;
        try {
            ChatRoomEntity roomEntity = YZBApplication.getDaoSession()
                    .getChatRoomEntityDao()
                    .queryBuilder()
                    .where(ChatRoomEntityDao.Properties.Room_id.eq(privateLetter.getToImUser()),
                            ChatRoomEntityDao.Properties.Room_type.eq(privateLetter.getMessageType()),
                            ChatRoomEntityDao.Properties.Room_host.eq(privateLetter.getImUser()))
                    .build()
                    .unique();
            if (roomEntity != null) {
                //查询到对应房间号，返回对应的room_id 序号。
                roomid = roomEntity.getId();
            } else {
                roomEntity = new ChatRoomEntity();
                roomEntity.setRoom_type(privateLetter.getMessageType());
                roomEntity.setRoom_id(privateLetter.getToImUser());
                roomEntity.setRoom_host(privateLetter.getImUser());
                roomEntity.setLast_message_id(privateLetter.getMessageId());
                roomEntity.setLast_message_time(privateLetter.getMessageTime());
                roomEntity.setLast_message_content_type(privateLetter.getMessageContentType());
                roomEntity.setLast_message_content(privateLetter.getMessageContent());
                roomEntity.setUnread_message_count(1);
                roomid = ChatRoomUtil.insertRoom(roomEntity);

            }
        } catch (Exception e) {
        }
        return roomid;
    }

}
