/*
 * Serializable holder pairing an int price with a string new_vid; both are plain fields with no
 * checks and default to 0 and null.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class VideoSwitchEntity implements Serializable {
    private int price;
    private String new_vid;

    public void setNew_vid(String new_vid) {
        this.new_vid = new_vid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getNew_vid() {
        return new_vid;
    }
}
