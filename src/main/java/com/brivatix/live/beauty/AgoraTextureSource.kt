/*
 * Bridges processed textures into the Agora video pipeline as a custom texture source. When Agora
 * opens the capturer, the source takes the consumer Agora supplies and registers itself with
 * TXVideoCustomProcess under TAG. Frames pushed in through consumeTextureFrame then go to Agora as
 * 2D textures carrying a vertical flip matrix. Closing clears the consumer and unregisters, and
 * the null check drops any frame that arrives before open or after close.
 */
package com.brivatix.live.beauty

import android.opengl.Matrix
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.interfaces.ITXVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.MediaIO
import io.agora.rtc.mediaio.TextureSource

private val TAG = AgoraTextureSource::class.java.simpleName

class AgoraTextureSource : TextureSource(null, EVLiveClient.mEVVideoDimensions.width, EVLiveClient.mEVVideoDimensions.height),
        ITXVideoFrameConsumer {

    /**
     * Set only between onCapturerOpened and onCapturerClosed, and null outside that window.
     */
    private var mIVideoFrameConsumer: IVideoFrameConsumer? = null

    // Flips the texture vertically (y -> 1 - y)
    private val mTexMatrix by lazy {
        // translateM and then scaleM post-multiply, so the scale acts on coordinates first: y=0.25
        // becomes -0.25, then 0.75 after the shift.
        FloatArray(16).apply {
            Matrix.setIdentityM(this, 0)
            Matrix.translateM(this, 0, 0f, 1f, 0f)
            Matrix.scaleM(this, 0, 1.0f, -1.0f, 1.0f)
        }
    }

    init {
        Logger.i(TAG, "create")
        mPixelFormat = MediaIO.PixelFormat.TEXTURE_2D.intValue()
    }

    override fun onCapturerOpened(): Boolean {
        mIVideoFrameConsumer = mConsumer.get()
        Logger.i(TAG, "onCapturerOpened() mIVideoFrameConsumer = $mIVideoFrameConsumer")
        TXVideoCustomProcess.instance.addITXVideoFrameConsumer(TAG, this)
        return true
    }

    override fun onCapturerStarted(): Boolean {
        Logger.i(TAG, "onCapturerStarted()")
        return true
    }

    override fun onCapturerStopped() {
        Logger.i(TAG, "onCapturerStopped()")
    }

    override fun onCapturerClosed() {
        Logger.i(TAG, "onCapturerClosed()")
        mIVideoFrameConsumer = null
        TXVideoCustomProcess.instance.removeITXVideoFrameConsumer(TAG)
    }

    override fun getBufferType(): Int {
        return MediaIO.BufferType.TEXTURE.intValue()
    }

    override fun consumeTextureFrame(textureId: Int, width: Int, height: Int) {
        // Rotation is passed as 0, and the timestamp is the wall-clock time at forwarding, not the
        // capture time.
        mIVideoFrameConsumer?.consumeTextureFrame(
                textureId,
                MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                width,
                height,
                0,
                System.currentTimeMillis(),
                mTexMatrix
        )
    }
}
