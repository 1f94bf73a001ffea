/*
 * Holds a String pk id and custom content for an accepted revenge as serializable fields with
 * plain accessors and no checks.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkRevengeAcceptEntity implements Serializable {
    private String pkId;
    private String content;//自定义内容

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
