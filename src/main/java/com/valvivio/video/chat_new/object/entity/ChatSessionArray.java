/*
 * Serializable holder for a list of ChatSessionEntity; the setter keeps the given list reference
 * and the getter returns it, null until set.
 */
package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;
import java.util.List;

public class ChatSessionArray implements Serializable {
    private List<ChatSessionEntity> messages;

    public void setMessages(List<ChatSessionEntity> messages) {
        this.messages = messages;
    }

    public List<ChatSessionEntity> getMessages() {
        return messages;
    }
}
