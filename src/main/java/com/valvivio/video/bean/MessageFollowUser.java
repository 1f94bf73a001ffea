/*
 * Serializable user summary holding a name, a nickname and a text string.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class MessageFollowUser implements Serializable {
    private String name;
    private String nickname;
    /**
     * text has a getter but no setter, so only direct field writes such as deserialization can
     * fill it. Otherwise it stays null.
     */
    private String text;

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
