/*
 * Holds one ranked user row: identity, levels, cert, stealth, rank position and a long coin total,
 * plus a nested LivingEntity for the user's live. String constants name the ranking categories and
 * their periods, and int constants name pinned-row kinds. Nothing in the class ties the type or
 * pinned fields to those constants.
 */
package com.valvivio.video.bean;

public class NewAssetsRankUserEntity {
    
    private String name;   //用户ID
    private String logoUrl;//用户头像
    private String gender;//用户性别
    private String nickname;//用户昵称
    /**
     * type is a String, as are the ASSETS_RANK_TYPE constants, so matching one against them needs
     * equals rather than ==.
     */
    private String type;   //用户类型
    private int userPendant;//用户头像挂件id

    private int level;  //用户等级
    private int vipLevel;  // 会员等级
    private int anchorLevel;  // 主播等级
    /**
     * This field is written by setNobelLevel and read by getNobelLevel, whose spelling differs
     * from the field name.
     */
    private int nobleLevel;  // 贵族等级
    private int cert;  //  证书
    private boolean stealth;
    /**
     * Stays null until setLive is called. LivingEntity is a non-static inner class, so creating
     * one needs an enclosing NewAssetsRankUserEntity instance.
     */
    private LivingEntity live;
    /**
     * Defaults to 0, which matches none of IS_FOOTER (2), IS_TITLE_PINNED (4), IS_HEADER_NEW (5)
     * or IS_TOP_3 (6).
     */
    private int pinned;
    public static final int IS_HEADER_NEW = 5;
    public static final int IS_TOP_3 = 6;   //是否前3名
    public static final int IS_FOOTER = 2;
    /**
     * The ranking keys cover overall, send and receive, each in all-time, week, month and year
     * forms. Each period key is the period word put before the base key, for example "month" +
     * "consume" gives ASSETS_RANK_TYPE_MONTH_SEND and "week" + "all" gives
     * ASSETS_RANK_TYPE_WEEK_ALL.
     */
    public static final String ASSETS_RANK_TYPE_ALL = "all"; //总排行
    public static final String ASSETS_RANK_TYPE_WEEK_ALL = "weekall"; //周排行
    public static final String ASSETS_RANK_TYPE_MONTH_ALL = "monthall"; //月排行
    public static final String ASSETS_RANK_TYPE_YEAR_ALL = "yearall"; //年排行

    public static final String ASSETS_RANK_TYPE_SEND = "consume"; //总付出
    public static final String ASSETS_RANK_TYPE_MONTH_SEND = "monthconsume"; //月付出
    public static final String ASSETS_RANK_TYPE_WEEK_SEND = "weekconsume"; //周付出
    public static final String ASSETS_RANK_TYPE_YEAR_SEND = "yearconsume"; //年付出
    public static final String ASSETS_RANK_TYPE_RECEIVE = "income"; //总收入
    public static final String ASSETS_RANK_TYPE_MONTH_RECEIVE = "monthincome"; //月收入
    public static final String ASSETS_RANK_TYPE_WEEK_RECEIVE = "weekincome"; //周收入
    public static final String ASSETS_RANK_TYPE_YEAR_RECEIVE = "yearincome"; //年收入
    public static final int IS_TITLE_PINNED = 4;

    /**
     * The rank position is a plain int that no code in this class computes. It stays 0 until
     * setRank is called.
     */
    private int rank;
    /**
     * A long, so coin totals beyond int range are kept without overflow.
     */
    private long riceCoin;

    /**
     * Read through isRich() and written through setRich, and it defaults to false.
     */
    private boolean isRich;

    public boolean isRich() {
        return isRich;
    }

    public void setRich(boolean rich) {
        isRich = rich;
    }

    public void setUserPendant(int userPendant) {
        this.userPendant = userPendant;
    }

    public int getUserPendant() {
        return userPendant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setNobelLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getNobelLevel() {
        return nobleLevel;
    }

    public void setCert(int cert) {
        this.cert = cert;
    }

    public int getCert() {
        return cert;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }

    public boolean getStealth() {
        return stealth;
    }

    public void setLive(LivingEntity live) {
        this.live = live;
    }

    public LivingEntity getLive() {
        return live;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setRiceCoin(long riceCoin) {
        this.riceCoin = riceCoin;
    }

    public long getRiceCoin() {
        return riceCoin;
    }

    /**
     * Holds a vid string and a perm int for the user's live, and both stay null and 0 until set.
     */
    public class LivingEntity {
        private String vid;
        private int perm;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getPerm() {
            return perm;
        }

        public void setPerm(int perm) {
            this.perm = perm;
        }
    }
}
