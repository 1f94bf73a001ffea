package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.oss.OssUploadResult;

import java.io.Serializable;

/**
 * A picture or video of a private chat: where it is on the device and where it was uploaded.
 */
public class ChatMediaEntity implements Serializable {
    private String filePath;
    private String url;
    private String mimeType;
    private int size;

    public ChatMediaEntity() {
    }

    /** From a finished upload: the local file, its address and its type and size. */
    public ChatMediaEntity(OssUploadResult result) {
        filePath = result.getLocalFilePath();
        url = result.getUrl();
        mimeType = result.getMimeType();
        size = result.getSize();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getSize() {
        return size;
    }
}
