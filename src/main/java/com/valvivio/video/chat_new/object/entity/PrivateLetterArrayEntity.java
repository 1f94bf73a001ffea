package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.bean.chat.PrivateLetter;

import java.util.List;

/**
 * The private letters of one page of a chat.
 */
public class PrivateLetterArrayEntity {

    private List<PrivateLetter> messages;

    public List<PrivateLetter> getMessages() {
        return messages;
    }

    public void setMessages(List<PrivateLetter> messages) {
        this.messages = messages;
    }
}
