/*
 * One page of payout records: a list of PayRecordDetailEntity items and a next value, stored as
 * given with no copying or null checks.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;
import java.util.List;

public class ThirdPayRecordListEntity implements Serializable {

    private List<PayRecordDetailEntity> list;

    public List<PayRecordDetailEntity> getList() {
        return list;
    }

    public void setList(List<PayRecordDetailEntity> list) {
        this.list = list;
    }
    /**
     * next is stored as given; this class gives it no meaning of its own.
     */
    private int next;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
