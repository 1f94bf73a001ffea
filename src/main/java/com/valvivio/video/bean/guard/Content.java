/*
 * Serializable section with a title and a list of desc strings. GuardianlevelDesc holds a list of
 * these. getDesc returns the stored list itself.
 */
package com.valvivio.video.bean.guard;

import java.io.Serializable;
import java.util.List;

public class Content implements Serializable {
    private String title;
    private List<String> desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }
}
