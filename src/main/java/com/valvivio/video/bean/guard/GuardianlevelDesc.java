package com.valvivio.video.bean.guard;

import java.io.Serializable;
import java.util.List;

public class GuardianlevelDesc implements Serializable {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }
}
