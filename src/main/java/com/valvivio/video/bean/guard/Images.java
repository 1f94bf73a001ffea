/*
 * Describes one selectable image with an id, a level range, a URL, an owned flag and a selected
 * flag. All fields are strings or booleans, so the whole object can go through Java serialization.
 */
package com.valvivio.video.bean.guard;

import java.io.Serializable;

public class Images implements Serializable {
    private String imageId;
    /**
     * Kept as a raw String; nothing here parses or checks the range.
     */
    private String levelRange;
    private String url;
    /**
     * 是否是拥有的
     */
    private boolean isOwn;
    /**
     * 是否选中
     */
    private boolean isDefault;

    public String getImageId() {
        return imageId;
    }

    public String getLevelRange() {
        return levelRange;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getUrl() {
        return url;
    }

    public void setLevelRange(String levelRange) {
        this.levelRange = levelRange;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The boolean is the selected flag, and setting it here does not clear it on any other Images.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
