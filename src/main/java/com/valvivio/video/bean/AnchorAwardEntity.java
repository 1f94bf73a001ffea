/*
 * Holds one true/false result in data, which is false until setData is called.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class AnchorAwardEntity implements Serializable {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
