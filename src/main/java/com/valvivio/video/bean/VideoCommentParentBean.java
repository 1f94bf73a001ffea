/*
 * Holds one top-level short-video comment: author flag, names, text, id, liked state, reply and
 * like counts, logo and time string. Each field is a plain property with a getter and setter;
 * numbers and flags default to 0 and false, strings to null.
 */
package com.valvivio.video.bean;

/**
 * 短视频评论父布局
 */
public class VideoCommentParentBean {

    private boolean anchor;
    private String name;
    private String content;
    /**
     * Stays 0 until setCommentId is called, so 0 cannot be told apart from an unset id.
     */
    private int commentId;
    /**
     * Stored apart from likeCount; changing liked leaves the count untouched, so callers must
     * update both.
     */
    private boolean liked;
    /**
     * Only a number; this class holds no reply objects.
     */
    private int replyCount;
    private String nickname;
    private String logo;
    /**
     * A display string, not a numeric time, so sorting by it compares text.
     */
    private String commentTime;
    private int likeCount;

    public VideoCommentParentBean() {
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getName() {
        return name;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public String getContent() {
        return content;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
