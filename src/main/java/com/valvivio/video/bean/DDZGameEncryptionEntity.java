/*
 * Holds user id, nickname, timestamp, anchor flag, room id and multi, the same fields as
 * GameEncryptionEntity plus multi; nothing here encrypts or checks them.
 */
package com.valvivio.video.bean;

public class DDZGameEncryptionEntity {
    private String uid;
    private String nick;
    private String timestamp;
    private int isAnchor;
    private String roomId;
    private int multi;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAnchor(int anchor) {
        isAnchor = anchor;
    }

    /**
     * Returns int despite the is prefix, so JavaBeans introspection does not treat it as a getter;
     * it reads the value stored by setAnchor.
     */
    public int isAnchor() {
        return isAnchor;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public int getMulti() {
        return multi;
    }
}
