/*
 * Wraps a list of UserGiftRecordEntity items in retinfo, held by reference and null until set.
 */
package com.valvivio.video.bean;

import java.util.List;

public class UserGiftRecordeArray {
    private List<UserGiftRecordEntity> retinfo;

    public UserGiftRecordeArray() {
    }

    public void setRetinfo(List<UserGiftRecordEntity> retinfo) {
        this.retinfo = retinfo;
    }

    public List<UserGiftRecordEntity> getRetinfo() {
        return retinfo;
    }
}
