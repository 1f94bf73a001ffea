/*
 * Serializable entry of a personal list. It holds url, title and thumb strings, int redirect, type
 * and special_type codes, an is_share flag, an unRead count and a list of GuardUserInfoEntity
 * values. Every field has a plain getter and setter with no checks. Ints default to 0, the boolean
 * to false and references to null.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import java.io.Serializable;
import java.util.List;

public class PersonalListEntity implements Serializable {
    private String url;
    private String title;
    private int redirect;
    private boolean is_share;
    private int type;
    private String thumb;
    private int unRead;
    /**
     * The getter returns this same list instance, so changes through it alter this entry. It is
     * null until set.
     */
    private List<GuardUserInfoEntity> guarded_peoples;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRedirect() {
        return redirect;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public List<GuardUserInfoEntity> getGuarded_peoples() {
        return guarded_peoples;
    }

    public void setGuarded_peoples(List<GuardUserInfoEntity> guarded_peoples) {
        this.guarded_peoples = guarded_peoples;
    }


    /**
     * special_type is declared after the other accessors but is an ordinary field, defaulting to
     * 0.
     */
    private int special_type;

    public int getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(int special_type) {
        this.special_type = special_type;
    }
}
