/*
 * Serializable holder for thumbs-up data: a count, a reward animation code and one carousel entry.
 */
package com.talteren.network.bean;

import java.io.Serializable;

public class LIvingInfoBean implements Serializable {
    public int thumbsUpCount;//点赞数量
    public int thumbsUpReward;//任务动画类型（状态：0=无动画，1=播放弹幕）
    public LIvingInfoData.ThumbsUpCarousel thumbsUpCarousel;

    @Override
    public String toString() {
        // The two ints are printed in quotes as if they were strings, for example
        // thumbsUpCount='5'.
        return "LIvingInfoBean{" +
                "thumbsUpCount='" + thumbsUpCount + '\'' +
                ", thumbsUpReward='" + thumbsUpReward + '\'' +
                ", thumbsUpCarousel=" + thumbsUpCarousel +
                '}';
    }

}
