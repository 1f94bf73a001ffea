/*
 * Serializable invitation data: a confirmation timeout, a delayed confirmation timeout, the pkId
 * and the prompt text. Each is held by a setter/getter pair with no checks.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkInviteEntity implements Serializable {


    /**
     * 邀请的倒计时时间
     */
    private long confirmTimeout;

    /**
     * PK的标记
     */
    private String pkId;

    /**
     * 弹窗提醒的话语
     */
    private String tips;

    /**
     * 延时的pk倒计时
     */
    private long delayConfirmTimeout;


    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setConfirmTimeout(long confirmTimeout) {
        this.confirmTimeout = confirmTimeout;
    }
    /**
     * Both timeouts are primitive longs, so an unset one reads 0. Nothing here relates the delayed
     * timeout to the normal one.
     */
    public long getDelayConfirmTimeout() {
        return delayConfirmTimeout;
    }

    public void setDelayConfirmTimeout(long delayConfirmTimeout) {
        this.delayConfirmTimeout = delayConfirmTimeout;
    }
    public long getConfirmTimeout() {
        return confirmTimeout;
    }
}
