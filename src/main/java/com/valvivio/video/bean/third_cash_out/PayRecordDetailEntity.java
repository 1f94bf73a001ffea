/*
 * Serializable record of one payout entry: its order id, platform and status texts, two amounts,
 * two times and an id. It only stores values, and nothing checks or converts them.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class PayRecordDetailEntity implements Serializable {
    private String orderId;
    private String platformText;
    /**
     * riceroll is a long while rmb is an int, so the two amounts have different ranges, and
     * neither is converted into the other here.
     */
    private long riceroll;
    private int rmb;
    private String statusText;
    /**
     * Both times are kept as strings, so no parsing or time zone handling happens in this class.
     */
    private String commitTime;
    private String completeTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlatformText() {
        return platformText;
    }

    public void setPlatformText(String platformText) {
        this.platformText = platformText;
    }

    public long getRiceroll() {
        return riceroll;
    }

    public void setRiceroll(long riceroll) {
        this.riceroll = riceroll;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
    /**
     * id is declared after the accessors but is an ordinary field like the rest; it reads 0 until
     * set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
