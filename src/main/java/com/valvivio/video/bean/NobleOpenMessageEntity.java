/*
 * Holds one noble-status record: account name, nickname, numeric level and level title, plus three
 * visibility flags for lists, live views and room display. Each field has a plain getter and
 * setter with no checks, so a new instance reports null, 0 or false until its setters are called.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class NobleOpenMessageEntity implements Serializable {

    private String name;
    private String nickname;
    /**
     * An int, so a missing level reads as 0 rather than null.
     */
    private int noble_level;

    private String noble_name;

    private boolean list_stealth;

    private boolean live_stealth;

    public void setRoom_show(boolean room_show) {
        this.room_show = room_show;
    }

    public boolean isRoom_show() {
        return room_show;
    }

    /**
     * Declared after its accessors, which Java allows; where a field is declared has no effect on
     * how it behaves.
     */
    private boolean room_show;

    public void setList_stealth(boolean list_stealth) {
        this.list_stealth = list_stealth;
    }

    public boolean isList_stealth() {
        return list_stealth;
    }

    public void setLive_stealth(boolean live_stealth) {
        this.live_stealth = live_stealth;
    }

    public boolean isLive_stealth() {
        return live_stealth;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_name(String noble_name) {
        this.noble_name = noble_name;
    }

    public String getNoble_name() {
        return noble_name;
    }
}
