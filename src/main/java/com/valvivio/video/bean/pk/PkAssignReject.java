/*
 * Serializable holder for a rejection message and the pkId it refers to.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkAssignReject implements Serializable {
    /**
     * content : 主播拒绝了您的Pk邀请
     * pkId : 4833703500596377129
     */

    private String content;
    /**
     * Stored as text, so the id comes back exactly as set, with no numeric conversion.
     */
    private String pkId;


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
