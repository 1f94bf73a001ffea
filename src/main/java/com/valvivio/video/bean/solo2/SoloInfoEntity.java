/*
 * Holds the connection details for one session as strings: a channel id, the chat server address
 * and port, a token and a vid.
 */
package com.valvivio.video.bean.solo2;

public class SoloInfoEntity {

    private String channelId;
    private String chatIp;
    /**
     * The port is a string, not a number, so any caller that needs an int has to parse it and
     * handle a null or non-numeric value.
     */
    private String chatPort;
    private String token;
    private String vid;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public String getChatIp() {
        return chatIp;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public String getChatPort() {
        return chatPort;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}
