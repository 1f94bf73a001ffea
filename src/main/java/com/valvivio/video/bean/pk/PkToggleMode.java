/*
 * Pairs an int pk id with an int mode as a serializable value with accessors, and toString prints
 * both; the class defines no values for mode.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkToggleMode implements Serializable {
    private int pkId;
    private int mode;

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        return "PkToggleMode{" +
                "pkId=" + pkId +
                ", mode=" + mode +
                '}';
    }

    public int getPkId() {
        return pkId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
