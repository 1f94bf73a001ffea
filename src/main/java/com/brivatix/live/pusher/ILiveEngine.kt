/*
 * Defines the live push engine contract: set it up with init and an RTMP URL, show a camera
 * preview, then start, pause, resume or stop pushing and release it, while reading state flags and
 * status text.
 */
package com.brivatix.live.pusher

import android.content.Context
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Pusher
 */
interface ILiveEngine {

    val isPushing: Boolean

    val isFlashLighting: Boolean

    val status: String?

    val isMute: Boolean

    fun setRtmpURL(rtmpURL: String?)

    fun setCameraPreview(txCloudVideoView: TXCloudVideoView?)

    fun stopCameraPreview(clear: Boolean)

    fun switchCamera()

    fun muteLocalAudio(isMute: Boolean)

    fun turnOnFlashLight(isOpen: Boolean): Boolean

    fun startPusher(): Int

    fun pausePusher()

    fun resumePusher()

    fun stopPusher()

    fun release()

    fun init(context: Context)

}
