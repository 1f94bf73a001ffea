/*
 * Builds TRTC stream-mixing configurations. The setters store the channel, the local and remote
 * uids, the background image and the remote-audio flag in fields of BaseTranscoding. build starts
 * from a fresh base config with fixed video and audio settings, applies any background image, then
 * adds one or two mix users chosen by the preview type. The xCreate methods read those fields and
 * the view geometry only when build runs, so the setters must be called before build for their
 * values to appear.
 */
package com.brivatix.live.rtc.tx

import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.rtc.BaseTranscoding
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.tencent.trtc.TRTCCloudDef
import java.util.ArrayList

/**
 * Log tag taken from the class's simple name, used by setBackgroundImage.
 */
private val TAG: String = TRTCTranscoding::class.java.simpleName

class TRTCTranscoding : BaseTranscoding<TRTCCloudDef.TRTCTranscodingConfig, TRTCCloudDef.TRTCMixUser>() {

    /**
     * Seeds the background from EVLiveClient.mTRTCBackgroundImageId only when it is non-null, so a
     * null id leaves mBackgroundImage untouched; a later setBackgroundImage call replaces it.
     */
    init {
        EVLiveClient.mTRTCBackgroundImageId?.let {
            setBackgroundImage(it)
        }
    }

    /**
     * Returns a new config on every call, so mix users added by one build never carry over into
     * the next; the canvas size is read from mVideoWidth and mVideoHeight at call time, and
     * mixUsers starts empty.
     */
    override fun createBasicRTCTranscodingConfig(): TRTCCloudDef.TRTCTranscodingConfig {
        return TRTCCloudDef.TRTCTranscodingConfig().apply {
            // 合流后的画面大小
            videoWidth = mVideoWidth
            videoHeight = mVideoHeight
            // 合流视频参数 IFrame frequency
            videoGOP = 2
            // 合流视频参数 frames per second
            videoFramerate = 20
            // 合流视频参数 bitrate
            videoBitrate = 1200
            // 合流音频参数 sample rate
            audioSampleRate = 48000
            // 合流音频参数 bitrate
            audioBitrate = 48
            // 合流音频参数 channels
            audioChannels = 1
            // 合流参数：混合模式
            mode = 1
            // 合流的自画面列表
            mixUsers = ArrayList()
        }
    }

    /**
     * Stores null as well, so passing null clears the image and build then leaves
     * config.backgroundImage at the config's own default.
     */
    override fun setBackgroundImage(image: String?) {
        Logger.i(TAG, "setBackgroundImage($image)")
        mBackgroundImage = image
    }

    override fun setChannel(channel: String?) {
        mChannel = channel
    }

    override fun setLocalUid(uid: String?) {
        mLocalUid = uid
    }

    override fun setRemoteUid(uid: String?) {
        mRemoteUid = uid
    }

    override fun isMuteRemoteAudio(mute: Boolean) {
        isMuteRemoteAudio = mute
    }

