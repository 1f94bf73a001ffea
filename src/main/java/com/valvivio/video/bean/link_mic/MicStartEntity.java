/*
 * Result of starting a mic link: a mic id, a heartbeat time and a result code.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

public class MicStartEntity {
    @SerializedName("mid")
    private int micId;
    /**
     * Has no SerializedName, so its JSON key is the field name heartbeatTime, while mid maps onto
     * micId.
     */
    private int heartbeatTime;
    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(int heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
