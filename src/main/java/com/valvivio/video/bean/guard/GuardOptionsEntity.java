/*
 * Holds guard purchase options: a list of options, a separate rank list, an opened-people count
 * and a default image. Most values are stored under camelCase and snake_case spellings, and each
 * getter prefers the snake_case one, falling back to the camelCase field when it is null, empty, 0
 * or false. The nested GuardOption describes one guard tier with its type, level, monthly price,
 * expiry, open state, tips, upgrade progress and privilege ids. Its compareTo orders options by
 * guardian id, taken through the same fallback. Setters on the outer class write both spellings;
 * most GuardOption setters write only the snake_case field.
 */
package com.valvivio.video.bean.guard;

import android.text.TextUtils;

import java.util.List;

public class GuardOptionsEntity {

    /**
     * Has no second spelling, so getList returns exactly what was set, possibly null.
     */
    private List<GuardOption> list;
    private int               openedPeoples;
    private int               opened_peoples;
    private String            defaultImagePic;
    private String            default_image_pic;
    private List<GuardOption> guardianRank;
    private List<GuardOption> guardian_rank;

    public void setGuardian_rank(List<GuardOption> guardian_rank) {
        this.guardian_rank = guardian_rank;
        this.guardianRank = guardian_rank;
    }

    public List<GuardOption> getGuardian_rank() {
        // The check is for null only: an empty guardian_rank list is returned as is and never
        // falls back to guardianRank.
        return guardian_rank == null ? guardianRank : guardian_rank;
    }

    public void setOpened_peoples(int opened_peoples) {
        this.opened_peoples = opened_peoples;
        this.openedPeoples = opened_peoples;
    }

    public int getOpened_peoples() {
        // A count of 0 counts as unset: opened_peoples 0 with openedPeoples 12 returns 12.
        return opened_peoples == 0 ? openedPeoples : opened_peoples;
    }

    public String getDefault_image_pic() {
        return TextUtils.isEmpty(default_image_pic) ? defaultImagePic : default_image_pic;
    }

    public List<GuardOption> getList() {
        return list;
    }

    public void setDefault_image_pic(String default_image_pic) {
        this.default_image_pic = default_image_pic;
        this.defaultImagePic = default_image_pic;
    }

    public void setList(List<GuardOption> list) {
        this.list = list;
    }

    public static class GuardOption implements Comparable<GuardOption> {
        private boolean isExpire;
        private boolean is_expire;
        /**
         * Public, unlike its snake_case pair; getGuardian_type reads it only while guardian_type
         * is 0.
         */
        public  int  guardianType;
        private int  guardian_type;
        private int  guardianLevel;
        private int  guardian_level;
        private int  monthGuardianEcoin;
        private int  month_guardian_ecoin;
        private String guardianTitle;
        private long   expireTime;
        private int    guardianId;
        private long   expire_time;
        private boolean openStatus;
        private int     open_status;
        private String  logoUrl;
        private String  presentTips;
        private String  present_tips;//进阶提示
        private String  logourl;
        private String  upgradeTips;
        private boolean isLevelMax;
        private boolean is_level_max;
        private int     upgradeProgress;
        private int     upgrade_progress;
        private int     guardian_id;
        private String  upgrade_tips;//升级文案
        private String  guardian_title;
        /**
         * These public members have no accessors here and are read or written directly.
         */
        public List<Integer> advancePrivileges;
        /**
         * Has no getter; getGuardian_privileges does not fall back to it.
         */
        private List<Integer> guardianPrivileges;
        private List<Integer> guardian_privileges;
        public boolean isAdvance;

        public boolean isIs_expire() {
            // Returns true if either spelling is true, so once is_expire is set true the camelCase
            // field no longer matters.
            return !is_expire ? isExpire : is_expire;
        }

        public void setIs_expire(boolean is_expire) {
            // Writing false does not clear the result while isExpire is still true.
            this.is_expire = is_expire;
        }

        public String getPresent_tips() {
            return TextUtils.isEmpty(present_tips) ? presentTips : present_tips;
        }

