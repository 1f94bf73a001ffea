/*
 * Wraps a GetTaskEntity under retinfo. Unlike SoloMatchResult and TaskInfoEntity, it does not
 * extend BaseEntity.
 */
package com.valvivio.video.bean.task;

import java.io.Serializable;

public class GetTaskInfoEntity implements Serializable {

    private GetTaskEntity retinfo;

    public void setRetinfo(GetTaskEntity retinfo) {
        this.retinfo = retinfo;
    }

    public GetTaskEntity getRetinfo() {
        return retinfo;
    }
}
