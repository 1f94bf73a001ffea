/*
 * Mic-link channel details: a channel, a token, a start timeout, a third-party type string, a name
 * and a mic id, each with a plain getter and setter.
 */
package com.valvivio.video.bean.link_mic;

import com.google.gson.annotations.SerializedName;

public class MicChannelEntity {
    /**
     * These four fields carry no SerializedName, so Gson matches them by field name and renaming
     * any of them changes the expected JSON key.
     */
    private String channel;
    private String token;
    private long startTimeOut;
    private String thirdPartType;

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }

    /**
     * Read from the JSON key name, so the capitalized field name matters only to Java code;
     * setAssistName writes the field directly.
     */
    @SerializedName("name")
    private String AssistName;
    @SerializedName("mid")
    private int micId;

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public long getStartTimeOut() {
        return startTimeOut;
    }

    public String getAssistName() {
        return AssistName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMicId() {
        return micId;
    }

    public void setAssistName(String assistName) {
        AssistName = assistName;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public void setStartTimeOut(long startTimeOut) {
        this.startTimeOut = startTimeOut;
    }
}
