/*
 * Serializable pair of soloId and title strings, both null until set, with plain getters and
 * setters.
 */
package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;

public class ChatSoloEntity implements Serializable {
    private String soloId;
    private String title;

    public String getSoloId() {
        return soloId;
    }

    public void setSoloId(String soloId) {
        this.soloId = soloId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
