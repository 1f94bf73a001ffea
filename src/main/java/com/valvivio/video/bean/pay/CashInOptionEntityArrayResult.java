/*
 * Wraps a CashInOptionEntityArray in retinfo. Unlike the other result classes here, it does not
 * extend BaseEntity.
 */
package com.valvivio.video.bean.pay;

public class CashInOptionEntityArrayResult {

    private CashInOptionEntityArray retinfo;

    public void setRetinfo(CashInOptionEntityArray retinfo) {
        this.retinfo = retinfo;
    }

    public CashInOptionEntityArray getRetinfo() {
        return retinfo;
    }
}
