/*
 * Passes each pusher texture through the optional beauty engine, then hands the result to every
 * registered frame consumer. The engine comes from BeautyManager and is initialised once, when the
 * lazy singleton is first built; onTextureCustomProcess then runs for each frame, and
 * onTextureDestoryed releases the engine. Consumers are keyed by string, so adding an existing key
 * replaces its consumer.
 */
package com.brivatix.live.beauty

import com.brivatix.live.beauty.interfaces.ITXVideoFrameConsumer
import com.tencent.rtmp.TXLivePusher

private val TAG = TXVideoCustomProcess::class.java.simpleName

class TXVideoCustomProcess private constructor() : TXLivePusher.VideoCustomProcessListener {

    private val mTXVideoFrameConsumerMap: HashMap<String, ITXVideoFrameConsumer> =
        HashMap<String, ITXVideoFrameConsumer>()

    private val mBeautyEngine: IBeautyEngine? = BeautyManager.getInstance().beautyEngine

    /**
     * Keeps the input texture when there is no engine or processTexture yields null, and returns
     * the same id the consumers got.
     */
    override fun onTextureCustomProcess(textureId: Int, width: Int, height: Int): Int {
        var texture = textureId
        mBeautyEngine?.processTexture(textureId, width, height)?.also {
            texture = it
        }

        mTXVideoFrameConsumerMap.values.forEach {
            it.consumeTextureFrame(texture,width,height)
        }
        return texture
    }

    override fun onDetectFacePoints(floats: FloatArray?) {

    }

    override fun onTextureDestoryed() {
        mBeautyEngine?.releaseBeautyEngine()
    }

    companion object {
        @JvmStatic
        val instance: TXVideoCustomProcess by lazy { TXVideoCustomProcess() }
    }

    init {
        mBeautyEngine?.initBeautyEngine()
    }

    fun addITXVideoFrameConsumer(key: String, txVideoFrameConsumer: ITXVideoFrameConsumer) {
        mTXVideoFrameConsumerMap[key] = txVideoFrameConsumer
    }

    fun removeITXVideoFrameConsumer(key: String) {
        if (mTXVideoFrameConsumerMap.containsKey(key)) {
            mTXVideoFrameConsumerMap.remove(key)
        }
    }
}
