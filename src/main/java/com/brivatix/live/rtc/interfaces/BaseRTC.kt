/*
 * Holds the state shared by RTC engine implementations: player and pusher views, error and event
 * listeners, the current preview type, the push URL, and the connect type. The connect type starts
 * as PK. A main-thread handler is created lazily for posting work to the UI.
 */
package com.brivatix.live.rtc.interfaces

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivatix.live.EVLiveClient
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.IRTCEngine
import com.brivatix.live.rtc.IRTCErrorListener
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.watcher.view.EVMediaPlayerView

abstract class BaseRTC : IRTCEngine {

    protected var isPushSuccess = false
    protected var mEVMediaPlayerView: EVMediaPlayerView? = null
    protected var mPusherPreviewView: PusherPreviewView? = null

    protected var mIRTCErrorListener: IRTCErrorListener? = null
    protected var mRTCEventListener: IRTCEventListener? = null
    protected var mRTCPreviewType: RTCPreviewType? = null
    protected var mPushUrl: String? = null
    /**
     * Stays PK until a subclass sets it to MIC.
     */
    protected var mRTCConnectType: RTCConnectType = RTCConnectType.PK

    protected val applicationContext: Context
        get() = EVLiveClient.applicationContext
    /**
     * Lazily created on first use and bound to the main looper, so anything posted through it runs
     * on the UI thread.
     */
    protected val mUIHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * True only when a push URL has been set and is not empty.
     */
    fun isAnchor() = !mPushUrl.isNullOrEmpty()

    enum class RTCConnectType {
        MIC, PK
    }

    override fun setRTCErrorListener(iRTCErrorListener: IRTCErrorListener) {
        mIRTCErrorListener = iRTCErrorListener
    }

}
