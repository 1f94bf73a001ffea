/*
 * Chat message record used for storing and showing messages. It uses string codes for message type
 * and content type and int codes for send state. Identity rests on server_id alone: equals and
 * hashCode use only that field, while compareTo orders messages by the send-time string. The
 * public static builder creates a message sent by the current user through a private helper that
 * sets the room, sender, receiver and a timestamp in seconds. It then adds the fields specific to
 * a live-room invite.
 */
package com.valvivio.video.chat_new.greendao;

import com.valvivio.video.app.YZBApplication;

import java.util.Objects;

/**
 * 聊天消息对象
 */

public class ChatMessageEntity implements Comparable<ChatMessageEntity> {

    /**
     * 系统消息
     */
    public final static String MESSAGE_TYPE_SYSTEM = "1";

    /**
     * 点对点消息
     */
    public final static String MESSAGE_TYPE_PRIVATE_CHAT = "2";

    /**
     * 组群消息
     */
    public final static String MESSAGE_TYPE_GROUP_CHAT = "3";


    /**
     * 文本
     */
    public final static String MSG_CONTENT_TYPE_TEXT = "0";
    /**
     * 图片
     */
    public final static String MSG_CONTENT_TYPE_IMG = "1";
    /**
     * 红包
     */
    public final static String MSG_CONTENT_TYPE_RED_ENVELOP = "2";
    /**
     * Solo
     */
    public final static String MSG_CONTENT_TYPE_SOLO = "3";
    /**
     * 短视频
     */
    public final static String MSG_CONTENT_TYPE_VIDEO = "4";
    /**
     * 礼物
     */
    public final static String MSG_CONTENT_TYPE_GIFT = "5";
    /**
     * 直播
     */
    public final static String MSG_CONTENT_TYPE_LIVING = "6";

    /**
     * 直播间邀请
     */
    public final static String MSG_CONTENT_TYPE_INVITE = "8";

    /**
     * 消息已成功发送
     */
    public final static int STATE_SEND_SUCCESS = 16;

    /**
     * 消息发送失败
     */
    public final static int STATE_SEND_FAILED = 17;

    /**
     * 消息正在发送中
     */
    public final static int STATE_SENDING = 18;

    /**
     * 消息已发送 未读状态
     */
    public final static int STATE_UNREAD = 19;

    /**
     * A nullable id distinct from server_id; it plays no part in equals, hashCode or compareTo.
     */
    private Long id;
    /**
     * 服务器的消息id
     */
    private long server_id;
    /**
     * 发送人imuser
     */
    private String sender_imuser;
    /**
     * 接收消息人的imuser
     */
    private String receiver_imuser;
    /**
     * 聊天room标识
     */
    private long chat_room_id;
    /**
     * 消息类型
     */
    private String message_type;
    /**
     * 消息内容类型
     */
    private String message_content_type;
    /**
     * 消息内容
     */
    private String message_content;
    /**
     * 消息发送时间
     */
    private String message_send_time;
    /**
     * 是否是自己发的消息
     */
    private boolean by_self;
    /**
     * 消息发送状态
     */
    private int send_state;

    /**
     * 时间分段展示
     */
    private String time_section;

    /**
     * Sets every field exactly as given, with no checks or defaults; the parameter order follows
     * the field order.
     */
    public ChatMessageEntity(Long id, long server_id, String sender_imuser,
                             String receiver_imuser, long chat_room_id, String message_type,
                             String message_content_type, String message_content,
                             String message_send_time, boolean by_self, int send_state,
                             String time_section) {
        this.id = id;
        this.server_id = server_id;
        this.sender_imuser = sender_imuser;
        this.receiver_imuser = receiver_imuser;
        this.chat_room_id = chat_room_id;
        this.message_type = message_type;
        this.message_content_type = message_content_type;
        this.message_content = message_content;
        this.message_send_time = message_send_time;
        this.by_self = by_self;
        this.send_state = send_state;
        this.time_section = time_section;
    }

    /**
     * Leaves id and all strings null, numbers at 0 and by_self false; the builders start from
     * this.
     */
    public ChatMessageEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setServer_id(long server_id) {
        this.server_id = server_id;
    }

    public long getServer_id() {
        return this.server_id;
    }

    public void setSender_imuser(String sender_imuser) {
        this.sender_imuser = sender_imuser;
    }

    public String getSender_imuser() {
        return this.sender_imuser;
    }

    public void setReceiver_imuser(String receiver_imuser) {
        this.receiver_imuser = receiver_imuser;
    }

    public String getReceiver_imuser() {
        return this.receiver_imuser;
    }

