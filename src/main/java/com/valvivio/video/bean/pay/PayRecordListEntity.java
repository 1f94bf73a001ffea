package com.valvivio.video.bean.pay;

import java.io.Serializable;

/**
 * One record of PayRecordActivity: a recharge order (orderid, platform, rmb, ecoin, free, status,
 * time) or a cash-out (orderId, platformText, riceroll, rmb, statusText, commitTime, completeTime).
 * Amounts in rmb are hundredths of a yuan.
 */
public class PayRecordListEntity implements Serializable {

    private String orderid;
    private int platform;
    private int rmb;
    private long ecoin;
    private long free;
    private String status;
    private String time;

    private String orderId;
    private String platformText;
    private long riceroll;
    private String statusText;
    private String commitTime;
    private String completeTime;

    public String getOrderid() {
        return orderid;
    }

    public int getPlatform() {
        return platform;
    }

    public int getRmb() {
        return rmb;
    }

    public long getEcoin() {
        return ecoin;
    }

    public long getFree() {
        return free;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlatformText() {
        return platformText;
    }

    public long getRiceroll() {
        return riceroll;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }
}
