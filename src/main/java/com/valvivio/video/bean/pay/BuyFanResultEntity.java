/*
 * Holds two long values from a purchase result. The type is long because the sample expireAt of
 * 1983916776000 is far above the int limit of 2147483647.
 */
package com.valvivio.video.bean.pay;

public class BuyFanResultEntity {

    /**
     * expireAt : 1983916776000
     * balance : 14939
     */

    private long expireAt;
    private long balance;


    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getBalance() {
        return balance;
    }
}
