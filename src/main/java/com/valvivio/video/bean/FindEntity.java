/*
 * Holds one posted item: text content, a video path with its thumbnail, an image list, like and
 * reply counts, a share link, a publish time, and the poster's details in a nested UserInfoBean.
 * An int cursor sits beside these. Fields are plain slots with a getter and setter; none is
 * checked, so objects and lists stay null until set.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class FindEntity implements Serializable {
    private boolean liked;
    private int likes;
    private int replies;
    private int tid;
    private String content;
    private String video;
    private String videoThumbnailPath;
    private String shareUrl;
    /**
     * Null until setUserInfo is called, so callers reading the poster's details through it must
     * handle that.
     */
    private FindEntity.UserInfoBean userInfo;
    /**
     * Unlike the other fields, livingInfo is public and has no getter or setter, so callers read
     * and write it directly.
     */
    public String livingInfo;
    private long publishTime;
    private int devlopStatus;
    /**
     * Set by reference, not copied, so the caller's later changes to the list show through
     * getImages.
     */
    private List<String> images;
    private boolean isVerify;

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public FindEntity.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(FindEntity.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getDevlopStatus() {
        return devlopStatus;
    }

    public void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * isVerify is read through isIsVerify and written through setIsVerify.
     */
    public boolean isIsVerify() {
        return isVerify;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    /**
     * Declares no fields or methods, so an instance carries no data.
     */
    public static class LiveInfo implements Serializable {

    }

    /**
     * Nested static, so it can be created without a FindEntity; it is Serializable too, so a
     * FindEntity holding one in userInfo can be serialized with it.
     */
    public static class UserInfoBean implements Serializable {
        private String logoUrl;
        private String nickname;
        private String gender;
        private String birthday;
        /**
         * followed stays false until setFollowed is called.
         */
        private boolean followed;
        private String name;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Though written after the nested classes, cursor belongs to FindEntity itself, not to
     * UserInfoBean.
     */
    private int cursor;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
