/*
 * Builds the Agora live-transcoding layout for a mixed stream. createBasicRTCTranscodingConfig
 * sets the fixed encoding parameters, and build adds an optional full-frame background image and
 * the users for the chosen preview type. The setters only store values in base-class fields, and
 * build reads those fields when it runs, so the setters must be called before build. When remote
 * audio is muted, the config also carries a JSON extra-info string that sets the remote uid's
 * volume to 0.
 */
package com.brivatix.live.rtc.agora

import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.rtc.BaseTranscoding
import com.brivatix.live.rtc.enums.RTCPreviewType
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.video.AgoraImage

/**
 * The two type arguments tell the base class which config type and which per-user layout type its
 * builder methods produce.
 */
class ARTCTranscoding : BaseTranscoding<LiveTranscoding, LiveTranscoding.TranscodingUser>() {

    companion object {
        private val TAG = ARTCTranscoding::class.java.simpleName


        /**
         * Every user created in this class gets this audio channel and this alpha, so a change
         * here affects all layouts at once.
         */
        private const val AUDIO_CHANNEL = 0
        private const val ALPHA = 1f
    }

    /**
     * Reads the global background URL once, at construction. If that URL changes later, the new
     * value is used only after setBackgroundImage is called again. A null URL leaves the layout
     * with no background.
     */
    init {
        EVLiveClient.mAgoraRTCBackgroundImageUrl?.apply {
            setBackgroundImage(this)
        }
    }

    /**
     * Each call returns a new object: canvas size from mVideoWidth and mVideoHeight, AAC-LC at 48
     * kHz mono, baseline video at bitrate 1200 and 20 fps.
     */
    override fun createBasicRTCTranscodingConfig(): LiveTranscoding {
        val config = LiveTranscoding()
        config.width = mVideoWidth
        config.height = mVideoHeight
        config.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC
        config.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE
        config.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000
        config.audioChannels = 1
        config.videoBitrate = 1200
        config.videoFramerate = 20
        // The extra info is attached only while the flag is set. Its timestamp is taken at call
        // time, so two builds give different strings.
        if (isMuteRemoteAudio) {
            val sei = makeSEI(mLocalUid, mRemoteUid)
            Logger.i("ARTCTranscoding", "makeSEI($mLocalUid, $mRemoteUid)")
            Logger.i("ARTCTranscoding", "makeSEI = $sei")
            config.userConfigExtraInfo = sei
        }
        return config
    }

    override fun setBackgroundImage(image: String?) {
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

    /**
     * Only stores the flag. It takes effect at the next build, when
     * createBasicRTCTranscodingConfig reads it.
     */
    override fun isMuteRemoteAudio(mute: Boolean) {
        isMuteRemoteAudio = mute
    }

    /**
     * The background is applied first and the users second. A null or unmatched preview type
     * yields a config with no users, only the background if one is set. For example, MIC_PREVIEW
     * adds the local user at the live-view rectangle and the remote user with zero size.
     */
    override fun build(rtcPreviewType: RTCPreviewType?): LiveTranscoding {

        val config = createBasicRTCTranscodingConfig()
        // The image is pinned at 0,0 and sized to the whole video canvas, so it covers the full
        // frame.
        mBackgroundImage?.let {
            val backgroundImage = AgoraImage()
            backgroundImage.x = 0
            backgroundImage.y = 0
            backgroundImage.width = mVideoWidth
            backgroundImage.height = mVideoHeight
            backgroundImage.url = it
            config.backgroundImage = backgroundImage
        }

        when (rtcPreviewType) {
            RTCPreviewType.RTC_WAITING -> {
                config.addUser(xCreateWaitingRTCUser())
            }
            RTCPreviewType.MIC_PREVIEW -> {
                config.addUser(xCreateMicLocalRTCUser())
                config.addUser(xCreateMicRemoteRTCUser())
            }
            RTCPreviewType.PK_DOUBLE_PREVIEW -> {
                config.addUser(xCreatePkLocalRTCUser())
                config.addUser(xCreatePkRemoteRTCUser())
            }

            // This case differs from PK_DOUBLE_PREVIEW only in the remote user factory it calls.
            RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                config.addUser(xCreatePkLocalRTCUser())
                config.addUser(xCreatePkRemoteMuteRemoteRTCUser())
            }

            RTCPreviewType.PK_SINGLE_PREVIEW -> {
                config.addUser(xCreatePkOnlyLocalRTCUser())
            }
            else -> {

            }
        }
        return config
    }

    /**
     * The JSON is built by string concatenation. remoteUid is inserted without quotes, so uid
     * "123" gives "uid": 123, and a null uid gives the literal null.
     */
    private fun makeSEI(localUid: String?, remoteUid: String?): String {
        val sei = "{\n" +
                "    \"regions\": [\n" +
                "         {\n" +
                "        \"uid\": $remoteUid,\n" +
                "        \"volume\": 0\n" +
                "        }\n" +
                "    ],\n" +
                "    \"ver\": \"20190611\",\n" +
                "    \"ts\": ${System.currentTimeMillis()},\n" +
                "    \"app_data\": \"\"\n" +
                "}"
        return sei
    }

    override fun xCreateWaitingRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getLocalUid()
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.x = liveViewX
        user.y = liveViewY
        user.width = liveViewWidth
        user.height = liveViewHeight
        user.zOrder = 100
        return user
    }

    override fun xCreateMicLocalRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getLocalUid()
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.x = liveViewX
        user.y = liveViewY
        user.width = liveViewWidth
        user.height = liveViewHeight
        user.zOrder = 100
        return user
    }

    /**
     * Unlike the local mic user, which fills the live view, the remote user gets a zero-size
     * rectangle at the origin.
     */
    override fun xCreateMicRemoteRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getRemoteUid()
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.x = 0
        user.y = 0
        user.width = 0
        user.height = 0
        user.zOrder = 100
        return user
    }

    override fun xCreatePkLocalRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getLocalUid()
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.x = pkLocalViewX
        user.y = pkLocalViewY
        user.width = pkLocalViewWidth
        user.height = pkLocalViewHeight
        user.zOrder = 100

        return user
    }

    override fun xCreatePkRemoteRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getRemoteUid()
        user.x = pkRemoteViewX
        user.y = pkRemoteViewY
        user.width = pkRemoteViewWidth
        user.height = pkRemoteViewHeight
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.zOrder = 100
        return user
    }

    /**
     * The fields match xCreatePkRemoteRTCUser. The remote volume is set to 0 only through the
     * extra info in the base config, not here.
     */
    override fun xCreatePkRemoteMuteRemoteRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getRemoteUid()
        user.x = pkRemoteViewX
        user.y = pkRemoteViewY
        user.width = pkRemoteViewWidth
        user.height = pkRemoteViewHeight
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.zOrder = 100
        return user
    }

    /**
     * Uses the live-view rectangle rather than the PK local rectangle, so the single local user
     * fills the same area as in the waiting layout.
     */
    override fun xCreatePkOnlyLocalRTCUser(): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = getLocalUid()
        user.audioChannel = AUDIO_CHANNEL
        user.alpha = ALPHA
        user.x = liveViewX
        user.y = liveViewY
        user.width = liveViewWidth
        user.height = liveViewHeight
        user.zOrder = 100
        return user
    }

}
