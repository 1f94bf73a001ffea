/*
 * Represents one user in a live room's viewer list, adding name, nickname, avatar and id fields to
 * the level data inherited from BaseLevelEntity.
 */
package com.valvivio.video.bean.socket;

import com.valvivio.video.bean.user.BaseLevelEntity;

public class WatchingUserEntity extends BaseLevelEntity {

    /**
     * Guard levels numbered 1 to 3; nothing in this class reads them.
     */
    public static final int GUARD_LEVEL1=1;
    public static final int GUARD_LEVEL2=2;
    public static final int GUARD_LEVEL3=3;

    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public int agt;
    private String name;
    private String nickname;
    private String logourl;
    private int uiid;
    private int fgt;

    public void setUiid(int uiid) {
        this.uiid = uiid;
    }

    public int getUiid() {
        return uiid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setFgt(int fgt) {
        this.fgt = fgt;
    }

    public int getFgt() {
        return fgt;
    }

    @Override
    public String toString() {
        // Lists only the private fields declared here; agt and the inherited level data are left
        // out.
        return "WatchingUserEntity{" +
                "name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logourl='" + logourl + '\'' +
                ", uiid=" + uiid +
                ", fgt=" + fgt +
                '}';
    }
}
