/*
 * Lists the selectable RTC engines, each with a display label.
 */
package com.brivatix.live.rtc.enums

enum class RTCEngineType(val label: String) {
    TRCT("腾讯云"),
    AGORA_RTC("声网"),
}
