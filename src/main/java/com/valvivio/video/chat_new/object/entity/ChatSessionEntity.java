/*
 * Holds one chat session's state: a session string, the last PrivateLetter, the latest message id
 * and an unread count. Each field is read and written through a plain accessor with no checks.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.bean.chat.PrivateLetter;

public class ChatSessionEntity {

    private String imSession;
    private PrivateLetter lastMessage;
    private String latestMessageId;
    /**
     * Plain int, so 0 until set; setUnreadCount accepts any value, negatives included.
     */
    private int unreadCount;

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public String getImSession() {
        return imSession;
    }

    public PrivateLetter getLastMessage() {
        return lastMessage;
    }

    public void setImSession(String imSession) {
        this.imSession = imSession;
    }


    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setLastMessage(PrivateLetter lastMessage) {
        this.lastMessage = lastMessage;
    }
}
