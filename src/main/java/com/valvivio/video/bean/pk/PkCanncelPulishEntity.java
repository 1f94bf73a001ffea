/*
 * Serializable holder of one content string, null until setContent is called.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkCanncelPulishEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
