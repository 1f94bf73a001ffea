/*
 * Maps each chat bubble layout to an integer view type: LEFT_* values run 0 to 9, each RIGHT_*
 * equals its LEFT_* counterpart plus 10, and UNKNOWN is -1.
 */
package com.renrovia.im.view

enum class ChatContentItemType(val type: Int) {

    UNKNOWN(-1),

    LEFT_TEXT(0),
    LEFT_IMAGE(1),
    LEFT_RED_ENVELOPE(2),
    LEFT_PRIVATE_CHAT(3),
    LEFT_VIDEO(4),
    LEFT_GIFT(5),
    LEFT_LIVE(6),
    LEFT_TRANSFER(7),
    LEFT_HOOK_UP(8),
    LEFT_OPEN_RED_ENVELOPE(9),

    RIGHT_TEXT(10),
    RIGHT_IMAGE(11),
    RIGHT_RED_ENVELOPE(12),
    RIGHT_PRIVATE_CHAT(13),
    RIGHT_VIDEO(14),
    RIGHT_GIFT(15),
    RIGHT_LIVE(16),
    RIGHT_TRANSFER(17),
    RIGHT_HOOK_UP(18),
    RIGHT_OPEN_RED_ENVELOPE(19)

}
