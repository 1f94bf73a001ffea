package com.brivatix.live.rtc

import com.brivatix.live.rtc.agora.AgoraRTC
import com.brivatix.live.rtc.tx.TRTC

object RTCEngineFactory {
    @JvmStatic
    fun createAgoraRtcEngine(): IRTCEngine {
        // Returns whatever AgoraRTC.instance supplies, not a newly built engine.
        return AgoraRTC.instance
    }
    @JvmStatic
    fun createTRTCEngine(): IRTCEngine = TRTC.instance

}
