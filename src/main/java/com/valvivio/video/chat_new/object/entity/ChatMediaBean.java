package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;

/**
 * What a media message carries to the other side: the uploaded file's address, type and size.
 */
public class ChatMediaBean implements Serializable {
    private String url;
    private String mimeType;
    private int size;

    public ChatMediaBean(ChatMediaEntity entity) {
        url = entity.getUrl();
        mimeType = entity.getMimeType();
        size = entity.getSize();
    }

    public String getUrl() {
        return url;
    }
}
