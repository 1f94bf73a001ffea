/*
 * Holds an int result code and the int coin amount needed, each with a plain getter and setter.
 */
package com.lorvedor.module.livestudio.bean.message;

/**
 * 超越的结果
 */

public class SurpassRankResultEntity {
    private int result;
    private int needEcoin;

    public int getResult() {
        return result;
    }

    public void setNeedEcoin(int needEcoin) {
        this.needEcoin = needEcoin;
    }

    public int getNeedEcoin() {
        return needEcoin;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
