/*
 * Serializable record of a local item with two strings, a path and a logo, and two ints, type and
 * duration. Its accessors store and return values unchanged, and nothing checks that the path
 * exists.
 */
package com.valvivio.video.chat_new.object;

import java.io.Serializable;

public class ChatLocalData implements Serializable {
    private String logo;
    private int type;
    private int duration;
    private String path;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
