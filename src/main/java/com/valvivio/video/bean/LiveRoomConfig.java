/*
 * Describes one room: an id, a name, three boolean flags and two public display fields. It is
 * Serializable, and its fields default to null or false.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class LiveRoomConfig implements Serializable {

    private String roomId;
    private String name;
    private boolean isLive;
    private boolean isLiveRoom;
    private boolean isSelfRoom;
    /**
     * nickName and logoUrl are public and have no accessors, so they are set by direct assignment,
     * yet toString still prints them.
     */
    public String nickName;
    public String logoUrl;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLiveRoom(boolean liveRoom) {
        isLiveRoom = liveRoom;
    }

    public boolean isLiveRoom() {
        return isLiveRoom;
    }

    public void setSelfRoom(boolean selfRoom) {
        isSelfRoom = selfRoom;
    }

    public boolean isSelfRoom() {
        return isSelfRoom;
    }

    @Override
    public String toString() {
        return "LiveRoomConfig{" +
                "roomId='" + roomId + '\'' +
                ", name='" + name + '\'' +
                ", isLive=" + isLive +
                ", isLiveRoom=" + isLiveRoom +
                ", isSelfRoom=" + isSelfRoom +
                ", nickName='" + nickName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }
}
