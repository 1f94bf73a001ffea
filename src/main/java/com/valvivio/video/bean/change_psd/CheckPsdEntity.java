/*
 * Serializable holder for one boolean flag read through getInit. The flag is false until
 * setInit(true) is called.
 */
package com.valvivio.video.bean.change_psd;

import java.io.Serializable;

public class CheckPsdEntity implements Serializable {
    private static final long serialVersionUID = -781673862953201307L;
    /**
     * 是否已经设置密码
     */
    private boolean init;

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean getInit() {
        return init;
    }
}
