/*
 * Response with a bench number and a status code; both are ints that read 0 when never set, so 0
 * can also mean the value was absent.
 */
package com.valvivio.video.bean;

public class GrabBenchGrabResponse {
    /**
     * 占位编号
     */
    private int benchNo;
    /**
     * 状态
     */
    private int status;

    public void setBenchNo(int benchNo) {
        this.benchNo = benchNo;
    }

    public int getBenchNo() {
        return benchNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
