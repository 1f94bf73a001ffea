/*
 * Serializable record of one media item: a local path, a network path, an int media type and a
 * Bitmap held as the video photo, each with a plain getter and setter.
 */
package com.valvivio.video.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private int mediaType;
    /**
     * Marked transient, so Java serialization skips the bitmap. A copy restored from serialized
     * form has it null, and the bitmap must be set again before use.
     */
    private transient Bitmap videoPhoto;
    private String networkPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Bitmap getVideoPhoto() {
        return videoPhoto;
    }

    public void setVideoPhoto(Bitmap videoPhoto) {
        this.videoPhoto = videoPhoto;
    }

    public String getNetworkPath() {
        return networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }
}
