/*
 * Serializable child comment holding content, a logo, a nickname, a like count, the liked state,
 * an anchor flag, a commentTime string and an int commentId. All fields are plain getters and
 * setters without checks. Strings default to null, ints to 0 and flags to false.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class VideoCommentChildBean implements Serializable {
    private String content;
    private String logo;
    /**
     * likeCount and liked are independent. Turning liked from false to true with likeCount at 4
     * needs a separate setLikeCount(5), because neither setter updates the other.
     */
    private int likeCount;
    private String nickname;
    private boolean liked;
    private boolean anchor;
    private String commentTime;
    private int commentId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
