/*
 * Holds an id, a title and an icon, all strings that stay null until their setters run. Nothing
 * here checks the values or links them to each other.
 */
package com.valvivio.video.bean.socket;

import java.io.Serializable;

/**
 * A room's new topic.
 */
public class TopicUpdate implements Serializable {
    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
