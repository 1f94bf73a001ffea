/*
 * Serializable gift description with receiver, icon and name strings and an int number, each
 * behind a plain getter and setter.
 */
package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;

public class ChatGiftTypeEntity implements Serializable {
    private String receiver;
    private String icon;
    /**
     * number is an int with no range check, so 0 and negative values are stored as given.
     */
    private int number;
    private String name;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
