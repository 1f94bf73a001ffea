/*
 * A deprecated Tencent live pusher observer that runs the beauty engine on each captured frame and
 * collects push statistics. The GL context callbacks bracket the engine's lifetime, with init on
 * creation and release on destruction. onProcessVideoFrame puts the engine's output texture into
 * the destination frame and then hands both frames to every registered ITXVideoFrameConsumer2. The
 * status and statistics callbacks build a readable text summary, which getStatus returns.
 */
package com.brivatix.live.beauty

import android.os.Bundle
import com.brivatix.commen.util.Logger
import com.brivatix.live.beauty.interfaces.ITXVideoFrameConsumer2
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePusherObserver
import java.util.HashMap

private val TAG = CustomV2TXLivePusherObserver::class.java.simpleName

@Deprecated("")
class CustomV2TXLivePusherObserver private constructor() : V2TXLivePusherObserver() {

    /**
     * Read once when the singleton is built, so an engine set on BeautyManager afterwards is not
     * picked up here.
     */
    private val mBeautyEngine = BeautyManager.getInstance().beautyEngine

    private var mStatus: String? = null

    private var mLivePushStatus: String? = null

    private val mTXVideoFrameConsumerMap: MutableMap<String, ITXVideoFrameConsumer2> = HashMap()

    override fun onGLContextCreated() {
        super.onGLContextCreated()
        Logger.i("V2TXLivePusherObserver", "onGLContextCreated")
        mBeautyEngine?.initBeautyEngine()
    }

    override fun onProcessVideoFrame(srcFrame: V2TXLiveDef.V2TXLiveVideoFrame, dstFrame: V2TXLiveDef.V2TXLiveVideoFrame): Int {
        Logger.i("V2TXLivePusherObserver", "onProcessVideoFrame")
        val textureId = srcFrame.texture.textureId
        val width = srcFrame.width
        val height = srcFrame.height
        // With no engine, the source texture id is written back and the frame passes through.
        val targetTextureId = mBeautyEngine?.processTexture(textureId, width, height) ?: textureId
        dstFrame.texture.textureId = targetTextureId
        // Consumers run after dstFrame already holds the processed id, so they see the beautified
        // texture alongside the source.
        for (entry in mTXVideoFrameConsumerMap.entries) {
            entry.value.consumeTextureFrame(srcFrame, dstFrame)
        }
        // Returns 0 for every frame.
        return 0
    }

    override fun onGLContextDestroyed() {
        super.onGLContextDestroyed()
        Logger.i("V2TXLivePusherObserver", "onGLContextDestroyed")
        mBeautyEngine?.releaseBeautyEngine()
    }

    override fun onStatisticsUpdate(statistics: V2TXLiveDef.V2TXLivePusherStatistics?) {
        super.onStatisticsUpdate(statistics)
        // mLivePushStatus comes from the latest onPushStatusUpdate, so it prints as "null" until
        // the first status arrives, and a null statistics object prints each field as "null".
        mStatus = StringBuffer().apply {
            append("状态:").append(mLivePushStatus).append("\n")
            append("CPU使用率:").append(statistics?.appCpu).append("%").append("\n")
            append("视频宽x高:").append(statistics?.width).append(" x ").append(statistics?.height).append("\n")
            append("视频帧率:").append(statistics?.fps).append("\t┃\t")
            append("视频码率:").append(statistics?.videoBitrate).append("\t┃\t")
            append("音频码率:").append(statistics?.audioBitrate).append("\n")
        }.toString()
        Logger.i("V2TXLivePusherObserver", "onStatisticsUpdate($statistics) $mStatus")
    }

    override fun onWarning(code: Int, msg: String?, extraInfo: Bundle?) {
        super.onWarning(code, msg, extraInfo)
    }

    override fun onPushStatusUpdate(status: V2TXLiveDef.V2TXLivePushStatus?, msg: String?, extraInfo: Bundle?) {
        super.onPushStatusUpdate(status, msg, extraInfo)
        Logger.i("V2TXLivePusherObserver", "onPushStatusUpdate($status, $msg, $extraInfo)")
        // Four known states get fixed labels, any other non-null status falls back to its enum
        // name, and a null status stores null.
        mLivePushStatus = when (status) {
            V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess -> "连接成功"
            V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting -> "连接中..."
            V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected -> "连接断开"
            V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting -> "重连中..."
            else -> status?.name
        }
    }

    /**
     * Adding with an existing key replaces the earlier consumer.
     */
    fun addITXVideoFrameConsumer(key: String, txVideoFrameConsumer: ITXVideoFrameConsumer2) {
        mTXVideoFrameConsumerMap[key] = txVideoFrameConsumer
    }

    fun removeITXVideoFrameConsumer(key: String) {
        if (mTXVideoFrameConsumerMap.containsKey(key)) {
            mTXVideoFrameConsumerMap.remove(key)
        }
    }

    fun getStatus(): String? {
        return mStatus
    }

    companion object {

        /**
         * The lazy delegate uses synchronized initialisation by default, so only one instance is
         * created, on first access.
         */
        @JvmStatic
        val instance: CustomV2TXLivePusherObserver by lazy { CustomV2TXLivePusherObserver() }
    }
}
