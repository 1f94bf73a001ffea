package com.lorvedor.evlivemodule.enums

/**
 * Each constant carries an Int code; no constant uses 6, and UNKNOWN uses -1.
 */
enum class LivePermission(val type: Int) {
    /** 公开 */
    PUBLIC(0),
    /** 仅分享 */
    SHARE(1),
    /** 仅自己肉眼看得见 */
    PRIVATE(2),
    /** 所有好友能观看 */
    ALL_FRIENDS(3),
    /** 部分好友可观看 */
    PART_FRIENDS(4),
    /** 部分好友不能观看 */
    PART_FRIENDS_LIMIT(5),
    /** 付费 */
    PAID(7),
    /** 仅私聊 */
    PRIVATE_CHAT(8),

    /** 未知 */
    UNKNOWN(-1),
}
