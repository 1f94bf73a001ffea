/*
 * Wraps a list of CooperationEntity on BaseEntityArray; getCooperations returns the stored list,
 * or null when it was never set.
 */
package com.valvivio.video.bean;

import java.util.List;

public class CooperationEntityArray extends BaseEntityArray {

    private List<CooperationEntity> cooperations;

    public void setCooperations(List<CooperationEntity> cooperations) {
        this.cooperations = cooperations;
    }

    public List<CooperationEntity> getCooperations() {
        return cooperations;
    }
}
