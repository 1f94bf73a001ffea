/*
 * Holds process-wide live-streaming settings in one singleton. init stores the context and the
 * debug flag. The setters record the Agora and TRTC configuration, background images, video size
 * and support flags, and they pass the beauty and live engines on to their managers. Every setter
 * returns the object so calls can chain. No setter checks its input, and each field keeps the last
 * value written.
 */
package com.brivatix.live

import android.content.Context
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.IBeautyEngine
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.ILiveEngine
import com.brivatix.live.pusher.LiveManager

object EVLiveClient {

    /**
     * This is lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    @JvmStatic
    var isDebugMode: Boolean = false
    @JvmStatic
    var isMuteLocalAudio: Boolean = false
    @JvmStatic
    var isSupportAgoraRTC: Boolean = false
    @JvmStatic
    var isSupportTRTC: Boolean = false
    @JvmStatic
    var mAgoraAppId: String? = null
    /**
     * The three TRTC ids stay 0 until setTRTCConfig sets them together.
     */
    @JvmStatic
    var mTRTCSdkAppId = 0
    @JvmStatic
    var mTRTCAppId = 0
    @JvmStatic
    var mTRTCBizId = 0
    @JvmStatic
    var mAgoraRTCBackgroundImageUrl: String? = null
    @JvmStatic
    var mTRTCBackgroundImageId: String? = null
    /**
     * W540_H960 applies until setVideoDimensions replaces it.
     */
    @JvmStatic
    var mEVVideoDimensions = EVVideoDimensions.W540_H960

    /**
     * 初始化EVLiveClient
     * @param context 上下文对象
     * @param isDebugMode 是否开启调试模式
     */
    @JvmStatic
    fun init(context: Context, isDebugMode: Boolean) {
        this.applicationContext = context
        this.isDebugMode = isDebugMode
    }

    /**
     * 设置美颜组件
     */
    @JvmStatic
    fun setBeautyEngine(beautyEngine: IBeautyEngine): EVLiveClient {
        // This delegates to the shared BeautyManager instance, and the object itself keeps no
        // reference to the engine.
        BeautyManager.getInstance().setBeautyEngine(beautyEngine)
        return this
    }

    /**
     * 设置推流组件
     */
    @JvmStatic
    fun setLiveEngine(iLiveEngine: ILiveEngine): EVLiveClient {
        LiveManager.getInstance().setLiveEngine(iLiveEngine)
        return this
    }

    /**
     * 设置声网连麦背景图片
     */
    @JvmStatic
    fun setAgoraRTCBackgroundImage(backgroundImageUrl: String?): EVLiveClient {
        this.mAgoraRTCBackgroundImageUrl = backgroundImageUrl
        return this
    }

    /**
     * 设置腾讯云连麦背景图片Id
     */
    @JvmStatic
    fun setTRTCBackgroundImageId(backgroundImageId: String?): EVLiveClient {
        this.mTRTCBackgroundImageId = backgroundImageId
        return this
    }

    /**
     * 设置声网配置信息
     */
    @JvmStatic
    fun setAgoraRTCConfig(appId: String): EVLiveClient {
        this.mAgoraAppId = appId
        return this
    }

    /**
     * 设置腾讯云配置信息
     */
    @JvmStatic
    fun setTRTCConfig(appId: Int, sdkAppId: Int, mBizId: Int): EVLiveClient {
        this.mTRTCAppId = appId
        this.mTRTCSdkAppId = sdkAppId
        this.mTRTCBizId = mBizId
        return this
    }

    /**
     * 设置直播分辨率
     */
    @JvmStatic
    fun setVideoDimensions(evVideoDimensions: EVVideoDimensions): EVLiveClient {
        this.mEVVideoDimensions = evVideoDimensions
        return this
    }

    /**
     * 配置是否支持声网连麦
     */
    @JvmStatic
    fun isSupportAgoraRTC(isSupport: Boolean): EVLiveClient {
        // This has the same effect as assigning the property directly, but it returns the object
        // for chaining.
        this.isSupportAgoraRTC = isSupport
        return this
    }

    /**
     * 配置是否支持腾讯云连麦
     */
    @JvmStatic
    fun isSupportTRTC(isSupport: Boolean): EVLiveClient {
        this.isSupportTRTC = isSupport
        return this
    }
}
