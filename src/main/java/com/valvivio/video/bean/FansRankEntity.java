/*
 * One row of a fan ranking with ids, experience, level, group, rank, logo, a stealth flag and two
 * name fields. uid and exp are long, while fid, level and rank are int. nickName and name are
 * separate fields, and neither getter falls back to the other.
 */
package com.valvivio.video.bean;

public class FansRankEntity {
    private int fid;
    /**
     * Being long, exp keeps values beyond the int range.
     */
    private long exp;
    private long uid;
    private String nickName;
    private int level;
    private String groupName;
    private int rank;
    private String logoUrl;
    private boolean stealth;
    private String name;

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFid() {
        return fid;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getExp() {
        return exp;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    /**
     * This method and getStealth below both return the same stealth field, so either one can be
     * used.
     */
    public boolean isStealth() {
        return stealth;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }

    public boolean getStealth() {
        return stealth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
