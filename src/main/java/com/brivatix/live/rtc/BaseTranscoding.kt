/*
 * Serves as the base for engine-specific transcoding builders, generic over the config type T and
 * the per-user layout type U. It holds the channel, the uids, the remote-mute flag and the
 * background image for subclasses to fill in. When an instance is created, it computes fixed
 * layout rectangles from EVLiveClient's video dimensions: one full-screen rectangle for single
 * live and two side-by-side halves for PK. Subclasses implement the setters and the factories that
 * turn this state into a config for each preview type.
 */
package com.brivatix.live.rtc

import com.brivatix.live.EVLiveClient
import com.brivatix.live.rtc.enums.RTCPreviewType

abstract class BaseTranscoding<T,U> {

    companion object {
        const val VIDEO_FPS = 20
        const val MIN_VIDEO_BITRATE = 800
        const val MAX_VIDEO_BITRATE = 1200
        /**
         * Integer midpoint of the bitrate range: (800 + 1200) / 2 = 1000.
         */
        const val VIDEO_BITRATE = (MIN_VIDEO_BITRATE + MAX_VIDEO_BITRATE) / 2
        const val AUDIO_SAMPLE_RATE = 48000
        const val AUDIO_BITRATE = 48
    }

    protected var mChannel: String? = null
    protected var mLocalUid: String? = null
    protected var mRemoteUid: String? = null
    protected var isMuteRemoteAudio: Boolean = false
    protected var mBackgroundImage: String? = null

    /**
     * Read once, when the instance is built. A later change to the client's dimensions does not
     * move these rectangles.
     */
    protected val mVideoWidth = EVLiveClient.mEVVideoDimensions.width
    protected val mVideoHeight = EVLiveClient.mEVVideoDimensions.height

    // 单人直播
    protected val liveViewX: Int = 0
    protected val liveViewY: Int = 0
    protected val liveViewWidth: Int = mVideoWidth // 设置全屏显示
    protected val liveViewHeight: Int = mVideoHeight // 全屏显示

    // PK
    protected val pkLocalViewX: Int = 0
    /**
     * PK boxes start 20 percent down the canvas, truncated to an int. For example, a height of
     * 1280 gives Y = 256. Each box's height is 1.3 times its half width, also truncated.
     */
    protected val pkLocalViewY = (liveViewHeight * 0.2.toFloat()).toInt()
    protected val pkLocalViewWidth = (liveViewWidth / 2)
    protected val pkLocalViewHeight: Int = (pkLocalViewWidth * 1.3.toFloat()).toInt()

    /**
     * The remote box starts at the midpoint and copies the local box's Y and height, so the two
     * sit side by side.
     */
    protected val pkRemoteViewX = (liveViewWidth / 2)
    protected val pkRemoteViewY = pkLocalViewY
    protected val pkRemoteViewWidth = (liveViewWidth / 2)
    protected val pkRemoteViewHeight = pkLocalViewHeight

    abstract fun build(rtcPreviewType: RTCPreviewType?): T
    abstract fun createBasicRTCTranscodingConfig(): T
    abstract fun xCreateWaitingRTCUser(): U
    abstract fun xCreateMicLocalRTCUser(): U
    abstract fun xCreateMicRemoteRTCUser(): U
    abstract fun xCreatePkOnlyLocalRTCUser(): U
    abstract fun xCreatePkLocalRTCUser(): U
    abstract fun xCreatePkRemoteRTCUser(): U
    abstract fun xCreatePkRemoteMuteRemoteRTCUser(): U
    abstract fun setChannel(channel: String?)
    abstract fun setLocalUid(uid: String?)
    abstract fun setRemoteUid(uid: String?)
    abstract fun isMuteRemoteAudio(mute: Boolean)
    abstract fun setBackgroundImage(image: String?)
    /**
     * Parses mLocalUid as a decimal int. A null, non-numeric or out-of-range value gives 0; in the
     * last two cases the exception is printed and swallowed.
     */
    fun getLocalUid(): Int {
        var retUID = 0
        try {
            val localUid = mLocalUid
            if (localUid != null) {
                retUID = localUid.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return retUID
    }

    /**
     * Follows the same rule as getLocalUid: a null or unparseable mRemoteUid gives 0.
     */
    fun getRemoteUid(): Int {
        var retUID = 0
        try {
            val remoteUid = mRemoteUid
            if (remoteUid != null) {
                retUID = remoteUid.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return retUID
    }
}
