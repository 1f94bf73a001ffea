/*
 * Stores an ip and a port as two strings with getters and setters; both are null until set.
 */
package com.valvivio.video.bean.socket;

import java.io.Serializable;

/**
 * The chat server a room is given.
 */
public class ServerInfoEntity implements Serializable {
    private String ip;
    /**
     * port is a String, so socket code must parse it, for example with Integer.parseInt, which
     * throws on non-numeric text.
     */
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