    public void setChat_room_id(long chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public long getChat_room_id() {
        return this.chat_room_id;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getMessage_type() {
        return this.message_type;
    }

    public void setMessage_content_type(String message_content_type) {
        this.message_content_type = message_content_type;
    }

    public String getMessage_content_type() {
        return this.message_content_type;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_content() {
        return this.message_content;
    }

    public void setMessage_send_time(String message_send_time) {
        this.message_send_time = message_send_time;
    }

    public String getMessage_send_time() {
        return this.message_send_time;
    }

    public void setBy_self(boolean by_self) {
        this.by_self = by_self;
    }

    public boolean isBy_self() {
        return this.by_self;
    }

    public void setSend_state(int send_state) {
        this.send_state = send_state;
    }

    public int getSend_state() {
        return this.send_state;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public String getTime_section() {
        return this.time_section;
    }

    /**
     * 直播间邀请消息
     *
     * @param roomId 房间 id
     * @param imUser 接收人 imuser
     * @return ChatMessageEntity
     */
    public static ChatMessageEntity buildSendLiveRoomInviteMessageEntity(
            long roomId,
            String imUser) {
        // Starts from the shared outgoing fields, then marks the message as a private-chat invite.
        ChatMessageEntity chatMessageEntity = buildCommonSendMessageEntity(roomId, imUser);
        chatMessageEntity.setMessage_type(ChatMessageEntity.MESSAGE_TYPE_PRIVATE_CHAT);
        chatMessageEntity.setMessage_content_type(ChatMessageEntity.MSG_CONTENT_TYPE_INVITE);
        // Invite messages carry empty content; the room id travels in chat_room_id instead.
        chatMessageEntity.setMessage_content("");
        // A new outgoing message starts as STATE_SENDING and keeps server_id 0 until a later
        // setter changes it.
        chatMessageEntity.setSend_state(ChatMessageEntity.STATE_SENDING);
        return chatMessageEntity;
    }

    /**
     * Returns the same field as isBy_self; ChatMessageOptionDialog reads this form.
     */
    public boolean getBy_self() {
        return this.by_self;
    }

    @Override
    public String toString() {
        // Prints every field, including the full message content.
        return "ChatMessageEntity{" +
                "id=" + id +
                ", server_id=" + server_id +
                ", sender_imuser='" + sender_imuser + '\'' +
                ", receiver_imuser='" + receiver_imuser + '\'' +
                ", chat_room_id=" + chat_room_id +
                ", message_type='" + message_type + '\'' +
                ", message_content_type='" + message_content_type + '\'' +
                ", message_content='" + message_content + '\'' +
                ", message_send_time='" + message_send_time + '\'' +
                ", by_self=" + by_self +
                ", send_state=" + send_state +
                ", time_section='" + time_section + '\'' +
                '}';
    }

    /**
     * 公共参数
     *
     * @param roomId 房间号
     * @param imUser 接收人 imuser
     * @return ChatMessageEntity
     */
    private static ChatMessageEntity buildCommonSendMessageEntity(long roomId, String imUser) {
        // Fills only what every outgoing message shares; type, content type, content and state are
        // left to the caller.
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.setBy_self(true);
        chatMessageEntity.setChat_room_id(roomId);
        // The sender is the current user's imuser, taken from the application.
        chatMessageEntity.setSender_imuser(YZBApplication.getNewImuser());
        chatMessageEntity.setReceiver_imuser(imUser);
        // 秒级时间戳
        chatMessageEntity.setMessage_send_time(System.currentTimeMillis() / 1000 + "");
        // The send time set above is whole seconds as decimal text; for example, 12345678 ms gives
        // "12345", and the millisecond remainder is dropped.
        return chatMessageEntity;
    }

    /**
     * 根据server_id 判断ChatMessage 是否是同一个
     */
    @Override
    public int hashCode() {
        // Hashes server_id only, which keeps it consistent with equals; two unsent messages that
        // both have server_id 0 share a hash and are equal.
        return Objects.hash(server_id);
    }

    /**
     * 根据server_id 判断ChatMessage 是否是同一个
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessageEntity that = (ChatMessageEntity) o;
        // The class must match exactly, and then only server_id is compared; content, room, sender
        // and time are ignored.
        return server_id == that.server_id;
    }

    /**
     * 按消息发送时间比较先后
     *
     * @param o the object to be compared.
     */
    @Override
    public int compareTo(ChatMessageEntity o) {
        // Compares the time strings as text, which matches numeric order only while both have the
        // same number of digits: "999" sorts after "1000". A null send time on either side, or a
        // null argument, throws NullPointerException.
        return this.getMessage_send_time().compareTo(o.getMessage_send_time());
    }


}
