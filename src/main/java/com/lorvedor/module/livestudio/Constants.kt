/*
 * Shared string error codes, a system-message delimiter and integer live-permission levels.
 */
package com.lorvedor.module.livestudio

object Constants {

    const val E_GRAB_SEAT_VIP_LIMIT_FAIL: String = "E_GRAB_SEAT_VIP_LIMIT_FAIL"
    /**
     * The constant name and its value differ, so comparisons must use the value string.
     */
    const val E_USER_ECOIN_NOT_ENOUGH: String = "E_ECOIN_NOT_ENOUGH"


    // im直播间系统消息中用于切割消息类型字符串与实际系统消息的标记
    const val FLAG_SYSTEM_MESSAGE_SPLIT = ":::::"

    /**
     * Values run 0–5, then 7 and 8, with no constant for 6, and declaration order does not follow
     * numeric order.
     */
    const val VALUE_LIVE_PERMISSION_PUBLIC:Int = 0
    const val VALUE_LIVE_PERMISSION_PRIVATE:Int = 2

    const val VALUE_LIVE_PERMISSION_SHARE:Int = 1

    const val VALUE_LIVE_PERMISSION_ALL_FRIENDS:Int = 3
    const val VALUE_LIVE_PERMISSION_PART_FRIENDS:Int = 4
    const val VALUE_LIVE_PERMISSION_PART_FRIENDS_LIMIT:Int = 5

    const val VALUE_LIVE_PERMISSION_PAY:Int = 7
    const val VALUE_LIVE_PERMISSION_PRIVATE_CHAT:Int = 8


}
