/*
 * Holds a user's level data (vip flag, levels, noble level, rankings, gt, stealth flag, identity
 * entries) and orders users by it. compareTo checks riceRanking, riceYearRanking, gt, noble_level,
 * vip_level and level in turn and returns at the first difference, so an ascending sort puts the
 * highest-ranked users last. getVip is derived from certification, while getRealVip returns the
 * stored vip value.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.UUI;

import java.io.Serializable;
import java.util.List;

public class BaseLevelEntity implements Comparable<BaseLevelEntity>, Serializable {
    //vip: 是否是vip; level: 等级level; vip_level: vip等级; anchor_level: 主播等级 certification: 认证标志
    private int vip, level, vip_level, anchor_level, certification;
    /**
     * Protected so subclasses can read it directly; it is the third key in compareTo.
     */
    protected int gt;
    /**
     * Compared as a plain number, so 0 sorts below every positive ranking, and a ranking of 2
     * compares greater than a ranking of 1.
     */
    private int riceRanking = 0;//0表示没排名;默认实体当没排名
    private int riceYearRanking = 0;//0表示没排名
    private int noble_level;//贵族等级
    private boolean isLiveStealth;//是否隐身标记
    public List<UUI> uui;//用户各类身份信息
    public int identity;//用户身份标记

    /**
     * Lists the scalar level fields for logging; uui and identity are left out.
     */
    @Override
    public String toString() {
        return "BaseLevelEntity{" +
                "vip=" + vip +
                ", level=" + level +
                ", vip_level=" + vip_level +
                ", anchor_level=" + anchor_level +
                ", certification=" + certification +
                ", riceRanking=" + riceRanking +
                ", riceYearRanking=" + riceYearRanking +
                ", gt=" + gt +
                ", noble_level=" + noble_level +
                ", isLiveStealth=" + isLiveStealth +
                '}';
    }

    public boolean isLiveStealth() {
        return isLiveStealth;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setLiveStealth(boolean liveStealth) {
        isLiveStealth = liveStealth;
    }

    /**
     * Derived from certification, not from the vip field: certification 2 gives 1 and
     * certification 0 gives 0, whatever setVip stored. getRealVip returns the stored value.
     */
    public int getVip() {
        return certification > 0 ? 1 : 0;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getLevel() {
        return level;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getRiceRanking() {
        return riceRanking;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public int getRiceYearRanking() {
        return riceYearRanking;
    }

    public void setRiceRanking(int riceRanking) {
        this.riceRanking = riceRanking;
    }

    public int getCertification() {
        return certification;
    }

    public void setRiceYearRanking(int riceYearRanking) {
        this.riceYearRanking = riceYearRanking;
    }

    public int getGt() {
        return gt;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    /**
     * Returns the field exactly as setVip or deserialization left it.
     */
    public int getRealVip() {
        //如果用此vip实体判断是否vip可能存在奇葩情况
        return vip;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    /**
     * Level type codes 1 to 8. No method in this class reads them.
     */
    public static final int USER_LEVEL_TYPE_LEVEL = 1;
    public static final int USER_LEVEL_TYPE_VIP_LEVEL = 2;
    public static final int USER_LEVEL_TYPE_ANCHOR_LEVEL = 3;
    public static final int USER_LEVEL_TYPE_AUTHORITY_VIP_LEVEL = 4;
    public static final int USER_LEVEL_TYPE_NOBLE_LEVEL = 5;
    public static final int USER_LEVEL_TYPE_NOBLE_JOIN_LEVEL = 6;
    public static final int USER_LEVEL_TYPE_NOBLE_HEAD_LEVEL = 7;
    public static final int USER_LEVEL_TYPE_NOBLE_INFO_LEVEL = 8;

    //-1小于 0等于 1 大于  当前LEVEL实体与比较的LEVEL实体比较
    //比较顺序 riceRanking riceYearRanking gt noble_level vip_level level
    @Override
    public int compareTo(BaseLevelEntity another) {
        //riceRanking riceYearRanking 是先比较
        if (this.riceRanking > another.getRiceRanking()) {
            return 1;
        }
        // Each key is checked with a pair of tests, and the first unequal key decides. For
        // example, riceRanking 0 against 3 returns -1 here without looking at gt or the levels.
        if (this.riceRanking < another.getRiceRanking()) {
            return -1;
        }
        if (this.riceYearRanking > another.getRiceYearRanking()) {
            return 1;
        }
        if (this.riceYearRanking < another.getRiceYearRanking()) {
            return -1;
        }
        // gt matters only when both rankings are equal. With both rankings 0, gt 4 against gt 2
        // returns 1 here.
        if (this.gt > another.getGt()) {
            return 1;
        }
        if (this.gt < another.getGt()) {
            return -1;
        }
        if (this.noble_level > another.getNoble_level()) {
            return 1;
        }
        if (this.noble_level < another.getNoble_level()) {
            return -1;
        }
        if (this.vip_level > another.getVip_level()) {
            return 1;
        }
        if (this.vip_level < another.getVip_level()) {
            return -1;
        }
        if (this.level > another.getLevel()) {
            return 1;
        }
        if (this.level < another.getLevel()) {
            return -1;
        }
        // When all six keys are equal the result is 0, even if vip, anchor_level, certification or
        // the stealth flag differ. A sorted set or map keyed by this ordering therefore treats two
        // such users as one entry.
        return 0;
    }
}
