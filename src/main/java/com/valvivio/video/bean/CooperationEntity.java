/*
 * Serializable entry for one cooperation, with an id, text fields, two thumbnails and a list of
 * UserEntity. Serializing it also writes users, so each UserEntity in a non-empty list must be
 * Serializable, or the write throws NotSerializableException.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.user.UserEntity;

import java.io.Serializable;
import java.util.List;

public class CooperationEntity implements Serializable {
    private int coid;
    private String title;
    private String description;
    private String thumb;
    /**
     * Kept apart from thumb; setting one never changes the other.
     */
    private String s_thumb;
    private List<UserEntity> users;

    /**
     * Compared with pinned: 1 is the pinned value noted on that field, and an unset pinned reads
     * as 0, the other value named there.
     */
    public static final int IS_PINNED_LIST_TITLE = 1;
    private int pinned;// 0待显示 1置顶

    public void setS_thumb(String s_thumb) {
        this.s_thumb = s_thumb;
    }

    public String getS_thumb() {
        return s_thumb;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoid(int coid) {
        this.coid = coid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getCoid() {
        return coid;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public List<UserEntity> getUsers() {
        return users;
    }

    public String getDescription() {
        return description;
    }
}
