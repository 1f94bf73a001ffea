/*
 * Holds one user's identity and display fields, and inherits the level fields from
 * ChatUserLevelEntity; ChatStatusEntity.getWatchingUser copies them into WatchingUserEntity
 * objects.
 */
package com.valvivio.video.bean.socket;

import com.valvivio.video.bean.UUI;

import java.util.List;

public class ChatUserEntity extends ChatUserLevelEntity {
    private int uiid;
    private String nm;
    private String nk;
    private String lg;
    private int gt;
    private int fgt;
    /**
     * uui and agt are public and read directly; agt is copied only for join-list users.
     */
    public List<UUI> uui;
    public int agt;

    public void setUiid(int uiid) {
        this.uiid = uiid;
    }

    public int getUiid() {
        return uiid;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNm() {
        return nm;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public String getNk() {
        return nk;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public String getLg() {
        return lg;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getGt() {
        return gt;
    }

    public void setFgt(int fgt) {
        this.fgt = fgt;
    }

    public int getFgt() {
        return fgt;
    }


}
