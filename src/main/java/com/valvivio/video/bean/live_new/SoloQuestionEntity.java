/*
 * Serializable question entry with a title, an int price, an int id and an int type.
 */
package com.valvivio.video.bean.live_new;

import java.io.Serializable;

public class SoloQuestionEntity implements Serializable {
    private String title;
    /**
     * price is a plain int with no unit or range checks. It defaults to 0, and negative values
     * pass through unchanged.
     */
    private int price;
    private int id;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
