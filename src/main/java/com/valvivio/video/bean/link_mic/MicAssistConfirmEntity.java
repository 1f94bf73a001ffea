/*
 * Confirmation data for a mic link: a name, a timeout and a mic id.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

public class MicAssistConfirmEntity {
    /**
     * The JSON keys name, confirmTimeOut and mid are fixed by these annotations, so a field can be
     * renamed freely but changing a key breaks parsing.
     */
    @SerializedName("name")
    private String confirmName;
    @SerializedName("confirmTimeOut")
    private long confirmTimeOut;
    @SerializedName("mid")
    private int micId;

    public String getConfirmName() {
        return confirmName;
    }

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public long getConfirmTimeOut() {
        return confirmTimeOut;
    }

    public void setConfirmTimeOut(long confirmTimeOut) {
        this.confirmTimeOut = confirmTimeOut;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }
}
