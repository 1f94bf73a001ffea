/*
 * Holds a host's nickname together with the coins needed and the coins currently held for
 * surpassing.
 */
package com.lorvedor.module.livestudio.bean.message;

/**
 * 超越的实体类
 */

public class SurpassInfoEntity {
    private String anchorNickname;
    private long needEcoin;//需要的金币
    private long currentEcoin;//当前的金币

    public void setAnchorName(String anchorName) {
        this.anchorNickname = anchorName;
    }

    public String getAnchorName() {
        return anchorNickname;
    }

    /**
     * Takes an int that widens into the long field, so only values within int range can be set
     * this way.
     */
    public void setNeedEcoin(int needEcoin) {
        this.needEcoin = needEcoin;
    }

    public long getNeedEcoin() {
        return needEcoin;
    }

    public void setCurrentEcoin(int currentEcoin) {
        this.currentEcoin = currentEcoin;
    }

    public long getCurrentEcoin() {
        return currentEcoin;
    }
}
