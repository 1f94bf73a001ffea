/*
 * Pairs a float scale with a list of CashInOptionEntity on top of BaseEntityArray.
 */
package com.valvivio.video.bean.pay;

import com.talteren.network.bean.pay.CashInOptionEntity;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class CashInOptionEntityArray extends BaseEntityArray {


    /**
     * scale is 0.0 until set, and nothing in this class applies it to the options.
     */
    private float scale;
    /**
     * setOptionlist stores the reference it is given, so later changes to that list show through
     * getOptionlist.
     */
    private List<CashInOptionEntity> optionlist;


    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setOptionlist(List<CashInOptionEntity> optionlist) {
        this.optionlist = optionlist;
    }

    public List<CashInOptionEntity> getOptionlist() {
        return optionlist;
    }

}
