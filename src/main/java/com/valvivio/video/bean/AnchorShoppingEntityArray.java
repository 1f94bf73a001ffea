/*
 * Wraps a goodlist of AnchorShoppingEntity on BaseEntityArray; getGoodlist returns the stored list
 * itself, or null when it was never set.
 */
package com.valvivio.video.bean;

import java.util.List;

public class AnchorShoppingEntityArray extends BaseEntityArray {
    private List<AnchorShoppingEntity> goodlist;

    public void setGoodlist(List<AnchorShoppingEntity> goodlist) {
        this.goodlist = goodlist;
    }

    public List<AnchorShoppingEntity> getGoodlist() {
        return goodlist;
    }
}
