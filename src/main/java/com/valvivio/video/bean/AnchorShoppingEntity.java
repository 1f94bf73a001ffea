/*
 * Holds one shop item's image, name, int price, type and link, each a plain field with a getter
 * and setter; nothing is checked or derived.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

/**
 * All fields are String or int, so Java serialization needs nothing more.
 */
public class AnchorShoppingEntity implements Serializable {
    private String good_img;
    private String good_name;
    /**
     * price is an int, so a fractional amount cannot be held here.
     */
    private int price;
    private String type;
    private String good_url;

    public String getGood_img() {
        return good_img;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGood_url() {
        return good_url;
    }

    public void setGood_url(String good_url) {
        this.good_url = good_url;
    }
}
