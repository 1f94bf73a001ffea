/*
 * Holds one guard user's name, nickname, avatar, guard type, guard id, user level, guard level,
 * expiry time and follow state, using camelCase fields only. Each getter returns the field exactly
 * as set, with no fallback between spellings, so unset fields read as null, 0 or false. Unlike
 * GuardUserInfoEntity, the follow state is a boolean here rather than an int.
 */
package com.valvivio.video.bean.guard;

/**
 * Description: 守护
 */
public class GuardUserEntity {

    private String  name;
    private String  nickname; // 昵称
    private String  logoUrl;
    private int     guardianType;
    private int     guardianId; // guardian id
    private int     level;
    /**
     * Held as a long and returned unchanged, with no zero fallback.
     */
    private long    expireTime;//用户守护过期时间
    private boolean isFollowed; // 是否关注
    /**
     * Kept apart from level; each has its own accessor pair and neither fills in for the other.
     */
    private int     guardianLevel;//守护等级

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

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setGuardianType(int guardianType) {
        this.guardianType = guardianType;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public void setGuardianId(int guardianId) {
        this.guardianId = guardianId;
    }

    public int getGuardianId() {
        return guardianId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    public int getGuardianLevel() {
        return guardianLevel;
    }
}
