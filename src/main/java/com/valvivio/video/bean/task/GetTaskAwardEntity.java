/*
 * Describes one task reward: the gift name and its url, a reward type code and the amount granted.
 */
package com.valvivio.video.bean.task;

import java.io.Serializable;

public class GetTaskAwardEntity implements Serializable {

    private String giftName; //礼物名称
    private String giftUrl;  //礼物url
    /**
     * No constants for type are defined here, so the meaning of each value comes from whatever
     * fills the entity.
     */
    private int type;        //奖励类型
    private int award;       //获得数量

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getAward() {
        return award;
    }
}
