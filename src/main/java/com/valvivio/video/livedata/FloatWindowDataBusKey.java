/*
 * Defines one string constant used as a data-bus key for the award list.
 */
package com.valvivio.video.livedata;

/**
 * “悬浮窗消息”数据通信key
 */

public class FloatWindowDataBusKey {

    public final static String KEY_AWARD_LIST = "key_award_list";

}