    /**
     * RTC_WAITING and PK_SINGLE_PREVIEW add only the local user, while MIC_PREVIEW and both
     * PK_DOUBLE variants add the local user first and the remote user second; null or any other
     * type returns the config with an empty mixUsers list.
     */
    override fun build(rtcPreviewType: RTCPreviewType?): TRTCCloudDef.TRTCTranscodingConfig {
        val config = createBasicRTCTranscodingConfig()
        // 设置背景图
        mBackgroundImage?.let {
            config.backgroundImage = it
        }

        when (rtcPreviewType) {
            RTCPreviewType.RTC_WAITING -> {
                val mixUser = xCreateWaitingRTCUser()
                config.mixUsers.add(mixUser)
            }

            RTCPreviewType.MIC_PREVIEW -> {
                val localMixUser = xCreateMicLocalRTCUser()
                config.mixUsers.add(localMixUser)
                val remoteMixUser = xCreateMicRemoteRTCUser()
                config.mixUsers.add(remoteMixUser)

            }

            RTCPreviewType.PK_DOUBLE_PREVIEW -> {
                val localMixUser = xCreatePkLocalRTCUser()
                config.mixUsers.add(localMixUser)
                val remoteMixUser = xCreatePkRemoteRTCUser()
                config.mixUsers.add(remoteMixUser)
            }

            // Builds the same remote entry as PK_DOUBLE_PREVIEW, so whether remote audio is muted
            // still depends on isMuteRemoteAudio and not on this case.
            RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                val localMixUser = xCreatePkLocalRTCUser()
                config.mixUsers.add(localMixUser)
                val remoteMixUser = xCreatePkRemoteMuteRemoteRTCUser()
                config.mixUsers.add(remoteMixUser)
            }

            RTCPreviewType.PK_SINGLE_PREVIEW -> {
                val localMixUser = xCreatePkOnlyLocalRTCUser()
                config.mixUsers.add(localMixUser)
            }

            else -> {}
        }
        return config
    }

    /**
     * Local big stream placed over the live-view rectangle, with the same layout as
     * xCreatePkOnlyLocalRTCUser.
     */
    override fun xCreateWaitingRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mLocalUid
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 1
        trtcMixUser.x = liveViewX
        trtcMixUser.y = liveViewY
        trtcMixUser.width = liveViewWidth
        trtcMixUser.height = liveViewHeight

        return trtcMixUser
    }

    override fun xCreateMicLocalRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mLocalUid
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 1
        //用户画面的坐标，单位：像素
        trtcMixUser.x = liveViewX
        trtcMixUser.y = liveViewY
        //用户画面的大小，单位：像素。
        trtcMixUser.width = liveViewWidth
        trtcMixUser.height = liveViewHeight

        return trtcMixUser
    }

    /**
     * The remote entry carries roomId from mChannel, and its position and size are all zero,
     * unlike the local entry, which uses the live-view rectangle.
     */
    override fun xCreateMicRemoteRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mRemoteUid
        //房间号， TRTCTranscodingConfigMode_Template_XX 模式下有效
        trtcMixUser.roomId = mChannel
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 1
        //用户画面的坐标，单位：像素
        trtcMixUser.x = 0
        trtcMixUser.y = 0
        //用户画面的大小，单位：像素
        trtcMixUser.width = 0
        trtcMixUser.height = 0

        return trtcMixUser
    }

    override fun xCreatePkLocalRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mLocalUid
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 1
        //用户画面的坐标，单位：像素
        trtcMixUser.x = pkLocalViewX
        trtcMixUser.y = pkLocalViewY
        //用户画面的大小，单位：像素。
        trtcMixUser.width = pkLocalViewWidth
        trtcMixUser.height = pkLocalViewHeight

        return trtcMixUser
    }

    override fun xCreatePkRemoteRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mRemoteUid
        //房间号， TRTCTranscodingConfigMode_Template_XX 模式下有效
        trtcMixUser.roomId = mChannel
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        // zOrder 2 against the local entry's 1 draws the remote picture above the local one where
        // they overlap.
        trtcMixUser.zOrder = 2
        //用户画面的坐标，单位：像素
        trtcMixUser.x = pkRemoteViewX
        trtcMixUser.y = pkRemoteViewY
        //用户画面的大小，单位：像素
        trtcMixUser.width = pkRemoteViewWidth
        trtcMixUser.height = pkRemoteViewHeight
        // inputType is 1 while isMuteRemoteAudio is false and 2 after isMuteRemoteAudio(true); the
        // flag is read when build runs.
        trtcMixUser.inputType = if (!isMuteRemoteAudio) {
            1
        } else {
            2
        }

        return trtcMixUser
    }

    override fun xCreatePkRemoteMuteRemoteRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mRemoteUid
        //房间号， TRTCTranscodingConfigMode_Template_XX 模式下有效
        trtcMixUser.roomId = mChannel
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 2
        //用户画面的坐标，单位：像素
        trtcMixUser.x = pkRemoteViewX
        trtcMixUser.y = pkRemoteViewY
        //用户画面的大小，单位：像素
        trtcMixUser.width = pkRemoteViewWidth
        trtcMixUser.height = pkRemoteViewHeight
        trtcMixUser.inputType = if (!isMuteRemoteAudio) {
            1
        } else {
            2
        }

        return trtcMixUser
    }

    /**
     * Used for PK_SINGLE_PREVIEW: the local user fills the live-view rectangle, not the PK local
     * rectangle.
     */
    override fun xCreatePkOnlyLocalRTCUser(): TRTCCloudDef.TRTCMixUser {
        val trtcMixUser = TRTCCloudDef.TRTCMixUser()
        trtcMixUser.userId = mLocalUid
        trtcMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
        trtcMixUser.zOrder = 1
        trtcMixUser.x = liveViewX
        trtcMixUser.y = liveViewY
        trtcMixUser.width = liveViewWidth
        trtcMixUser.height = liveViewHeight

        return trtcMixUser
    }
}
