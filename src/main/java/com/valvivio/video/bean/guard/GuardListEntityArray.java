/*
 * Holds the parsed guard list response: one general list plus separate lists of super managers,
 * managers and users, each stored and returned as given. Its nested GuardEntity keeps many values
 * under two spellings, a camelCase field and a snake_case field. Each paired getter returns the
 * snake_case value unless it is 0, empty or false, and only then falls back to the camelCase one.
 * Only the logo, follow and manager setters write both fields; the others write just the
 * snake_case field.
 */
package com.valvivio.video.bean.guard;

import android.text.TextUtils;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

/**
 * Description: 守护借口响应内容
 */
public class GuardListEntityArray extends BaseEntityArray {

    /**
     * Guard tier codes 1 to 3; nothing in this file reads them.
     */
    public static final int TYPE_GUARD_SILENT = 1; // 默娱
    public static final int TYPE_GUARD_LIFE   = 2; // 生活
    public static final int TYPE_GUARD_LOVE   = 3;// 心动

    /**
     * The list getters hand back the stored reference, so callers see null for any list never set.
     */
    private List<GuardEntity> list;
    private List<GuardEntity> superManagers;
    private List<GuardEntity> managers;
    private List<GuardEntity> users;

    public List<GuardEntity> getList() {
        return list;
    }

    public void setList(List<GuardEntity> list) {
        this.list = list;
    }

    public List<GuardEntity> getSuperManagers() {
        return superManagers;
    }

    public List<GuardEntity> getManagers() {
        return managers;
    }

    public void setSuperManagers(List<GuardEntity> superManagers) {
        this.superManagers = superManagers;
    }

    public List<GuardEntity> getUsers() {
        return users;
    }

    public void setManagers(List<GuardEntity> managers) {
        this.managers = managers;
    }

    public void setUsers(List<GuardEntity> users) {
        this.users = users;
    }

    public static class GuardEntity {

        /**
         * Values for the type field, matching its inline note: 1 for a guard, 2 for a manager.
         */
        public static final int TYPE_GUARD = 1;

        public static final int TYPE_MANAGER = 2;

        //守护用户公共字段
        private String name;
        private String   logoUrl;
        private String logourl; // 头像
        private String nickname; // 昵称
        private String gender; // 性别
        private int    type; //1=守护，2=管理员
        //守护用户的字段
        private int     guardianType;
        private int     guardian_type;
        private boolean isFollowed; // 是否关注
        private int     is_followed;
        private int     level;
        private long    expire_time;
        private long    expireTime;//用户守护过期时间
        private int     guardianId; // guardian id
        private int     guardianLevel;
        private int     guardian_level;
        //管理员字段
        private int     certification; //认证状态
        private boolean isManager;  //判断是不是管理员
        private boolean is_manager;
        private String  signature; // 签名

        public int getGuardian_level() {
            // A stored 0 counts as unset, so guardian_level 0 with guardianLevel 3 returns 3, and
            // a real level of 0 can't be told apart from a missing one.
            return guardian_level == 0 ? guardianLevel : guardian_level;
        }

        /**
         * Only the snake_case field is written, so a later setter call with 0 brings back whatever
         * guardianLevel holds.
         */
        public void setGuardian_level(int guardian_level) {
            this.guardian_level = guardian_level;
        }

        public long getExpire_time() {
            // Same zero rule as the level: expire_time 0 with expireTime 1700 returns 1700.
            return expire_time == 0 ? expireTime : expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogourl() {
            // TextUtils.isEmpty treats null and "" alike, so an empty logourl yields logoUrl,
            // which may itself be null.
            return TextUtils.isEmpty(logourl) ? logoUrl : logourl;
        }

        /**
         * Writing both spellings keeps them equal, so the getter returns this value whichever
         * field was filled before.
         */
        public void setLogourl(String logourl) {
            this.logourl = logourl;
            logoUrl = logourl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGuardian_type() {
            return guardian_type == 0 ? guardianType : guardian_type;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIs_followed() {
            // A nonzero is_followed is returned as is, even a value like 2; only when it is 0 does
            // the boolean decide, e.g. is_followed 0 with isFollowed true gives 1.
            return is_followed == 0 ? isFollowed ? 1 : 0 : is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
            // Only an exact 1 sets the boolean true; setting 2 stores 2 but leaves isFollowed
            // false.
            isFollowed = is_followed == 1;
        }

        public int getCertification() {
            return certification;
        }

        public void setCertification(int certification) {
            this.certification = certification;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isIs_manager() {
            // Returns is_manager when true and otherwise isManager, so the result is true if
            // either flag is true.
            return !is_manager ? isManager : is_manager;
        }

        public void setIs_manager(boolean is_manager) {
            this.is_manager = is_manager;
            // Mirroring the flag keeps both fields in step, so the getter reflects exactly the
            // value set here.
            isManager = is_manager;
        }
    }
}
