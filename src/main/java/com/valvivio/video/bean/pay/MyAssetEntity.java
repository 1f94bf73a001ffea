/*
 * Holds a user's balances, three accumulated totals, a spent total and the cash-out flags, as
 * plain fields. Every amount is a long except limitcash, which is an int. toString prints all ten
 * fields in one line for logging or debugging.
 */
package com.valvivio.video.bean.pay;

public class MyAssetEntity {
    /**
     * These are the meanings used for cashstatus. The default of 0 equals CASH_STATUS_DISABLED, so
     * cash-out reads as disabled until a value is set.
     */
    public static final int CASH_STATUS_DISABLED = 0;
    public static final int CASH_STATUS_ENABLED = 1;
    private long barley;
    private long cash;
    private int cashstatus;
    private long ecoin;
    /**
     * limitcash is the only amount held as an int, so it cannot go above 2147483647, while the
     * other amounts are longs.
     */
    private int limitcash;
    private long riceroll;

    public void setBarley(long barley) {
        this.barley = barley;
    }

    public long getBarley() {
        return barley;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public long getCash() {
        return cash;
    }

    /**
     * Any int is accepted, not only the two constants above.
     */
    public void setCashstatus(int cashstatus) {
        this.cashstatus = cashstatus;
    }

    public int getCashstatus() {
        return cashstatus;
    }

    public void setEcoin(long ecoin) {
        this.ecoin = ecoin;
    }

    public long getEcoin() {
        return ecoin;
    }

    public void setLimitcash(int limitcash) {
        this.limitcash = limitcash;
    }

    public int getLimitcash() {
        return limitcash;
    }

    public void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public long getRiceroll() {
        return riceroll;
    }

    /**
     * The accumulated totals are independent fields and are not updated when barley, ecoin or
     * riceroll change.
     */
    public void setAccumbarley(long accumbarley) {
        this.accumbarley = accumbarley;
    }

    public long getAccumbarley() {
        return accumbarley;
    }

    public void setAccumecoin(long accumecoin) {
        this.accumecoin = accumecoin;
    }

    public long getAccumecoin() {
        return accumecoin;
    }

    public void setAccumriceroll(long accumriceroll) {
        this.accumriceroll = accumriceroll;
    }

    @Override
    public String toString() {
        return "MyAssetEntity{" +
                "barley=" + barley +
                ", cash=" + cash +
                ", cashstatus=" + cashstatus +
                ", ecoin=" + ecoin +
                ", limitcash=" + limitcash +
                ", riceroll=" + riceroll +
                ", accumbarley=" + accumbarley +
                ", accumecoin=" + accumecoin +
                ", accumriceroll=" + accumriceroll +
                ", costecoin=" + costecoin +
                '}';
    }

    public long getAccumriceroll() {
        return accumriceroll;
    }


    public void setCostecoin(long costecoin) {
        this.costecoin = costecoin;
    }

    public long getCostecoin() {
        return costecoin;
    }

    /**
     * These fields are declared after the methods that use them; Java allows this, and they still
     * default to 0.
     */
    private long accumbarley;
    private long accumecoin;
    private long accumriceroll;

    private long costecoin;
}
