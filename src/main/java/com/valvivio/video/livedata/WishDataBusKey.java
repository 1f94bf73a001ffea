/*
 * Defines four string constants used as data-bus keys for the live-room wish system.
 */
package com.valvivio.video.livedata;

/**
 * 直播间许愿系统数据通信key
 */

public class WishDataBusKey {

    /**
     * The value is key_wish_progress, not the constant's name, so any listener must match that
     * string.
     */
    public final static String KEY_WISH_MESSAGE_FROM_SOCKET = "key_wish_progress";
    public final static String KEY_WISH_FINISHED = "key_wish_finished";
    public final static String KEY_WISH_DIALOG_TIME_LEFT = "key_wish_dialog_time_left";
    public final static String KEY_RESET_WISH_STATUS = "key_reset_wish_status";

}
