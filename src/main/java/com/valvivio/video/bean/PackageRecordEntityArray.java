/*
 * Adds to BaseEntityArray a list of PackageRecordEntity records, exposed through a getter and
 * setter.
 */
package com.valvivio.video.bean;

import com.talteren.network.bean.PackageRecordEntity;

import java.io.Serializable;
import java.util.List;

public class PackageRecordEntityArray extends BaseEntityArray implements Serializable {
    /**
     * Package-private, so code in the same package can also read it directly; null until set.
     */
    List<PackageRecordEntity> list;

    public void setList(List<PackageRecordEntity> list) {
        this.list = list;
    }

    public List<PackageRecordEntity> getList() {
        return list;
    }
}
