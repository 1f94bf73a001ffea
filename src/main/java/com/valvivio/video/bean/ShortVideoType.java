package com.valvivio.video.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 短视频类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShortVideoType {

    //关注
    String ATTENTION = "1";
    //推荐
    String RECOMMEND = "2";
    //特色区
    String SPECIAL_AREA = "3";
    //主播区
    String ANCHOR_AREA = "4";
    //H5
    String H5_VIDEO = "5";
}
