/*
 * String keys for wish-related events; KEY_WISH_MESSAGE_FROM_SOCKET holds the value
 * key_wish_progress, so match on values.
 */
package com.lorvedor.sdk.viewlibrary.livedata.constant

object WishDataBusKey {
    const val KEY_WISH_MESSAGE_FROM_SOCKET = "key_wish_progress"
    const val KEY_WISH_FINISHED = "key_wish_finished"

    const val KEY_WISH_DIALOG_TIME_LEFT = "key_wish_dialog_time_left"
    const val KEY_RESET_WISH_STATUS = "key_reset_wish_status"
}
