package com.valvivio.video.bean;

import java.io.Serializable;

public class TopicEntityArray implements Serializable {

    private String topics;

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
