/*
 * Serializable holder of three strings: appid, pid and sign. The fields are declared between the
 * accessors but behave like ordinary fields.
 */
package com.valvivio.video.bean.pay;

import java.io.Serializable;

public class AliAuthBean implements Serializable {

    private String appid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
    /**
     * sign is stored exactly as set, and this class neither computes nor checks it.
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
