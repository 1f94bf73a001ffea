/*
 * Carries a list of TaskEtity items in retinfo, alongside the shared BaseEntity fields; the list
 * is null until set.
 */
package com.valvivio.video.bean.task;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.util.List;

public class TaskInfoEntity extends BaseEntity {

    private List<TaskEtity> retinfo;

    public void setRetinfo(List<TaskEtity> retinfo) {
        this.retinfo = retinfo;
    }

    public List<TaskEtity> getRetinfo() {
        return retinfo;
    }
}
