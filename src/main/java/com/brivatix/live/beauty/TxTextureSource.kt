/*
 * Wraps texture frames from TXVideoCustomProcess in one reused TRTCVideoFrame and passes it to a
 * subclass. Between start and stop, each processed pusher frame reaches onTRTCVideoFrame.
 */
package com.brivatix.live.beauty

import android.opengl.EGL14
import com.brivatix.live.beauty.interfaces.ITXVideoFrameConsumer
import com.tencent.trtc.TRTCCloudDef

private val TAG = TxTextureSource::class.java.simpleName

abstract class TxTextureSource : ITXVideoFrameConsumer {

    private val mTRTCVideoFrame by lazy {
        TRTCCloudDef.TRTCVideoFrame()
    }

    /**
     * Every source registers under the shared TAG, so a later start replaces an earlier one.
     */
    fun start() {
        TXVideoCustomProcess.instance.addITXVideoFrameConsumer(TAG, this)
    }

    fun stop() {
        TXVideoCustomProcess.instance.removeITXVideoFrameConsumer(TAG)
    }

    override fun consumeTextureFrame(textureId: Int, width: Int, height: Int) {
        mTRTCVideoFrame.texture = TRTCCloudDef.TRTCTexture()
        mTRTCVideoFrame.texture.textureId = textureId
        // This takes the context current on the calling thread, so the call must come from the GL
        // thread that owns the texture.
        mTRTCVideoFrame.texture.eglContext14 = EGL14.eglGetCurrentContext()
        mTRTCVideoFrame.width = width
        mTRTCVideoFrame.height = height
        mTRTCVideoFrame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D
        mTRTCVideoFrame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE
        mTRTCVideoFrame.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0
        onTRTCVideoFrame(mTRTCVideoFrame)
    }

    abstract fun onTRTCVideoFrame(trtcVideoFrame: TRTCCloudDef.TRTCVideoFrame)
}
