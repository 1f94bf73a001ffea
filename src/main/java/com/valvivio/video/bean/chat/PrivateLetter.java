/*
 * Represents one received private chat message: sender details, ids, type fields, content and a
 * string timestamp, plus list state such as an unread count and a last message id. Both
 * getChatMessage methods copy the message fields into a new ChatMessageEntity marked as not sent
 * by this user and addressed to YZBApplication.getNewImuser(). One takes the room id as an
 * argument; the other gets it from ChatRoomUtil.createOrQueryRoom. equals and hashCode rest on
 * messageId alone, while compareTo orders by messageTime.
 */
package com.valvivio.video.bean.chat;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

import java.io.Serializable;

public class PrivateLetter implements Serializable, Comparable<PrivateLetter> {

    private String nickname;
    private String avatar;
    private String time_section;
    private boolean isSelf = false;
    private long messageId;
    private String imUser;
    private String messageType;
    private String messageContentType;
    private String messageContent;
    /**
     * messageTime is a string, so both sorting and the copied send time use its text as is.
     */
    private String messageTime;
    private int unReadMessageCount;
    private String lastMessageId;
    private String toImUser;

    public PrivateLetter() {
    }


    public String getLastMessageId() {
        return lastMessageId;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setLastMessageId(final String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    @Override
    public String toString() {
        return "PrivateLetter{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", time_section='" + time_section + '\'' +
                ", isSelf=" + isSelf +
                ", messageId=" + messageId +
                ", imUser='" + imUser + '\'' +
                ", messageType='" + messageType + '\'' +
                ", messageContentType='" + messageContentType + '\'' +
                ", messageContent='" + messageContent + '\'' +
                ", messageTime='" + messageTime + '\'' +
                ", unReadMessageCount=" + unReadMessageCount +
                ", lastMessageId='" + lastMessageId + '\'' +
                ", toImUser='" + toImUser + '\'' +
                '}';
    }

    public void setUnReadMessageCount(final int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    /**
     * Copies the message fields into a new entity using the caller's room id without checking it.
     * Nickname, avatar, toImUser, time section, unread count and last id are not copied, and
     * isSelf is ignored: by_self is always false and the send state is always 16.
     */
    public ChatMessageEntity getChatMessage(final long chatRoomId) {
        ChatMessageEntity cm = new ChatMessageEntity();
        cm.setServer_id(messageId);
        cm.setReceiver_imuser(YZBApplication.getNewImuser());
        cm.setSender_imuser(imUser);
        cm.setMessage_type(messageType);
        cm.setMessage_content_type(messageContentType);
        cm.setMessage_send_time(messageTime);
        cm.setMessage_content(messageContent);
        cm.setBy_self(false);
        cm.setSend_state(16);
        cm.setChat_room_id(chatRoomId);
        return cm;
    }

    /**
     * Performs the same copy as the other overload, so any change to the field mapping must be
     * made in both.
     */
    public ChatMessageEntity getChatMessage() {
        ChatMessageEntity cm = new ChatMessageEntity();
        cm.setServer_id(messageId);
        cm.setReceiver_imuser(YZBApplication.getNewImuser());
        cm.setSender_imuser(imUser);
        cm.setMessage_type(messageType);
        cm.setMessage_content_type(messageContentType);
        cm.setMessage_send_time(messageTime);
        cm.setMessage_content(messageContent);
        cm.setBy_self(false);
        cm.setSend_state(16);
        long chatRoomId = ChatRoomUtil.createOrQueryRoom(this);
        // A negative room id from the lookup leaves the chat room id unset, so the entity keeps
        // whatever default ChatMessageEntity gives it.
        if (chatRoomId >= 0) {
            cm.setChat_room_id(chatRoomId);
        }
        return cm;
    }

    public PrivateLetter(final String nickname, final String avatar, final long messageId, final String imUser, final String messageType, final String messageContentType, final String messageContent, final String messageTime) {

        this.nickname = nickname;
        this.avatar = avatar;
        this.messageId = messageId;
        this.imUser = imUser;
        this.messageType = messageType;
        this.messageContentType = messageContentType;
        this.messageContent = messageContent;
        this.messageTime = messageTime;
    }

    public void setMessageId(final long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageType(final String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageContentType(final String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContent(final String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setSelf(final boolean self) {
        isSelf = self;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setMessageTime(final String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageTime() {
        return messageTime;
    }


    public String getNickname() {
        return nickname;
    }

    public String getImUser() {
        return imUser;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setImUser(final String imUser) {
        this.imUser = imUser;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setToImUser(final String toImUser) {
        this.toImUser = toImUser;
    }

    public String getToImUser() {
        return toImUser;
    }


    /**
     * Two letters are equal when their messageId values match, whatever their content or time.
     * Comparing with null or with another type returns false.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;  // 地址相等
        }
        if (!(obj instanceof PrivateLetter)) {
            return false;
        }
        PrivateLetter mm = (PrivateLetter) obj;
        return !(messageId != mm.messageId);
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int by XORing its high and low 32 bits, so equal ids always
        // give equal hashes. For messageId 0x100000001 both halves are 1, so the hash is 0.
        return (int) (messageId ^ (messageId >>> 32));
    }

    @Override
    public int compareTo(final PrivateLetter another) {
        // Compares the times as text, so the order follows characters rather than numeric value,
        // and a null messageTime on either letter throws NullPointerException. Two letters with
        // the same time compare as 0 even when their ids differ, so a sorted set built on this
        // order keeps only one of them.
        return getMessageTime().compareTo(another.getMessageTime());
    }

    public void setTime_section(final String time_section) {
        this.time_section = time_section;
    }

    public String getTime_section() {
        return time_section;
    }
}
