/*
 * Serializable record of twenty-one fields about one video, each with a getter and a setter. Its
 * only method with logic, getVideoEntity2, copies nineteen of them into a freshly built
 * VideoEntity2, renaming some and turning the living flag into an int. status and duration stay
 * out of that copy, so they can be read only through this class.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class UserVideoEntity implements Serializable {
    private String vid;
    private int permission;
    private int mode;
    /**
     * Stored as a boolean here but handed to VideoEntity2 as 1 or 0.
     */
    private boolean living;
    /**
     * Not copied by getVideoEntity2.
     */
    private int status;
    /**
     * Times are kept as strings and never parsed, so any format is stored as given.
     */
    private String startTime;
    private String stopTime;
    private String title;
    private int topicId;
    private int horizontal;
    /**
     * Like status, left out of the VideoEntity2 copy.
     */
    private int duration;
    private int watchCount;
    private int likeCount;
    private int commentCount;
    /**
     * Kept apart from watchCount; the two are copied separately into VideoEntity2.
     */
    private int watchingCount;
    private String location;
    private String thumbUrl;
    private String name;
    private String nickName;
    private String shareUrl;
    private String shareThumbUrl;

    public String getNickName() {
        return nickName;
    }

    /**
     * Builds a new VideoEntity2 on every call by reading this entity's getters, so the result is a
     * snapshot: setters called here afterwards do not change it. Fields never set pass through as
     * their defaults, null for strings and 0 for ints.
     */
    public VideoEntity2 getVideoEntity2() {
        VideoEntity2 bean = new VideoEntity2();
        bean.setVid(getVid());
        bean.setPermission(getPermission());
        bean.setMode(getMode());
        // True maps to 1 and false to 0, so living = true gives setLiving(1), and an unset flag
        // gives 0.
        bean.setLiving(isLiving() ? 1 : 0);
        // startTime and stopTime move across under the names liveStartTime and liveStopTime.
        bean.setLiveStartTime(getStartTime());
        bean.setLiveStopTime(getStopTime());
        bean.setTitle(getTitle());
        bean.setTopicId(getTopicId());
        bean.setHorizontal(getHorizontal());
        bean.setWatchCount(getWatchCount());
        bean.setLikeCount(getLikeCount());
        bean.setCommentCount(getCommentCount());
        bean.setWatchingCount(getWatchingCount());
        bean.setLocation(getLocation());
        // thumbUrl is passed to setThumb.
        bean.setThumb(getThumbUrl());
        bean.setName(getName());
        // nickName is passed to setNickname, spelled with a lower-case n.
        bean.setNickname(getNickName());
        bean.setShareUrl(getShareUrl());
        bean.setShareThumbUrl(getShareThumbUrl());
        return bean;
    }

    public String getShareThumbUrl() {
        return shareThumbUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setShareThumbUrl(String shareThumbUrl) {
        this.shareThumbUrl = shareThumbUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVid() {
        return vid;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPermission() {
        return permission;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getMode() {
        return mode;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public boolean isLiving() {
        return living;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStatus() {
        return status;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getDuration() {
        return duration;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getLocation() {
        return location;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setWatchingCount(int watchingCount) {
        this.watchingCount = watchingCount;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
