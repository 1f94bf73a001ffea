/*
 * Maps each upload category to a module string, the kind of value OSSRepository.getStsUploadConfig
 * sends as appModule.
 */
package com.prirara.furo.uploader.net.enums

/**
 * 上传文件所属模块
 */
enum class MediaModule(val module: String) {
    CHAT("privateLetter"),
    VIDEO_THUMB("videoThumb"),
    NOTICE("noticethumb"),
    TRENDS("valvivioTrends"),
    PERSON_LOGO("userPic"),
    CLIPS_VIDEO("clipsVideo"),
    CLIPS_THUMB("clipsThumb"),
    PERSON_IMAGE("userImage"),
    USER_COVER("userShowCover"),
    VIDEO_COVER("videoCover"),
    VIDEO_RECORD("videoRecord"),
    VIDEO_RECORD_COVER("videoRecordCover"),
}
