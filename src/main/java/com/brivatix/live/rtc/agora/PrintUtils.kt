/*
 * Writes Agora callback status codes to the info log as raw integers, with no decoding, under a
 * tag taken from the object's class name.
 */
package com.brivatix.live.rtc.agora

/**
 * Declared at file level, so every print function shares this one tag.
 */
private val TAG = PrintUtils::class.java.simpleName

/**
 * 打印声网回调的状态码
 */
object PrintUtils {

    fun printRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        com.brivatix.commen.util.Logger.i(TAG, "旁路推流状态 url = $url  state = $state  errCode = $errCode")
    }

    fun printConnectionStateChanged(state: Int, reason: Int) {
        com.brivatix.commen.util.Logger.i(TAG, "连接状态 state = $state  reason = $reason")
    }

    fun printRtmpStreamingEvent(url: String?, error: Int) {
        com.brivatix.commen.util.Logger.i(TAG, "旁路推流事件 url = $url  error = $error")
    }

    fun printRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        com.brivatix.commen.util.Logger.i(TAG, "远端音频状态 uid = $uid  state = $state  reason = $reason  elapsed = $elapsed")
    }
}
