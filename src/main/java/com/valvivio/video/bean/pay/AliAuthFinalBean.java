/*
 * Carries a boolean state and an errorinfo text. state is false until setState is called.
 */
package com.valvivio.video.bean.pay;

public class AliAuthFinalBean {
    /**
     * errorinfo :
     * state : true
     */

    private String errorinfo;
    private boolean state;

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
