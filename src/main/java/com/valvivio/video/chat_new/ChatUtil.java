/*
 * Static helpers that read and write chat messages in the local greenDAO store returned by
 * YZBApplication.getDaoSession(), and that open a single-chat screen for a peer. Incoming and
 * outgoing PrivateLetter objects are copied field by field into ChatMessageEntity rows and
 * inserted through saveChatMessageEntity. The room id comes either from the caller or from
 * ChatRoomUtil.createOrQueryRoom. The open-room methods first look for a cached ChatUserEntity.
 * When none is found, they fetch the profile with ApiHelper.userinfoSimple, cache it through
 * ChatUserUtil.saveUserinfoToCache, and only then resolve the room and start SingleChatActivity;
 * the sync methods always fetch. Queries that pick a "last" message sort by the local Id column,
 * descending, so the order of insertion decides which message is newest.
 */
package com.valvivio.video.chat_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntityDao;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;

/**
 * 聊天工具类,用来处理相关的聊天记录
 */

public class ChatUtil {

    /**
     * Returns at most one row: the newest message in the room whose By_self is false, where newest
     * means the highest local Id. It returns null instead of an empty list when there is no
     * DaoSession, so callers must check for both null and empty, as getLastPrivateMessageId does.
     */
    public static List<ChatMessageEntity> getLastPrivateMessageList(long chatRoomid) {
        DaoSession daoSession = YZBApplication.getDaoSession();
        if (daoSession != null) {
            Query query = daoSession.getChatMessageEntityDao().queryBuilder()
                    .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chatRoomid),
                            ChatMessageEntityDao.Properties.By_self.eq(false))
                    .orderDesc(ChatMessageEntityDao.Properties.Id)
                    .limit(1).build();
            return query.list();
        }

        return null;
    }

    /**
     * 根据我们的服务器的id 判断聊天消息缓存是否存在本地
     * @param chat_message 对应服务器的id
     */
    public static boolean isMessageCacheExists(ChatMessageEntity chat_message, long chat_room_id) {
        // A message with a server id of 0 or below never counts as cached. A match needs both the
        // server id and the room id, so the same server id stored under another room counts as
        // absent.
        if (chat_message != null && chat_message.getServer_id() > 0) {
            Query  query = YZBApplication.getDaoSession().getChatMessageEntityDao().queryBuilder()
                    .where(ChatMessageEntityDao.Properties.Server_id.eq(chat_message.getServer_id()),
                            ChatMessageEntityDao.Properties.Chat_room_id.eq(chat_room_id))
                    .limit(1)
                    .build();
            ChatMessageEntity chat = (ChatMessageEntity) query.unique();
            if (chat != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取上一次聊天的消息id
     */
    public static String getLastPrivateMessageId(long chatRoomid) {
        List<ChatMessageEntity> chatMessageEntities = getLastPrivateMessageList(chatRoomid);
        if (chatMessageEntities != null && chatMessageEntities.size() > 0) {
            // Gives the server id, not the local Id, of the newest message received from the other
            // side. The empty string stands for no session or no such message.
            return String.valueOf(chatMessageEntities.get(0).getServer_id());
        }
        return "";
    }

    /**
     * 获取最后一条消息
     */
    public static ChatMessageEntity getLastMessageFromRoom(long chatRoomid) {
        DaoSession daoSession = YZBApplication.getDaoSession();
        if (daoSession != null) {
            // Unlike getLastPrivateMessageList, this query also includes messages the current user
            // sent. limit(1) keeps unique() from ever seeing more than one row.
            Query query = daoSession.getChatMessageEntityDao().queryBuilder()
                    .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chatRoomid))
                    .orderDesc(ChatMessageEntityDao.Properties.Id)
                    .limit(1)
                    .build();
            return (ChatMessageEntity) query.unique();
        }

        return null;
    }

    /**
     * 根据聊天室的id寻找
     */
    public static List<ChatMessageEntity> getPrivateChatMessage(long chatRoomId) {
        // This empty list is the fallback. If the query throws, including when the session is
        // null, the error is logged and an empty list is returned, never null. No ordering is set,
        // so rows come back in whatever order the database gives them.
        List<ChatMessageEntity> chatMessageEntities = new ArrayList<>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            chatMessageEntities = daoSession.getChatMessageEntityDao().queryBuilder().
                    where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chatRoomId))
                    .build().list();
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }

        return chatMessageEntities;
    }

    /**
     * 分页查询,每页20条
     */
    public static List<ChatMessageEntity> getPrivateChatMessageOffset(long chatRoomId, int offSet) {
        List<ChatMessageEntity> chatMessageEntities = new ArrayList<>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            chatMessageEntities = daoSession.getChatMessageEntityDao().queryBuilder().
                    where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chatRoomId))
                    .offset(offSet * 20)
                    .limit(20)
                    .build()
                    .list();
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }

        return chatMessageEntities;
    }

    public static int getPrivateChatMessageCount(long chatRoomId) {
        // Counts by loading every row of the room and taking the list size. If the query fails,
        // the list stays empty and the result is 0.
        List<ChatMessageEntity> chatMessageEntities = new ArrayList<>();
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            chatMessageEntities = daoSession.getChatMessageEntityDao().queryBuilder().
                    where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chatRoomId))
                    .build().list();
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }

        return chatMessageEntities.size();
    }


    /**
     * 保存到数据库
     */
    public static void saveChatMessageEntity(ChatMessageEntity chatMessageEntity) {
        // A negative server id is skipped, but 0 is accepted, unlike in isMessageCacheExists,
        // which requires a positive id. Insert errors are logged and swallowed, so a caller cannot
        // tell whether the row was stored.
        if (chatMessageEntity != null && chatMessageEntity.getServer_id()>=0) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            try {
                daoSession.getChatMessageEntityDao().insert(chatMessageEntity);
            } catch (Exception e) {
                Logger.e("ssss", e.toString());
            }
        }
    }

    /**
     * 从本地数据库删除这条聊天消息
     * @param chatMessageEntity 聊天消息实体对象
     */
    public static void deleteChatMessage(ChatMessageEntity chatMessageEntity) {
        DaoSession daoSession = YZBApplication.getDaoSession();
        try {
            // greenDAO deletes by the entity's key. Any error, including a missing session, is
            // only logged.
            daoSession.getChatMessageEntityDao().delete(chatMessageEntity);
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }
    }

    /**
     * 保存接收到的消息
     *
     * @param privateLetter 接收到的消息实体
     */
    public static void savePrivateLetter(PrivateLetter privateLetter) {
        // This overload stores only letters with a positive message id, while the overloads that
        // take a room id also accept 0.
        if (privateLetter != null && privateLetter.getMessageId() > 0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            // Send state 16 is written here, while savePrivateLetterMySelf and
            // savePrivateLetter(PrivateLetter, long) write 19. openChatRoomById(Context, String)
            // sets a newest message in state 19 back to 16.
            chatMessageEntity.setSend_state(16);
            chatMessageEntity.setMessage_send_time(privateLetter.getMessageTime());
            chatMessageEntity.setServer_id(privateLetter.getMessageId());
            chatMessageEntity.setMessage_content(privateLetter.getMessageContent());
            chatMessageEntity.setSender_imuser(privateLetter.getImUser());
            // The receiver is always the current user's new_imuser from getUser_2(), not a value
            // taken from the letter.
            chatMessageEntity.setReceiver_imuser(YZBApplication.getUser_2().getNew_imuser());
            chatMessageEntity.setMessage_content_type(privateLetter.getMessageContentType());
            chatMessageEntity.setMessage_type(privateLetter.getMessageType());
            chatMessageEntity.setBy_self(false);
            chatMessageEntity.setTime_section(privateLetter.getTime_section());
            long room_id = ChatRoomUtil.createOrQueryRoom(privateLetter);
            // createOrQueryRoom derives the room from the letter. A negative result leaves
            // chat_room_id unset, but the row is still saved.
            if (room_id >= 0) {
                chatMessageEntity.setChat_room_id(room_id);
            }
            ChatUtil.saveChatMessageEntity(chatMessageEntity);
        }
    }

    public static void updateRedEnvelopMessage(ChatMessageEntity message) {
        // Only messages with a positive server id and content type "2" are handled, and only the
        // content is copied onto the stored row. The lookup matches on server id alone, without
        // the room, so the first stored row with that server id is the one updated.
        if (message != null && message.getServer_id() > 0 && "2".equals(message.getMessage_content_type())) {
            DaoSession daoSession = YZBApplication.getDaoSession();
            try {
                Query query = daoSession.getChatMessageEntityDao().queryBuilder()
                        .where(ChatMessageEntityDao.Properties.Server_id.eq(message.getServer_id()))
                        .limit(1)
                        .build();
                ChatMessageEntity messageEntity = (ChatMessageEntity) query.unique();
                if (messageEntity != null) {
                    messageEntity.setMessage_content(message.getMessage_content());
                    daoSession.getChatMessageEntityDao().update(messageEntity);
                }
            } catch (Exception e) {
                Logger.e(ChatUtil.class, e.toString());
            }
        }
    }

    /**
     * 保存自己发出去的消息
     *
     * @param privateLetter 消息实体
     */
    public static void savePrivateLetterMySelf(PrivateLetter privateLetter, long room_id) {
        // Accepts message id 0 as well as positive ids. The receiver comes from the letter's
        // toImUser instead of the current user.
        if (privateLetter != null && privateLetter.getMessageId() >=0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            chatMessageEntity.setSend_state(19);
            chatMessageEntity.setMessage_send_time(privateLetter.getMessageTime());
            chatMessageEntity.setServer_id(privateLetter.getMessageId());
            chatMessageEntity.setMessage_content(privateLetter.getMessageContent());
            chatMessageEntity.setSender_imuser(privateLetter.getImUser());
            chatMessageEntity.setReceiver_imuser(privateLetter.getToImUser());
            chatMessageEntity.setMessage_content_type(privateLetter.getMessageContentType());
            chatMessageEntity.setMessage_type(privateLetter.getMessageType());
            // By_self is true only when the letter's sender equals YZBApplication.getNewImuser(),
            // so a letter from someone else passed here is stored as not by self.
            chatMessageEntity.setBy_self(TextUtils.equals(privateLetter.getImUser(), YZBApplication.getNewImuser()));
            chatMessageEntity.setTime_section(privateLetter.getTime_section());
            chatMessageEntity.setChat_room_id(room_id);
            Logger.e("ssss", "调入saveChatMessageEntity  "+chatMessageEntity.toString());
            ChatUtil.saveChatMessageEntity(chatMessageEntity);
        }
    }

    /**
     * 保存接收到的消息到指定的聊天房间
     *
     * @param privateLetter 接收到的消息实体
     */
    public static void savePrivateLetter(PrivateLetter privateLetter, long room_id) {
        // Same mapping as savePrivateLetter(PrivateLetter), except that the caller supplies the
        // room, message id 0 is accepted, and send state 19 is written instead of 16.
        if (privateLetter != null && privateLetter.getMessageId() >=0) {
            ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
            chatMessageEntity.setSend_state(19);
            chatMessageEntity.setMessage_send_time(privateLetter.getMessageTime());
            chatMessageEntity.setServer_id(privateLetter.getMessageId());
            chatMessageEntity.setMessage_content(privateLetter.getMessageContent());
            chatMessageEntity.setSender_imuser(privateLetter.getImUser());
            chatMessageEntity.setReceiver_imuser(YZBApplication.getUser_2().getNew_imuser());
            chatMessageEntity.setMessage_content_type(privateLetter.getMessageContentType());
            chatMessageEntity.setMessage_type(privateLetter.getMessageType());
            chatMessageEntity.setBy_self(false);
            chatMessageEntity.setTime_section(privateLetter.getTime_section());
            chatMessageEntity.setChat_room_id(room_id);
            Logger.e("ssss", "调入saveChatMessageEntity  "+chatMessageEntity.toString());
            ChatUtil.saveChatMessageEntity(chatMessageEntity);
        }
    }

    /**
     * 将privateLetter实体转换为ChatMessage实体
     */
    public static List<ChatMessageEntity> getChatMessageEntityFromPrivateLetter(List<PrivateLetter> privateLetters) {
        // Null input gives an empty list, never null. Each letter converts itself through
        // getChatMessage().
        List<ChatMessageEntity> messages = new ArrayList<>();
        if (privateLetters != null) {
            for (PrivateLetter letter : privateLetters) {
                messages.add(letter.getChatMessage());
            }
        }
        return messages;
    }


    /**
     * 保存聊天记录到数据库中
     */
    public static void saveChatMessageList(List<ChatMessageEntity> messageEntities) {
        try {
            if (messageEntities != null && messageEntities.size()>0) {
                // saveInTx writes the whole list in one transaction. For each entity it inserts
                // when the entity has no key yet and updates otherwise. A failure is only logged.
                YZBApplication.getDaoSession().getChatMessageEntityDao().saveInTx(messageEntities);
            }
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }
    }

    /**
     * 删除聊天记录
     * @param chat_roomid 对应的聊天房间的id
     */
    public static void deleteMessageFromRoomId(long chat_roomid) {
        try {
            // Room ids of 0 or below are ignored. The bulk delete runs as SQL without detaching,
            // so entities of that room already held in the DAO's identity scope stay cached in
            // memory.
            if (chat_roomid > 0) {
                YZBApplication.getDaoSession().getChatMessageEntityDao().queryBuilder()
                        .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chat_roomid))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            Logger.e(ChatUtil.class, e.toString());
        }
    }

    /**
     * 将privateLetter实体转换为ChatMessage实体
     */
    public static List<ChatMessageEntity> getChatMessageEntityFromPrivateLetter(List<PrivateLetter> privateLetters, long room_id) {
        List<ChatMessageEntity> messages = new ArrayList<>();
        if (privateLetters != null) {
            for (PrivateLetter letter : privateLetters) {
                // Same as the one-argument version, but room_id is handed to each letter's
                // getChatMessage.
                messages.add(letter.getChatMessage(room_id));
            }
        }
        return messages;
    }

    /**
     * 同步用户信息到数据库
     *
     * @param from   EventBus 消息类型, 小于0时不发送
     */
    public static void syncUserBaseInfo(Context context, String imUser, int from) {

        // Nothing is fetched for a null or empty imUser.
        if (TextUtils.isEmpty(imUser)) {
            return;
        }
        // Cancels any OkGo request tagged with this imUser. A pending readMessage call uses its own
        // tag and is not affected.
        OkGo.getInstance().cancelTag(imUser);
        ApiHelper.userinfoSimple(imUser, "", imUser, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {

                UserSimpleEntity entity = response.body();
                if (entity != null) {
                    ChatUserEntity chatUserEntity = new ChatUserEntity();
                    chatUserEntity.setImUser(entity.getImUser());
                    chatUserEntity.setLogourl(entity.getLogoUrl());
                    chatUserEntity.setNickname(entity.getNickname());
                    chatUserEntity.setNumber(entity.getName());
                    // The profile is cached on every non-null response body. The EventBus message
                    // is posted only when from is 0 or more and both the avatar url and the
                    // nickname are non-empty, so a profile missing either is cached without
                    // notice.
                    ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                    if (from >= 0 && !TextUtils.isEmpty(chatUserEntity.getLogourl())
                            && !TextUtils.isEmpty(chatUserEntity.getNickname())) {
                        // The event type is the caller's from value, and the event object is the
                        // ChatUserEntity just saved.
                        EventBusMessage message = new EventBusMessage(from);
                        message.setObject(chatUserEntity);
                        EventBus.getDefault().post(message);
                    }
                }
            }
        });
    }

    /**
     * 用以计算上一次的时间区间
     */
    public static ChatMessageEntity getLastChatSection(long chat_room_id) {

        try {
            DaoSession daoSession = YZBApplication.getDaoSession();
            if (daoSession != null) {
                // Picks the newest row of the room, by highest Id, that has a time section, so
                // newer rows with a null Time_section are passed over. Any exception gives null,
                // the same as no session or no match.
                return daoSession.getChatMessageEntityDao().queryBuilder()
                        .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(chat_room_id),
                                ChatMessageEntityDao.Properties.Time_section.isNotNull())
                        .orderDesc(ChatMessageEntityDao.Properties.Id)
                        .limit(1)
                        .build().unique();
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static void openChatRoomById(Context context, String imuser) {
        // Opening a chat with oneself is refused with a toast.
        if (YZBApplication.getUser_2().getNew_imuser().equals(imuser)) {
            SingleToast.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imuser);
        if (chatUserinfo != null) {
            // With a cached profile, the room is resolved and the screen opens at once. Every open
            // method here passes "2" as the first argument to createOrQueryRoom.
            long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserinfo.getImUser(),
                    YZBApplication.getNewImuser());
            ChatMessageEntity lastMessageFromRoom = ChatUtil.getLastMessageFromRoom(room_id);
            // Only on this cached-profile path, and only for the newest message, send state 19 is
            // rewritten to 16 before the screen opens.
            if (lastMessageFromRoom != null && lastMessageFromRoom.getSend_state() == 19) {
                lastMessageFromRoom.setSend_state(16);
                DaoSession daoSession = YZBApplication.getDaoSession();
                if (daoSession != null) {
                    daoSession.getChatMessageEntityDao().update(lastMessageFromRoom);
                }
            }
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", chatUserinfo.getImUser());
            intent.putExtra("key_im_nickname", chatUserinfo.getNickname());
            intent.putExtra("key_room_id", room_id);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; Android throws without it.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Without a cached profile, earlier requests tagged with imuser are cancelled and the
            // profile is fetched. The screen opens only when the response body is non-null;
            // otherwise nothing happens.
            OkGo.getInstance().cancelTag(imuser);
            ApiHelper.userinfoSimple(imuser, "", imuser, new LotusCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {

                    UserSimpleEntity entity = response.body();
                    if (entity != null) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setNickname(entity.getNickname());
                        chatUserEntity.setNumber(entity.getName());
                        chatUserEntity.setImUser(entity.getImUser());
                        chatUserEntity.setLogourl(entity.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                        // The room and the extras use the imUser and nickname from the server
                        // reply, not the imuser argument.
                        long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserEntity.getImUser(),
                                YZBApplication.getNewImuser());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", entity.getImUser());
                        intent.putExtra("key_im_nickname", entity.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 同步用户信息到数据库
     */
    public static void syncUserBaseInfo(Context context, String imUser, OnEventListener<String> eventCallback) {

        // Same fetch-and-cache flow as the EventBus overload, but the callback receives the
        // profile's name. It runs on any non-null body, whether or not the avatar or nickname is
        // empty.
        if (TextUtils.isEmpty(imUser)) {
            return;
        }
        OkGo.getInstance().cancelTag(imUser);
        ApiHelper.userinfoSimple(imUser, "", imUser, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {

                UserSimpleEntity entity = response.body();
                if (entity != null) {
                    ChatUserEntity chatUserEntity = new ChatUserEntity();
                    chatUserEntity.setImUser(entity.getImUser());
                    chatUserEntity.setLogourl(entity.getLogoUrl());
                    chatUserEntity.setNickname(entity.getNickname());
                    chatUserEntity.setNumber(entity.getName());
                    ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                    if (eventCallback != null) {
                        eventCallback.onEvent(entity.getName());
                    }
                }
            }
        });
    }

    public static void openChatRoomByNumber(Context context, String number) {
        // The self-check compares against the current user's name, not new_imuser, because the
        // caller passes a number here.
        if (YZBApplication.getUser_2().getName().equals(number)) {
            SingleToast.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        // The cache is searched by number, but the room is still keyed by the imUser stored in the
        // cached entry.
        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfoByNumber(number);
        if (chatUserinfo != null) {
            long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserinfo.getImUser(),
                    YZBApplication.getNewImuser());
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", chatUserinfo.getImUser());
            intent.putExtra("key_im_nickname", chatUserinfo.getNickname());
            intent.putExtra("key_room_id", room_id);
            context.startActivity(intent);
        } else {
            OkGo.getInstance().cancelTag(number);
            // The two-argument userinfoSimple looks the user up by number. The callback goes on
            // only when the reply carries a non-empty imUser, because the room and the extras are
            // built from it.
            ApiHelper.userinfoSimple(number, number, new LotusCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {

                    UserSimpleEntity entity = response.body();
                    if (entity != null && !TextUtils.isEmpty(entity.getImUser())) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setNickname(entity.getNickname());
                        chatUserEntity.setNumber(entity.getName());
                        chatUserEntity.setImUser(entity.getImUser());
                        chatUserEntity.setLogourl(entity.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                        long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserEntity.getImUser(),
                                YZBApplication.getNewImuser());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", entity.getImUser());
                        intent.putExtra("key_im_nickname", entity.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Same as openChatRoomById(Context, String), but it also passes message_id to the activity as
     * "last_message_id". That extra is set whether or not the profile is already cached.
     */
    public static void openChatRoomById(Context context, String imuser, String message_id) {
        if (YZBApplication.getUser_2().getNew_imuser().equals(imuser)) {
            SingleToast.show(context, context.getString(R.string.chat_str_self_forbid));
            return;
        }
        // Unlike openChatRoomById(Context, String), this path leaves the send state of the newest
        // message unchanged.
        ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imuser);
        if (chatUserinfo != null) {
            long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserinfo.getImUser(),
                    YZBApplication.getNewImuser());
            Intent intent = new Intent(context, SingleChatActivity.class);
            intent.putExtra("key_im_user", chatUserinfo.getImUser());
            intent.putExtra("key_im_nickname", chatUserinfo.getNickname());
            intent.putExtra("key_room_id", room_id);
            intent.putExtra("last_message_id", message_id);
            context.startActivity(intent);
        } else {
            OkGo.getInstance().cancelTag(imuser);
            ApiHelper.userinfoSimple(imuser, "", imuser, new LotusCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {

                    UserSimpleEntity entity = response.body();
                    if (entity != null) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setNickname(entity.getNickname());
                        chatUserEntity.setNumber(entity.getName());
                        chatUserEntity.setImUser(entity.getImUser());
                        chatUserEntity.setLogourl(entity.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                        long room_id = ChatRoomUtil.createOrQueryRoom("2", chatUserEntity.getImUser(),
                                YZBApplication.getNewImuser());
                        Intent intent = new Intent(context, SingleChatActivity.class);
                        intent.putExtra("key_im_user", entity.getImUser());
                        intent.putExtra("key_im_nickname", entity.getNickname());
                        intent.putExtra("key_room_id", room_id);
                        intent.putExtra("last_message_id", message_id);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 主动读取信息
     */
    public static void readMessage(String imuser, PrivateLetter privateLetter) {
        // Tagged separately from imuser, so syncUserBaseInfo or openChatRoomById for the same user
        // does not cancel this request while it is still pending.
        OkGo.<String>post(ApiConstant.getImReadMsg())
                .tag("read_" + imuser)
                .params("toMessageId", "" + privateLetter.getMessageId())
                .params("toImuser", imuser)
                .execute(new JsonCallBack<String>() {
                    // The reply is not used. The request only tells the server which message, by
                    // the letter's id in toMessageId, has been read from the peer in toImuser.
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


    /**
     * 删除会话
     * @param context   上下文
     */
    public static void deleteConversation(final Context context, String imUser) {
        // Only asks the server to delete the history; local rows are removed separately, for
        // example with deleteMessageFromRoomId. onFailure and onError show the same toast, and
        // onError runs the base handler first. Success shows nothing.
        ApiHelper.getInstance(context).gDeleteChatHistory(imUser, new MyRequestCallBack<String>() {
            @Override
            public void onFailure(String msg) {
                SingleToast.show(context, R.string.delete_chat_error);
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                SingleToast.show(context, R.string.delete_chat_error);
            }

            @Override
            public void onSuccess(String result) {
            }
        });
    }
}
