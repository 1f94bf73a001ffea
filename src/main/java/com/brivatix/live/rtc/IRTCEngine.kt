/*
 * Defines the contract each RTC backend meets. The caller initializes it with the push URL and the
 * pusher and player views, then joins a channel with a connect type, preview type, token, uid and
 * event listener. While connected, it can switch PK layouts and mute audio, with each mute result
 * reported through a callback. It ends by leaving the channel and releasing the engine.
 */
package com.brivatix.live.rtc

import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.IRTCEventListener
import com.brivatix.live.watcher.view.EVMediaPlayerView

interface IRTCEngine {

    fun initRTCEngine(
        rtmpURL: String?, pusherPreviewView: PusherPreviewView?, evMediaPlayerView: EVMediaPlayerView?
    )

    fun setRTCErrorListener(iRTCErrorListener: IRTCErrorListener)

    fun joinChannel(
        rtcConnectType: BaseRTC.RTCConnectType, rtcPreviewType: RTCPreviewType, token: String?,
        channel: String?, localUserId: String?, listener: IRTCEventListener
    )

    fun leaveChannel()

    fun switchSinglePKMode()

    fun switchDoublePKMode()

    fun getRTCEngineType(): RTCEngineType?

    fun muteLocalAudio(mute: Boolean, listener: (isSuccess: Boolean) -> Unit)

    fun muteRemoteAudio(mute: Boolean, listener: (isSuccess: Boolean) -> Unit)

    fun isPushing(): Boolean

    fun getStatus(): String?

    fun release()
}
