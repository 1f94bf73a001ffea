/*
 * Extends MyAssetEntity, so each instance carries all the inherited asset amounts plus four int
 * values. Each of the four is 0 until set.
 */
package com.valvivio.video.bean.pay;

/**
 * toString is inherited from MyAssetEntity, which prints only the asset fields, so vip, level,
 * anchorlevel and viplevel never appear in its text.
 */
public class BuyGuardResultEntity extends MyAssetEntity {

    /**
     * vip : 4
     * level : 2
     * anchorlevel : 4
     * viplevel : 2
     */

    private int vip;
    private int level;
    private int anchorlevel;
    private int viplevel;

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip() {
        return vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getViplevel() {
        return viplevel;
    }
}
