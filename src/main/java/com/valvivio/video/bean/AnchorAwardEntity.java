package com.valvivio.video.bean;

import java.io.Serializable;

public class AnchorAwardEntity implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
