/*
 * Configures the global EVLiveClient. It installs a TX live engine, passes the Agora and TRTC
 * background and app settings taken from AppConfig, fixes video at 540x960 and enables both Agora
 * RTC and TRTC.
 */
package com.valvivio.video.utils

import com.lorvedor.sdk.network.util.StringUtils
import com.brivatix.live.EVLiveClient
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.LiveEngineFactory
import com.talteren.network.AppConfig

object EVLiveClientInitialization {

    fun init() {

        val liveEngine = LiveEngineFactory.createTXLiveEngine()
        EVLiveClient.setLiveEngine(liveEngine)
        EVLiveClient.setAgoraRTCBackgroundImage(AppConfig.agoraPKBackground)
        EVLiveClient.setTRTCBackgroundImageId("168")
        EVLiveClient.setAgoraRTCConfig(AppConfig.agoraAppID)
        // The three TRTC values come from AppConfig as strings and are converted to Int by
        // formatToInt, with 0 given as its second argument.
        EVLiveClient.setTRTCConfig(StringUtils.formatToInt(AppConfig.trtcAppId(), 0),
                StringUtils.formatToInt(AppConfig.trtcSdkAppId(), 0),
                StringUtils.formatToInt(AppConfig.trtcBizId(), 0))
        EVLiveClient.setVideoDimensions(EVVideoDimensions.W540_H960)
        EVLiveClient.isSupportAgoraRTC(true)
        EVLiveClient.isSupportTRTC(true)
    }

}
