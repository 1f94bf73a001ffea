/*
 * Represents one feed post: text, image list, video, share URL, like and reply counts, id, liked
 * flag, time, status and timestamp, plus linked live info. Beside the post data sit a showType
 * taken from the four TYPE_ constants and a lastItem flag. The only constructor requires showType,
 * so each instance has its display mode at creation.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class UserTrendsEntity implements Serializable{

    /**
     * Values 0 to 3 equal UserGiftRecordEntity's constants of the same names, but the two sets are
     * declared separately and can diverge.
     */
    public static final int TYPE_NORMAL = 0;   //普通动态
    public static final int TYPE_ADD = 1;  //加图片动态
    public static final int TYPE_ADD_EMPTY = 2;   //新手图片点击加动态
    public static final int TYPE_EMPTY = 3;   //新手礼物点击普通显示

    /**
     * A public field with no accessors, read and written directly; null until assigned.
     */
    public FindEntity.LiveInfo livingInfo;
    private String content;
    private List<String> images;
    private String video;
    private String share_url;
    private int likes;
    private int replies;
    /**
     * 动态id
     */
    private int id;
    /**
     * Read by two getters, isIs_liked and getIs_liked, which return the same value.
     */
    private boolean is_liked;
    private String time;
    private int status;
    /**
     * An int, so it can only hold values up to Integer.MAX_VALUE.
     */
    private int timestamp;

    private int devlopStatus;

    /**
     * The 0 initializer is always replaced, because the only constructor assigns showType.
     */
    private int showType = 0;

    /**
     * Set separately from the post data; false unless setLastItem is called.
     */
    private boolean lastItem;

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setDevlopStatus(int devlopStatus) {
        this.devlopStatus = devlopStatus;
    }

    public int getDevlopStatus() {
        return devlopStatus;
    }

    /**
     * The only constructor; there is no no-argument form.
     */
    public UserTrendsEntity(int showType) {
        this.showType = showType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLikes() {
        return likes;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getReplies() {
        return replies;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean getIs_liked() {
        return is_liked;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url() {
        return share_url;
    }


}
