/*
 * Plain serializable holder: two strings and two ints, with getters and setters that copy values
 * in and out without checks.
 */
package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;

/**
 * A red packet message: its code (content), value, type and name.
 */
public class ChatRedDevelopEntity implements Serializable {
    private String content;
    /**
     * price and type are ints; the class does no currency or unit conversion and defines no
     * constants for type.
     */
    private int price;
    private int type;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
