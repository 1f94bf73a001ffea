/*
 * Implements IBeautyEngine on top of the render manager and resource helper inherited from
 * BaseByteDanceBeauty. processTexture retries render-manager initialisation on each call until it
 * succeeds. It then renders the input into a target texture prepared by EffectRender and returns
 * that target id. In every other case it returns the input id unchanged, so callers can always
 * draw the result. releaseBeautyEngine frees both the render manager and the effect render.
 */
package com.brivatix.live.beauty

import android.content.Context
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.effect.core.v4.effect.EffectRender
import com.brivatix.live.beauty.effect.library.OrientationSensor
import com.brivatix.live.beauty.enums.BeautyEngineType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig

class ByteDanceBeauty private constructor() : BaseByteDanceBeauty(), IBeautyEngine {

    private val mEffectRender = EffectRender()

    private val applicationContext: Context
        get() = EVLiveClient.applicationContext

    override fun initBeautyEngine() {
        initRenderManager()
    }

    override fun processTexture(textureId: Int, width: Int, height: Int): Int {
        // Needs both the config switch and unpacked, version-matched resources, otherwise the
        // frame passes through untouched.
        if (ByteDanceBeautyConfig.isBeautyEnable() && BeautyManager.getInstance().isResourceReady()) {
            initRenderManager()
            // Initialisation reported failure, so the input is returned and the next frame tries
            // again.
            if (!mRenderManager.isInited) {
                return textureId
            }
            // The target texture is sized to this frame's width and height.
            val targetTextureId = mEffectRender.prepareTexture(width, height)
            mRenderManager.processTexture(textureId, targetTextureId, width, height, OrientationSensor.getOrientation(), System.currentTimeMillis())
            return targetTextureId
        }
        return textureId
    }

    override fun getBeautyEngineType(): BeautyEngineType {
        return BeautyEngineType.BYTE_DANCE
    }

    override fun releaseBeautyEngine() {
        mRenderManager.release()
        mEffectRender.release()
    }

    private fun initRenderManager() {
        if (!mRenderManager.isInited) {
            val result = mRenderManager.init(applicationContext, mResourceHelper.getModelPath(), mResourceHelper.getLicensePath())
            // Zero means success, and only then are default args and the pipeline applied. Any
            // other code is logged, and initialisation runs again on the next call while isInited
            // is false.
            if (result == 0) {
                initDefaultArgs()
                mRenderManager.setPipeline(true)
                Logger.i(TAG, "RenderManager初始化成功")
            } else {
                Logger.i(TAG, "RenderManager初始化失败，错误码：$result")
            }
        }
    }

    companion object {

        private val TAG = ByteDanceBeauty::class.java.simpleName

        private var mByteDanceBeauty: ByteDanceBeauty? = null

        @JvmStatic
        fun getInstance(): ByteDanceBeauty {
            if (mByteDanceBeauty == null) {
                synchronized(this) {
                    if (mByteDanceBeauty == null) {
                        mByteDanceBeauty = ByteDanceBeauty()
                    }
                }
            }
            return mByteDanceBeauty!!
        }
    }
}
