/*
 * Serializable holder of three int counts and one boolean, each with a getter and a setter.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveStopEntity implements Serializable {
    /**
     * Counts start at 0 and are stored as given, with no check against negative values.
     */
    private int watchCount;
    private int likeCount;
    private int commentCount;
    /**
     * False until setAllowSaveAsPay is called.
     */
    private boolean allowSaveAsPay;

    public boolean isAllowSaveAsPay() {
        return allowSaveAsPay;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setAllowSaveAsPay(boolean allowSaveAsPay) {
        this.allowSaveAsPay = allowSaveAsPay;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
