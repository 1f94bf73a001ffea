/*
 * Serializable holder of a single int, read and written through getData and setData, defaulting to
 * 0.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class LikeEntity implements Serializable {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
