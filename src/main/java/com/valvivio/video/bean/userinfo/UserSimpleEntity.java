/*
 * Holds the basic identity fields that the userinfo entities share: name, nickname, avatar URL, IM
 * user id, the followed flag, two more boolean flags and two public ints. UserBaseEntity reads
 * these through its getters when it fills a User.
 */
package com.valvivio.video.bean.userinfo;

import java.io.Serializable;

public class UserSimpleEntity implements Serializable {
    protected String name;
    protected String nickname;
    protected String logoUrl;
    protected String imUser;
    protected boolean followed;
    protected boolean nicknameCreting;
    protected boolean avatarCerting;
    /**
     * UserBadge and identity have no accessors, and UserFullEntity.getUser reads identity
     * directly.
     */
    public int userBadge;
    public int identity;

    public void setNicknameCreting(boolean b){
        this.nicknameCreting = b;
    }
    /**
     * The getters for these two boolean flags use a get prefix instead of is.
     */
    public boolean getNicknameCreting(){
        return this.nicknameCreting;
    }

    public void setAvatarCerting(boolean b){
        this.avatarCerting = b;
    }
    public boolean getAvatarCerting(){
        return this.avatarCerting;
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

    public void setLogoUrl(String logourl) {
        this.logoUrl = logourl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setImUser(String new_imuser) {
        this.imUser = new_imuser;
    }

    public String getImUser() {
        return imUser;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        return followed;
    }
}
