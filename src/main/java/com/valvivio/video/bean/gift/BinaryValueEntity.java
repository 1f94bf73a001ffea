/*
 * Serializable pair of an img string and a name string, both mutable and null until set.
 */
package com.valvivio.video.bean.gift;

import java.io.Serializable;

public class BinaryValueEntity implements Serializable {
    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
