package com.valvivio.video.bean;

import java.util.List;

import com.talteren.network.response.TopicEntity;

import java.io.Serializable;

public class TopicEntityArray implements Serializable {

    private List<TopicEntity> topics;

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicEntity> topics) {
        this.topics = topics;
    }
}
