/*
 * Describes a price change for the video identified by vid; the JSON keys new_price and old_price
 * are mapped to currentPrice and originPrice.
 */
package com.valvivio.video.bean.socket;

import com.google.gson.annotations.SerializedName;

public class VideoModifyPrice {
    /**
     * new_price : 100
     * old_price : 1000
     * vid : KAlvgAvk6ovLvTPD72k~
     */

    @SerializedName("new_price")
    public int currentPrice;
    @SerializedName("old_price")
    public int originPrice;
    public String vid;

    @Override
    public String toString() {
        return "VideoModifyPrice{" +
                "currentPrice=" + currentPrice +
                ", originPrice=" + originPrice +
                ", vid='" + vid + '\'' +
                '}';
    }
}
