/*
 * Holds one red-pack record: a public totalCoin, a list of users and several string and int
 * fields, each private with a plain getter and setter. Nothing here links totalCoin to the users
 * in the list.
 */
package com.valvivio.video.bean.socket;

import java.io.Serializable;
import java.util.List;

public class RedPackInfoEntity implements Serializable {
    /**
     * The one public field, so it has no accessor and any code can set it directly.
     */
    public int totalCoin;
    private List<ChatRedPackUserEntity> users;
    private int duration;
    private int type;
    private boolean newRedPack;
    private String senderNickName;
    private String name;
    private String logo;
    private String id;

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until setUsers runs.
     */
    public List<ChatRedPackUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<ChatRedPackUserEntity> users) {
        this.users = users;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Named getNewRedPack rather than isNewRedPack.
     */
    public boolean getNewRedPack() {
        return newRedPack;
    }

    public void setNewRedPack(boolean newRedPack) {
        this.newRedPack = newRedPack;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
