/*
 * Adds a list of VideoInfoEntity to BaseEntityArray. getVideos returns the stored list itself,
 * which is null until set.
 */
package com.valvivio.video.bean;

import java.util.List;

public class VideosArrayEntity extends BaseEntityArray {

    private List<VideoInfoEntity> videos;

    public void setVideos(List<VideoInfoEntity> videos) {
        this.videos = videos;
    }

    public List<VideoInfoEntity> getVideos() {
        return videos;
    }


}
