/*
 * Collects string keys for bus channels as compile-time constants, most of them for the wish-list
 * feature.
 */
package com.talteren.bridge.livedata.constant

object WishDataBusKey {

    /**
     * Here the value equals the name, but the wish keys below use their own values, for example
     * KEY_WISH_MESSAGE_FROM_SOCKET is key_wish_progress.
     */
    const val KEY_REFRESH_MAIN_HOT_DATA = "KEY_REFRESH_MAIN_HOT_DATA"

    /***************************************************ts心愿单************\**************************************************/

    /**
     * 接收到的socket信息
     */
    const val KEY_WISH_MESSAGE_FROM_SOCKET = "key_wish_progress"

    /**
     * dialog剩余多少时间自动消失
     */
    const val KEY_WISH_DIALOG_TIME_LEFT = "key_wish_dialog_time_left"

    /**
     *  在期望值范围内 点击觉得ok 之后 点击关闭按钮
     */
    const val KEY_WISH_FINISHED = "key_wish_finished"

    const val KEY_RESET_WISH_STATUS = "key_reset_wish_status"

}
