package com.valvivio.video.bean.video;

import java.io.Serializable;

public class VideoLiveArrayEntity implements Serializable {

    private String videos;

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
