/*
 * Serializable reply holding a UserInfoBean, an int cid, a long publishTime, content and replyTo
 * strings and an author flag. UserInfoBean is a nested profile with logo URL, nickname, gender,
 * birthday string, followed flag and name. Both types are plain mutable holders with getters and
 * setters and no checks. NotificationInfoEntity carries one of these under its "text" key.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class ReplyEntity implements Serializable {
    private UserInfoBean userInfo;
    private int cid;
    /**
     * publishTime is a long with no unit fixed by this class. It defaults to 0 when never set.
     */
    private long publishTime;
    private String content;
    private String replyTo;
    /**
     * author defaults to false and is read through isAuthor rather than a get-style name.
     */
    private boolean author;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    /**
     * Static nested class, so it can be created without a ReplyEntity. It has the same fields as
     * TrendsInfoEntity.UserInfoBean but is a distinct type. Moving data between the two means
     * copying field by field.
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
