/*
 * Carries a list of ChatCommentEntity next to the inherited ChatUserEntity fields; getCl returns
 * null until setCl runs.
 */
package com.valvivio.video.bean.socket;

import java.util.List;

/**
 * 说明：评论实体（数组实体）
 */
public class ChatCommentEntityArray extends ChatUserEntity {
    private List<ChatCommentEntity> cl;

    public void setCl(List<ChatCommentEntity> cl) {
        this.cl = cl;
    }

    public List<ChatCommentEntity> getCl() {
        return cl;
    }
}
