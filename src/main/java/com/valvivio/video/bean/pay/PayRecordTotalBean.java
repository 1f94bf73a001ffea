/*
 * Holds two int totals, both 0 until set. A sum above 2147483647 cannot fit in either one.
 */
package com.valvivio.video.bean.pay;

public class PayRecordTotalBean {
    private int total;
    private int totalEcoin;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotalEcoin(int totalEcoin) {
        this.totalEcoin = totalEcoin;
    }

    public int getTotalEcoin() {
        return totalEcoin;
    }
}
