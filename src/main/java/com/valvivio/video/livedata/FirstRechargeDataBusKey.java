/*
 * Defines one string constant used as a data-bus key for closing the first-recharge dialog.
 */
package com.valvivio.video.livedata;

/**
 * “首冲达成”界面数据通信key
 */

public class FirstRechargeDataBusKey {

    public final static String KEY_RECHARGE_CLOSE_DIALOG = "key_recharge_close_dialog";

}
