/*
 * Extends the simple profile with detail fields such as gender, levels, counters, stealth flags
 * and a guild tag, and turns them into the app's User object. getUser creates one User on first
 * use, caches it in mUser, and on every call copies the current fields into it. The name,
 * nickname, logo, IM user and followed flag come from UserSimpleEntity. UserFullEntity builds on
 * this by calling super.getUser and adding its own fields to the same object.
 */
package com.valvivio.video.bean.userinfo;

import com.talteren.network.bean.studio.GuildUserInfoEntity;
import com.valvivio.video.bean.user.User;

public class UserBaseEntity extends UserSimpleEntity {
    protected String gender;
    protected String location;
    protected String signature;
    protected String birthday;
    protected String acLocation;
    protected String titleName;
    protected int titleColor;
    protected int followCount;
    protected int fansCount;
    protected int anchorLevel;
    protected int level;
    protected int vipLevel;
    protected int nobleLevel;
    protected int certification;
    protected boolean liveStealth;
    protected boolean listStealth;
    protected GuildUserInfoEntity guildTag;
    /**
     * getUser copies userPendant into User, but not fansGroupName, fansGroupLevel or blocked, so
     * those are reachable only through their own getters.
     */
    private int userPendant;
    private String fansGroupName;
    private int fansGroupLevel;
    protected boolean blocked;

    public void setUserPendant(int userPendant){
        this.userPendant = userPendant;
    }
    public int getUserPendant(){return this.userPendant;}

    public void setFansGroupName(String name){
        this.fansGroupName = name;
    }
    public String getFansGroupName(){ return this.fansGroupName;}
    public void setFansGroupLevel(int level){
        this.fansGroupLevel = level;
    }
    public int getFansGroupLevel(){return this.fansGroupLevel;}

    /**
     * Cache for getUser, left null until its first call. It is protected so that subclasses share
     * it.
     */
    protected User mUser;

    public int getLevel() {
        return level;
    }

    /**
     * Returns the same User instance on every call, overwritten with this entity's current values.
     * A reference kept from an earlier call therefore sees later changes: call getUser, then
     * setLevel(5), then getUser again, and both references report level 5.
     */
    public User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        // These super calls bind to UserSimpleEntity's getters, so an override of getName and the
        // others in a subclass such as UserFullEntity does not change what is copied here.
        mUser.setName(super.getName());
        mUser.setNickname(super.getNickname());
        mUser.setLogourl(super.getLogoUrl());
        mUser.setNew_imuser(super.getImUser());
        // User takes followed as an int, so true becomes 1 and false becomes 0.
        mUser.setFollowed(super.isFollowed() ? 1 : 0);
        mUser.setLevel(level);
        mUser.setVip_level(vipLevel);
        mUser.setAnchor_level(anchorLevel);
        mUser.setGender(gender);
        mUser.setSignature(signature);
        mUser.setBirthday(birthday);
        mUser.setAclocation(acLocation);
        mUser.setTitle_name(titleName);
        mUser.setTitle_color(titleColor);
        mUser.setFollow_count(followCount);
        mUser.setFans_count(fansCount);
        mUser.setNoble_level(nobleLevel);
        mUser.setLiveStealth(listStealth);
        mUser.setLive_stealth(liveStealth);
        mUser.setGuild_tag(guildTag);
        mUser.setLocation(location);
        mUser.setCertification(certification);
        mUser.setUserPendant(userPendant);
        return mUser;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setVipLevel(int vip_level) {
        this.vipLevel = vip_level;
    }

    public String getGender() {
        return gender;
    }

    public void setAnchorLevel(int anchor_level) {
        this.anchorLevel = anchor_level;
    }

    public String getSignature() {
        return signature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAcLocation() {
        return acLocation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setAcLocation(String ac_location) {
        this.acLocation = ac_location;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleName(String title_name) {
        this.titleName = title_name;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setTitleColor(int title_color) {
        this.titleColor = title_color;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFollowCount(int follow_count) {
        this.followCount = follow_count;
    }

    public boolean isBlocked() { return blocked; }

    public void setFansCount(int fans_count) {
        this.fansCount = fans_count;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setBlocked(boolean is_blocked) { this.blocked = is_blocked; }

    public boolean isLiveStealth() {
        return liveStealth;
    }

    public void setNobleLevel(int noble_level) {
        this.nobleLevel = noble_level;
    }

    public boolean isListStealth() {
        return listStealth;
    }

    public void setLiveStealth(boolean live_stealth) {
        this.liveStealth = live_stealth;
    }

    public GuildUserInfoEntity getGuildTag() {
        return guildTag;
    }

    public void setListStealth(boolean stealth) {
        this.listStealth = stealth;
    }

    public String getLocation() {
        return location;
    }

    public void setGuildTag(GuildUserInfoEntity guild_tag) {
        this.guildTag = guild_tag;
    }

    public int getCertification() {
        return certification;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }
}
