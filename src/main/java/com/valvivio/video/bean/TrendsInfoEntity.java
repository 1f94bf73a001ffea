/*
 * Serializable post with a nested UserInfoBean profile and a long publish time. It also holds
 * content text, an int devlopStatus, a list of image strings, a video string and its thumbnail
 * path, and an int tid. Like state, like count, reply count and share URL complete it. Every field
 * has a plain getter and setter with no checks, so related fields are never kept in step by this
 * class. Code that changes one must also update the others itself.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class TrendsInfoEntity implements Serializable {
    private TrendsInfoEntity.UserInfoBean userInfo;
    private long publishTime;
    private String content;
    /**
     * Raw int passed through unchecked, defaulting to 0.
     */
    private int devlopStatus;
    /**
     * The getter returns the stored list itself, so edits through it change this post. The field
     * is null until set, which is not the same as an empty list.
     */
    private List<String> images;
    private String video;
    private int tid;
    private String videoThumbnailPath;
    /**
     * liked and likes are separate fields. To toggle from false to true with likes at 10, a caller
     * sets liked to true and likes to 11, because neither setter touches the other.
     */
    private boolean liked;
    private int likes;
    /**
     * replies defaults to 0 and is not tied to any list of reply objects in this class.
     */
    private int replies;
    private String shareUrl;

    public TrendsInfoEntity.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TrendsInfoEntity.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Same fields as ReplyEntity.UserInfoBean but a separate nested type, so values must be copied
     * field by field to move between them.
     */
    public static class UserInfoBean implements Serializable {
        private String logoUrl;
        private String nickname;
        private String gender;
        private String birthday;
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
}
