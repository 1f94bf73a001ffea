/*
 * Maps each message kind to the string code held in type, from "0" to "9".
 */
package com.lorvedor.sdk.im.annotation

enum class MessageType(val type: String) {
    TEXT("0"),
    IMAGE("1"),
    RED_ENVELOPE("2"),
    PRIVATE_CHAT("3"),
    VIDEO("4"),
    GIFT("5"),
    LIVE("6"),
    TRANSFER("7"),
    HOOK_UP("8"),
    OPEN_RED_ENVELOPE("9")
}
