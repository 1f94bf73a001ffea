/*
 * Adds a nested Bean payload, retinfo, to whatever BaseEntity carries, holding order_no and
 * remain_ecoin.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.base.BaseEntity;

public class TransferAccountResult extends BaseEntity {

    private Bean retinfo;

    public void setRetinfo(Bean retinfo) {
        this.retinfo = retinfo;
    }

    public Bean getRetinfo() {
        return retinfo;
    }

    /**
     * Static, so it can be built without an outer instance; accessors keep the underscore names,
     * and remain_ecoin is a long that reads 0 until set.
     */
    public static class Bean {

        private String order_no;
        private long remain_ecoin;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public long getRemain_ecoin() {
            return remain_ecoin;
        }

        public void setRemain_ecoin(long remain_ecoin) {
            this.remain_ecoin = remain_ecoin;
        }
    }
}
