/*
 * Holds one guard user's details under snake_case field names: name, guard id, nickname, follow
 * flag, avatar, guard type, expiry time, user level and guard level. Every getter returns its
 * field exactly as stored, with no fallback field, so any value never set reads as null or 0. The
 * follow state is an int here, unlike the boolean in GuardUserEntity, so callers must choose which
 * value means followed.
 */
package com.valvivio.video.bean.guard;

public class GuardUserInfoEntity {

    private String name;
    private int    guardian_id;
    private String nickname; // 昵称
    /**
     * Returned as stored; unlike GuardEntity there is no boolean partner and no conversion.
     */
    private int    is_followed; // 是否关注
    private String logourl; // 头像
    private int    guardian_type;
    /**
     * Returned as stored, so 0 means the value was never set or was set to 0.
     */
    private long   expire_time;//用户守护过期时间
    private int    level; //用户等级
    private int    guardian_level;

    public void setGuardian_level(int guardian_level) {
        this.guardian_level = guardian_level;
    }

    public int getGuardian_level() {
        return guardian_level;
    }

    public void setGuardian_id(int guardian_id) {
        this.guardian_id = guardian_id;
    }

    public int getGuardian_id() {
        return guardian_id;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public int getIs_followed() {
        return is_followed;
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

    public void setGuardian_type(int guardian_type) {
        this.guardian_type = guardian_type;
    }

    public int getGuardian_type() {
        return guardian_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
