/*
 * Serializable option with an int type, a title and a hint, each with plain accessors; the class
 * maps no type values to meanings and checks nothing.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class VideoPermissionOptionEntity implements Serializable {
    private int type;
    private String title;
    private String hint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
