/*
 * Holds a token with its int expire time and the connection details that go with it: path,
 * channel, channel id, vid, and a chat ip and port. All are plain getter and setter pairs with no
 * checks.
 */
package com.valvivio.video.bean.chat;

public class IMTokenEntity {

    private String token;
    /**
     * expire_time reads 0 until set, and this class fixes no unit or clock for it.
     */
    private int expire_time;
    private String path;
    private String channel;
    private String vid;
    private String channel_id;
    private String chat_ip;
    /**
     * chat_port is stored as a string, so a caller must parse it before using it as a number. A
     * non-numeric value fails only at that point.
     */
    private String chat_port;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChat_ip(String chat_ip) {
        this.chat_ip = chat_ip;
    }

    public String getChat_ip() {
        return chat_ip;
    }

    public void setChat_port(String chat_port) {
        this.chat_port = chat_port;
    }

    public String getChat_port() {
        return chat_port;
    }

}
