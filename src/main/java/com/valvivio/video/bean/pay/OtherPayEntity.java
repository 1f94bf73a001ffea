/*
 * Serializable display entry with an icon_url string and a title string, both null until set
 * through their setters.
 */
package com.valvivio.video.bean.pay;

import java.io.Serializable;

public class OtherPayEntity implements Serializable {
    private String icon_url;
    private String title;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
