/*
 * Carries one list of AttentionEntity; the field is package-private, so classes in this package
 * can read it without getList.
 */
package com.valvivio.video.bean;

import com.talteren.network.bean.AttentionEntity;

import java.util.List;

public class AttentionEntityArray extends BaseEntityArray{

    List<AttentionEntity> list;

    public void setList(List<AttentionEntity> list) {
        this.list = list;
    }

    public List<AttentionEntity> getList() {
        return list;
    }
}
