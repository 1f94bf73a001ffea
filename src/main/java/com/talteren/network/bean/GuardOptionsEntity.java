/*
 * Holds guardian options and accepts each value under two spellings, snake_case and camelCase,
 * which the getters resolve. Most getters prefer the snake_case field and fall back to its
 * camelCase twin when the first is unset. Unset means null or empty for strings, zero for numbers,
 * false for booleans and null for lists. Some setters write both twins and others write only the
 * snake_case one; no camelCase field has a setter of its own. GuardOption orders itself by its
 * resolved guardian id.
 */
package com.talteren.network.bean;

import android.text.TextUtils;

import java.util.List;

public class GuardOptionsEntity {

    private int opened_peoples;
    private int openedPeoples;

    private List<GuardOption> guardian_rank;
    private List<GuardOption> guardianRank;
    private String default_image_pic;
    private String defaultImagePic;

    private List<GuardOption> list;

    public List<GuardOption> getGuardian_rank() {
        // A null snake_case list falls back to the camelCase list. An empty but non-null list is
        // returned as it is.
        return guardian_rank == null ? guardianRank : guardian_rank;
    }

    public void setGuardian_rank(List<GuardOption> guardian_rank) {
        this.guardian_rank = guardian_rank;
        this.guardianRank = guardian_rank;
    }

    public int getOpened_peoples() {
        // Zero counts as unset: opened_peoples 0 with openedPeoples 12 gives 12.
        return opened_peoples == 0 ? openedPeoples : opened_peoples;
    }

    public void setOpened_peoples(int opened_peoples) {
        this.opened_peoples = opened_peoples;
        this.openedPeoples = opened_peoples;
    }

    public String getDefault_image_pic() {
        // Both null and the empty string count as unset here.
        return TextUtils.isEmpty(default_image_pic)?defaultImagePic:default_image_pic;
    }

    public void setDefault_image_pic(String default_image_pic) {
        this.default_image_pic = default_image_pic;
        this.defaultImagePic = default_image_pic;
    }

    public List<GuardOption> getList() {
        return list;
    }

    public void setList(List<GuardOption> list) {
        this.list = list;
    }

    /**
     * One guardian tier. Most of its setters write only the snake_case field, so a camelCase value
     * can be reached only through a getter's fallback. setLogourl is the exception and fills both.
     */
    public static class GuardOption implements Comparable<GuardOption> {
        private String logourl;
        private String logoUrl;
        private int guardian_type;
        private int guardianType;
        private int guardian_level;
        private int guardianLevel;

        private String guardian_title;
        private String guardianTitle;
        private List<Integer> guardian_privileges;
        private List<Integer> guardianPrivileges;
        private int month_guardian_ecoin;
        private int monthGuardianEcoin;
        private int guardian_id;
        private int guardianId;
        private String present_tips;
        private String presentTips;
        private long expire_time;
        private long expireTime;
        private boolean is_expire;
        private boolean isExpire;
        private int open_status;
        /**
         * openStatus is a boolean while open_status is an int; getOpen_status maps true to 1 and
         * false to 0.
         */
        private boolean openStatus;

        /**
         * upgrade_tips      升级引导文字，没有升级文本则为null
         * upgrade_progress  升级进度
         * is_level_max      是否为守护最高级
         */
        private String upgrade_tips;
        private String upgradeTips;
        private int upgrade_progress;
        private int upgradeProgress;//当前进度
        private boolean is_level_max;
        private boolean isLevelMax;


        public boolean isIs_expire() {
            // Returns true if either spelling is true; a false in one field cannot hide a true in
            // the other.
            return is_expire?is_expire:isExpire;
        }

        public void setIs_expire(boolean is_expire) {
            this.is_expire = is_expire;
        }

        public String getPresent_tips() {
            return TextUtils.isEmpty(present_tips)?presentTips:present_tips;
        }

        public void setPresent_tips(String present_tips) {
            this.present_tips = present_tips;
        }

        public String getLogourl() {
            return TextUtils.isEmpty(logourl)?logoUrl:logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
            this.logoUrl = logourl;
        }

        public int getGuardian_type() {
            // A real type of 0 cannot be told apart from an unset one, so it falls back to
            // guardianType.
            return guardian_type ==0? guardianType: guardian_type;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public int getGuardian_level() {
            return guardian_level==0?guardianLevel: guardian_level;
        }

        public void setGuardian_level(int guardian_level) {
            this.guardian_level = guardian_level;
        }

        public boolean isIs_level_max() {
            return is_level_max?is_level_max:isLevelMax;
        }

        public void setIs_level_max(boolean is_level_max) {
            this.is_level_max = is_level_max;
        }

        public String getUpgrade_tips() {
            return TextUtils.isEmpty(upgrade_tips)?upgradeTips:upgrade_tips;
        }

        public void setUpgrade_tips(String upgrade_tips) {
            this.upgrade_tips = upgrade_tips;
        }

        public int getUpgrade_progress() {
            return upgrade_progress == 0 ? upgradeProgress:upgrade_progress;
        }

        public void setUpgrade_progress(int upgrade_progress) {
            this.upgrade_progress = upgrade_progress;
        }

        public int getGuardian_id() {
            return guardian_id ==0? guardianId: guardian_id;
        }

        public void setGuardian_id(int guardian_id) {
            this.guardian_id = guardian_id;
        }

        public String getGuardian_title() {
            return TextUtils.isEmpty(guardian_title)?guardianTitle:guardian_title;
        }

        public void setGuardian_title(String guardian_title) {
            this.guardian_title = guardian_title;
        }

        public List<Integer> getGuardian_privileges() {
            // Unlike its neighbours, this getter has no fallback and never reads
            // guardianPrivileges.
            return guardian_privileges;
        }

        public void setGuardian_privileges(List<Integer> guardian_privileges) {
            this.guardian_privileges = guardian_privileges;
        }

        public int getMonth_guardian_ecoin() {
            return month_guardian_ecoin==0? monthGuardianEcoin: month_guardian_ecoin;
        }

        public void setMonth_guardian_ecoin(int month_guardian_ecoin) {
            this.month_guardian_ecoin = month_guardian_ecoin;
        }

        public long getExpire_time() {
            return expire_time==0L? expireTime: expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public int getOpen_status() {
            // Unlike the other getters, this one writes back: an unset open_status is replaced by
            // 1 or 0 from openStatus. A later setOpen_status(0) therefore reads as openStatus
            // again on the next call.
            if (open_status==0){
                open_status = openStatus?1:0;
            }
            return open_status;
        }

        public void setOpen_status(int open_status) {
            this.open_status = open_status;
        }




        @Override
        public int compareTo(GuardOption guardOption) {
            // Orders ascending by the resolved id, so a value taken from guardianId compares the
            // same as one from guardian_id, and equal ids return 0. Explicit comparisons instead
            // of subtraction avoid int overflow on extreme ids.
            if (getGuardian_id()>guardOption.getGuardian_id()){
                return 1;
            }
            if (getGuardian_id()<guardOption.getGuardian_id()){
                return -1;
            }else  {
                return 0;
            }

        }
    }
}
