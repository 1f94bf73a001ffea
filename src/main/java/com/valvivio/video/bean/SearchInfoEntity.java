/*
 * Holds search results in three sections, users, live entries and videos, each with its own start,
 * count and next numbers and its own list. The sections share no state, so each can be paged on
 * its own. Each list starts as an empty ArrayList, so a fresh instance returns an empty list
 * rather than null, but a setter can still replace it with null.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.search.SearchUserEntity;
import com.valvivio.video.bean.search.SearchVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoEntity {

    /**
     * User-section paging values; they are stored as given, and nothing here computes next from
     * start and count.
     */
    private int userStart;
    private int userCount;
    private int userNext;
    /**
     * Starts empty; setUsers replaces the reference instead of copying, so the caller's list
     * becomes the stored one.
     */
    private List<SearchUserEntity> users = new ArrayList<>();
    /**
     * Live-section paging values; lives holds SearchVideoEntity items, the same element type as
     * videos.
     */
    private int liveStart;
    private int liveCount;
    private int liveNext;
    private List<SearchVideoEntity> lives = new ArrayList<>();
    /**
     * Video-section paging values, kept apart from the live section even though both lists use one
     * element type.
     */
    private int videoStart;
    private int videoCount;
    private int videoNext;
    private List<SearchVideoEntity> videos = new ArrayList<>();

    public void setUserStart(int userStart) {
        this.userStart = userStart;
    }

    public int getUserStart() {
        return userStart;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserNext(int userNext) {
        this.userNext = userNext;
    }

    public int getUserNext() {
        return userNext;
    }

    public void setUsers(List<SearchUserEntity> users) {
        this.users = users;
    }

    public List<SearchUserEntity> getUsers() {
        return users;
    }

    public void setLiveStart(int liveStart) {
        this.liveStart = liveStart;
    }

    public int getLiveStart() {
        return liveStart;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveNext(int liveNext) {
        this.liveNext = liveNext;
    }

    public int getLiveNext() {
        return liveNext;
    }

    public void setLives(List<SearchVideoEntity> lives) {
        this.lives = lives;
    }

    public List<SearchVideoEntity> getLives() {
        return lives;
    }

    public void setVideoStart(int videoStart) {
        this.videoStart = videoStart;
    }

    public int getVideoStart() {
        return videoStart;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoNext(int videoNext) {
        this.videoNext = videoNext;
    }

    public int getVideoNext() {
        return videoNext;
    }

    public void setVideos(List<SearchVideoEntity> videos) {
        this.videos = videos;
    }

    public List<SearchVideoEntity> getVideos() {
        return videos;
    }

}