        public void setPresent_tips(String present_tips) {
            this.present_tips = present_tips;
        }

        public String getLogourl() {
            // Null and "" both fall back to logoUrl.
            return TextUtils.isEmpty(logourl) ? logoUrl : logourl;
        }

        public void setLogourl(String logourl) {
            // Both spellings are written, so the getter returns this value afterwards.
            this.logourl = logourl;
            this.logoUrl = logourl;
        }

        public int getGuardian_type() {
            return guardian_type == 0 ? guardianType : guardian_type;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public int getGuardian_level() {
            // A level of 0 falls back to guardianLevel, e.g. 0 and 4 gives 4.
            return guardian_level == 0 ? guardianLevel : guardian_level;
        }

        public void setGuardian_level(int guardian_level) {
            this.guardian_level = guardian_level;
        }

        public boolean isIs_level_max() {
            // True if either spelling is true.
            return !is_level_max ? isLevelMax : is_level_max;
        }

        public void setIs_level_max(boolean is_level_max) {
            this.is_level_max = is_level_max;
        }

        public String getUpgrade_tips() {
            return TextUtils.isEmpty(upgrade_tips) ? upgradeTips : upgrade_tips;
        }

        public void setUpgrade_tips(String upgrade_tips) {
            this.upgrade_tips = upgrade_tips;
        }

        public int getUpgrade_progress() {
            // Progress 0 is treated as unset and replaced by upgradeProgress, so a real 0 can't
            // override a nonzero camelCase value.
            return upgrade_progress == 0 ? upgradeProgress : upgrade_progress;
        }

        public void setUpgrade_progress(int upgrade_progress) {
            this.upgrade_progress = upgrade_progress;
        }

        public int getGuardian_id() {
            // Id 0 falls back to guardianId; compareTo relies on this, so two options sort by
            // whichever id is present.
            return guardian_id == 0 ? guardianId : guardian_id;
        }

        public void setGuardian_id(int guardian_id) {
            this.guardian_id = guardian_id;
        }

        public String getGuardian_title() {
            return TextUtils.isEmpty(guardian_title) ? guardianTitle : guardian_title;
        }

        public void setGuardian_title(String guardian_title) {
            this.guardian_title = guardian_title;
        }

        public List<Integer> getGuardian_privileges() {
            // Returns only the snake_case list, with no fallback to guardianPrivileges.
            return guardian_privileges;
        }

        public void setGuardian_privileges(List<Integer> guardian_privileges) {
            this.guardian_privileges = guardian_privileges;
        }

        public int getMonth_guardian_ecoin() {
            // A price of 0 falls back to monthGuardianEcoin, so a free tier can't be told apart
            // from a missing price.
            return month_guardian_ecoin == 0 ? monthGuardianEcoin : month_guardian_ecoin;
        }

        public void setMonth_guardian_ecoin(int month_guardian_ecoin) {
            this.month_guardian_ecoin = month_guardian_ecoin;
        }

        public long getExpire_time() {
            return expire_time == 0 ? expireTime : expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public int getOpen_status() {
            // This getter writes to the field: with open_status 0 and openStatus true it stores 1,
            // so later reads return 1 even if openStatus changes; with openStatus false it stays 0
            // and is recomputed on each call.
            if (open_status == 0) {
                open_status = openStatus ? 1 : 0;
            }
            return open_status;
        }

        public void setOpen_status(int open_status) {
            this.open_status = open_status;
        }


        @Override
        public int compareTo(GuardOption o) {
            // Explicit comparisons rather than subtracting ids keep large ids from overflowing, so
            // sorting puts options in ascending id order, e.g. ids 3, 1, 2 become 1, 2, 3.
            if (this.getGuardian_id() > o.getGuardian_id()) {
                return 1;
            } else if (this.getGuardian_id() < o.getGuardian_id()) {
                return -1;
            }
            // Equal ids compare as 0 even when other fields differ.
            return 0;
        }
    }
}
