/*
 * Holds one card for an image grid. A normal card carries the image id, play and cover addresses,
 * audit status, view count and ownership flag, while showType marks placeholder cards for adding
 * an image or filling empty cells. showType is kept apart from the type field and starts as
 * TYPE_NORMAL unless the one-argument constructor sets it.
 */
package com.valvivio.video.bean.solo;

import java.io.Serializable;

public class PersonalImageEntity implements Serializable {

    public static final int TYPE_NORMAL = 0;     // 正常形象
    public static final int TYPE_ADD = 1;        // 添加形象卡片
    public static final int TYPE_ADD_EMPTY = 2;  // 添加形象卡片时填补空格所用
    public static final int TYPE_EMPTY = 3;      // 填补空格所用

    /**
     * Takes one of the four TYPE_ constants above, so a default-constructed entity counts as a
     * normal image card.
     */
    private int showType = TYPE_NORMAL;
    private int imageId;
    private String playUrl;
    private String coverThumb;
    private int auditStatus;
    private int watchCount;
    private boolean isMine;
    private int type;
    /**
     * This public flag has no accessor, so callers read and write it directly.
     */
    public boolean show;

    public PersonalImageEntity() {

    }

    /**
     * Builds a placeholder card such as TYPE_ADD or TYPE_EMPTY with no image data: imageId and
     * watchCount stay 0 and the strings stay null.
     */
    public PersonalImageEntity(int showType) {
        this.showType = showType;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * The accessors use the underscore form, such as image_id, even though the fields are camel
     * case, so code that works through accessors sees the underscore names.
     */
    public void setImage_id(int image_id) {
        this.imageId = image_id;
    }

    public int getImage_id() {
        return imageId;
    }

    public void setAudit_status(int audit_status) {
        this.auditStatus = audit_status;
    }

    public int getAudit_status() {
        return auditStatus;
    }

    public void setPlay_url(String play_url) {
        this.playUrl = play_url;
    }

    public String getPlay_url() {
        return playUrl;
    }

    public void setWatch_count(int watch_count) {
        this.watchCount = watch_count;
    }

    public int getWatch_count() {
        return watchCount;
    }

    public void setCover_thumb(String cover_thumb) {
        this.coverThumb = cover_thumb;
    }

    public String getCover_thumb() {
        return coverThumb;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
