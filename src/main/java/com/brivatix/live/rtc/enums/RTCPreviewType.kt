/*
 * Selects which users ARTCTranscoding.build adds to the layout.
 */
package com.brivatix.live.rtc.enums

enum class RTCPreviewType {
    RTC_WAITING,
    MIC_PREVIEW,
    PK_DOUBLE_PREVIEW,
    PK_DOUBLE_PREVIEW_MUTE_REMOTE,
    PK_SINGLE_PREVIEW
}
