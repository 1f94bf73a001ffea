/*
 * Serializable wrapper for one VideoEntity list; the setter stores the reference as given, and the
 * getter returns it, or null if unset.
 */
package com.valvivio.video.bean.video;

import java.util.List;

import java.io.Serializable;

public class VideoLiveArrayEntity implements Serializable {

    private List<VideoEntity> videos;

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }
}
