/*
 * Carries one page of SoloEntity items in list, alongside the shared fields from BaseArrayEntity;
 * list stays null until set.
 */
package com.valvivio.video.bean.solo2;

import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.util.List;

public class SoloArrayEntity extends BaseArrayEntity {

    private List<SoloEntity> list;

    public void setList(List<SoloEntity> list) {
        this.list = list;
    }

    public List<SoloEntity> getList() {
        return list;
    }
}
