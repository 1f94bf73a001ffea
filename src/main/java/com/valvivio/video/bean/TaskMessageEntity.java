package com.valvivio.video.bean;

import java.io.Serializable;

public class TaskMessageEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
