package com.valvivio.video.bean;

import com.talteren.network.bean.TagEntity;

import java.io.Serializable;
import java.util.List;

public class TagEntityArray implements Serializable {
    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }
}
