/*
 * Serializable row of a ranking holding a user's name, logo, gender and type strings, several int
 * levels, three long counters and display flags. Every field has a plain getter and setter with no
 * logic, so values go out exactly as they came in. Unset fields keep Java defaults of 0, false or
 * null.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class RankUserEntity implements Serializable {
    private String name;
    /**
     * Its getter is getList_stealth, while center and defautData use is-prefixed getters; code
     * that looks these up by name must use them as they stand.
     */
    private boolean list_stealth;
    /**
     * rank is stored as given and never derived from the counters below; 0 is both the default and
     * a value a caller may set.
     */
    private int rank;
    private String logourl;
    private String nickname;
    private String gender;
    private int level;
    /**
     * level, vip_level, noble_level and anchor_level are separate ints; setting one does not
     * change another.
     */
    private int vip_level;
    private int noble_level;
    private String type;
    private int anchor_level;
    private String vid;
    /**
     * costecoin, accumriceroll and riceroll are longs, so totals above the int limit of
     * 2,147,483,647 fit without overflow.
     */
    private long costecoin;
    private long accumriceroll;
    private long riceroll;
    /**
     * vip is kept apart from vip_level; the class never keeps the two in step.
     */
    private int vip;
    private boolean center;
    private int index;
    private boolean defautData;
    /**
     * pinned is an int rather than a boolean like center and defautData, so it can hold more than
     * two values.
     */
    private int pinned;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getList_stealth() {
        return list_stealth;
    }

    public void setList_stealth(boolean list_stealth) {
        this.list_stealth = list_stealth;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public long getCostecoin() {
        return costecoin;
    }

    public void setCostecoin(long costecoin) {
        this.costecoin = costecoin;
    }

    public long getAccumriceroll() {
        return accumriceroll;
    }

    public void setAccumriceroll(long accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    public long getRiceroll() {
        return riceroll;
    }

    public void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDefautData() {
        return defautData;
    }

    public void setDefautData(boolean defautData) {
        this.defautData = defautData;
    }

    public int getPinned() {
        return pinned;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }
}
