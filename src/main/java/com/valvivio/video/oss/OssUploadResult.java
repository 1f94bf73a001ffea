/*
 * A serializable value holder for an uploaded file: its name, MIME type, byte size, local path and
 * URL, with plain getters and setters. The filename, mimeType and size fields match the names in
 * the upload callback body.
 */
package com.valvivio.video.oss;

import java.io.Serializable;

public class OssUploadResult implements Serializable {

    /**
     * Holds the class's fully qualified name as a string.
     */
    public static final String TAG = "com.valvivio.video.oss.OssUploadResult";

    private String filename;

    private String mimeType;

    /**
     * Stored as an int, so sizes above Integer.MAX_VALUE bytes cannot be represented.
     */
    private int size;

    private String localFilePath;

    private String url;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getSize() {
        return size;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
