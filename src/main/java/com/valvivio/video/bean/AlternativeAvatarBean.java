/*
 * Read-only holder of an avatar url and id; with no setters, no code here ever assigns them.
 */
package com.valvivio.video.bean;

public class AlternativeAvatarBean {
    /*备用头像url*/
    private String url;
    private int id;

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
