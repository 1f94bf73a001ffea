/*
 * Holds one user entry of a ranking list as a mutable bean with getters and setters only, with no
 * validation or derived state. It adds identity and display fields, rank position, a ranking type
 * string and two long counters to whatever BaseLevelEntity holds. String constants name ranking
 * types per period, and int constants give row kinds for itemType.
 */
package com.valvivio.video.bean.user;

public class NewRankUserEntity extends BaseLevelEntity {
    /**
     * Stored as an int here, while AuthEntity in User keeps its uid as a String, so moving ids
     * between the two needs a conversion.
     */
    private int uid;
    private String logourl;
    private String name;
    private String nickname;
    private String gender;
    private long costecoin;
    private String vid;
    /**
     * These four flags are plain ints, not booleans: no range is enforced and each reads 0 until
     * its setter is called.
     */
    private int permission;
    private int living;
    private int list_stealth;
    private int pinned;

    /**
     * Starts at 0 until set; nothing here checks it against the entry's place in any list.
     */
    private int rank;
    /**
     * Free text: setType takes any string, so nothing ties it to the ASSETS_RANK_TYPE constants
     * below.
     */
    private String type;
    /**
     * Kept apart from riceroll; setting one never updates the other, so callers must set both.
     */
    private long accumriceroll;
    private long riceroll;

    /**
     * Each group covers all, send and receive; the month and week groups only add a period prefix,
     * for example "month" plus "send" gives "monthsend".
     */
    public static final String ASSETS_RANK_TYPE_ALL = "all";
    public static final String ASSETS_RANK_TYPE_RECEIVE = "receive";
    public static final String ASSETS_RANK_TYPE_SEND = "send";

    public static final String ASSETS_RANK_TYPE_MONTH_ALL = "monthall";
    public static final String ASSETS_RANK_TYPE_MONTH_SEND = "monthsend";
    public static final String ASSETS_RANK_TYPE_MONTH_RECEIVE = "monthreceive";

    public static final String ASSETS_RANK_TYPE_WEEK_ALL = "weekall";
    public static final String ASSETS_RANK_TYPE_WEEK_SEND = "weeksend";
    public static final String ASSETS_RANK_TYPE_WEEK_RECEIVE = "weekreceive";

    /**
     * The six values run from 1 to 6 with no gaps; 0 is not among them.
     */
    public static final int IS_HEADER = 1;
    public static final int IS_FOOTER = 2;
    public static final int IS_PINNED = 3;
    public static final int IS_TITLE_PINNED = 4;
    public static final int IS_HEADER_NEW = 5;
    public static final int IS_TOP_3 = 6;

    /**
     * Left unset it reads 0, which matches none of the IS_ constants above.
     */
    private int itemType;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getLiving() {
        return living;
    }

    public void setList_stealth(int list_stealth) {
        this.list_stealth = list_stealth;
    }

    public int getList_stealth() {
        return list_stealth;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAccumriceroll(long accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    public long getAccumriceroll() {
        return accumriceroll;
    }

    public void setCostecoin(long costecoin) {
        this.costecoin = costecoin;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getCostecoin() {
        return costecoin;
    }

    public int getUid() {
        return uid;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public long getRiceroll() {
        return riceroll;
    }
}
