package com.valvivio.video.bean;

/**
 * A server answer whose only content is a true/false result.
 */
public class DataEntity {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
