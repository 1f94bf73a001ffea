/*
 * Immutable serializable event carrying one boolean, fixed in the constructor and read through
 * getShow.
 */
package com.valvivio.video.bean.event;

import java.io.Serializable;

public class ShowNoticeBtnEvent implements Serializable {

    private final boolean show;

    public ShowNoticeBtnEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
