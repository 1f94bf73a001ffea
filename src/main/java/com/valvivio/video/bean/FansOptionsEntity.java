/*
 * Holds a fan group's summary: name, level, an int month rank and experience, a total member count
 * and a long fid, plus a paged member list and a list of cost entries. Each field is a plain slot
 * with a getter and setter, and nothing is checked or derived.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class FansOptionsEntity implements Serializable {
    private String name;
    private int thisMonthRank;
    private int thisMonthExp;
    private int totalMembers;
    private int level;
    private long fid;
    private PageBean<MineFansGroupEntity> memberList;
    private List<FansCostEntity> costList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThisMonthRank() {
        return thisMonthRank;
    }

    public void setThisMonthRank(int thisMonthRank) {
        this.thisMonthRank = thisMonthRank;
    }

    public int getThisMonthExp() {
        return thisMonthExp;
    }

    public void setThisMonthExp(int thisMonthExp) {
        this.thisMonthExp = thisMonthExp;
    }

    public int getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public PageBean<MineFansGroupEntity> getMemberList() {
        return memberList;
    }

    public void setMemberList(PageBean<MineFansGroupEntity> memberList) {
        this.memberList = memberList;
    }

    public List<FansCostEntity> getCostList() {
        return costList;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getCostList.
     */
    public void setCostList(List<FansCostEntity> costList) {
        this.costList = costList;
    }

    /**
     * Has getters only, so its name, price and expireAt are set only by code that writes private
     * fields directly, such as deserialization.
     */
    public static class FansCostEntity implements Serializable {
        private String name;
        private int price;
        private long expireAt;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public long getExpireAt() {
            return expireAt;
        }
    }
}
