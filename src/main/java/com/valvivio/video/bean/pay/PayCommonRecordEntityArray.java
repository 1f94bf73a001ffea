/*
 * Serializable page of PayRecordListEntity rows plus an int next value.
 */
package com.valvivio.video.bean.pay;

import java.io.Serializable;
import java.util.List;

public class PayCommonRecordEntityArray implements Serializable {

    private List<PayRecordListEntity> list;

    public List<PayRecordListEntity> getList() {
        return list;
    }

    public void setList(List<PayRecordListEntity> list) {
        this.list = list;
    }
    /**
     * next is stored as given and defaults to 0. This class does not derive it from the list or
     * its size.
     */
    private int next;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
