package com.valvivio.video.bean.event;

import java.io.Serializable;

public class ShowNoticeBtnEvent implements Serializable {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
