/*
 * Stop notice for a mic link: a stop flag, a mic id and a stop type.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

public class MicStopEntity {

    /**
     * Values for stopType; the setter and Gson accept any int, and nothing here checks against
     * these three.
     */
    public static final int STOP_BY_ANCHOR = 2;
    public static final int STOP_BY_ASSIST = 1;
    public static final int STOP_BY_EXCEPTION = 0;

    private boolean stop;
    @SerializedName("mid")
    private int micId;
    private int stopType;

    public boolean isStop() {
        return stop;
    }

    public int getMicId() {
        return micId;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public int getStopType() {
        return stopType;
    }
}
