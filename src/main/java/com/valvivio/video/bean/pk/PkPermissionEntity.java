/*
 * Carries whether the pk entry is shown, a pk status code, a punishment time and a heartbeat
 * frequency as plain serializable fields with setters, getters and no validation.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

/**
 * pk按钮显示 状态码 惩罚时间
 */

public class PkPermissionEntity implements Serializable {
    private boolean isShow;//显示pk入口 true 显示 false不显示
    /**
     * This is an unchecked int, and the class defines no constants for its codes.
     */
    private int pkStatus;//pk状态
    /**
     * No unit is fixed here, and any int, including zero or a negative value, is stored as given.
     */
    private int punishTime;//pk惩罚时间
    private int heartBeatFrequency;//心跳频率

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPunishTime(int punishTime) {
        this.punishTime = punishTime;
    }

    public int getPunishTime() {
        return punishTime;
    }

    public void setHeartBeatFrequency(int heartBeatFrequency) {
        this.heartBeatFrequency = heartBeatFrequency;
    }

    public int getHeartBeatFrequency() {
        return heartBeatFrequency;
    }
}
