/*
 * Serializable pair of a living flag and a vid string; living reads false and vid null until their
 * setters run.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveRoomEntity2 implements Serializable {

    private boolean living;

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
