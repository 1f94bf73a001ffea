/*
 * Anchor-side manager that moves the camera stream between the push engine (normal live and
 * one-way PK) and the RTC engine (mic link and two-way PK), and records the mode in mPusherStat.
 * On create it starts a once-a-second monitor. The monitor builds a status title and message from
 * mPusherStat on an IO thread, then on the main thread reports the combined push state to the
 * ILiveStatusListener and updates the anchor notification. On destroy the monitor is disposed. Any
 * RTC error drops back to normal mode through switchToNormal.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.listener.ILiveStatusListener
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.brivatix.commen.util.Logger
import com.brivatix.live.notification.AnchorNotification
import com.brivatix.live.pusher.ILiveEngine
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.IRTCEngine
import com.brivatix.live.rtc.IRTCErrorListener
import com.brivatix.live.rtc.enums.RTCEngineType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 直播与RTC的逻辑桥接
 */
abstract class PusherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) : StudioManager(applicationContext, storeOwner), LifecycleObserver, IRTCErrorListener {

    /**
     * 推流参数（用于RTC sdk接口）
     */
    var mStreamerParams: StreamerParams? = null

    /**
     * 推流状态监听
     */
    protected var mILiveStatusListener: ILiveStatusListener? = null

    /**
     * Base creation runs first, then the monitor starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
        startPusherMonitor()
    }

    /**
     * Base teardown releases the engines first, then the monitor subscription is disposed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        stopPusherMonitor()
    }

    /**
     * 推流状态
     */
    var mPusherStat: PusherStat = PusherStat.NONE

    /**
     * The RTC engine is initialised with the push URL and both views, and registers this as its
     * error listener, before the push engine stops. The camera preview is then stopped and
     * re-attached to the preview view's video view.
     */
    override fun switchToMic() {
        mPusherStat = PusherStat.MIC
        // 预览视图切换到连麦模式
        mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.MIC)
        // 初始化RTC SDK
        mIRTCEngine?.initRTCEngine(mStreamerParams?.pushUrl, mPusherPreviewView, mEVMediaPlayerView)
        mIRTCEngine?.setRTCErrorListener(this)
        // 停止推流
        mILiveEngine?.stopPusher()
        mILiveEngine?.stopCameraPreview(false)
        // 重新拉起预览
        mILiveEngine?.setCameraPreview(mPusherPreviewView?.getTXCloudVideoView())
    }

    /**
     * Reverse of switchToMic/switchToPK: the RTC channel is left and the engine released, then the
     * push engine is stopped, re-initialised with applicationContext and started. Both the mic and
     * PK heartbeats stop. onRTCError also lands here.
     */
    override fun switchToNormal() {
        Log.i("Chosen", "切换到正常模式。。。。。")
        mPusherStat = PusherStat.LIVE
        // 预览视图切换到直播模式
        mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        // 释放RTC SDK
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        // 重启推流服务（腾讯）
        mILiveEngine?.stopPusher()
        mILiveEngine?.init(applicationContext)
        mILiveEngine?.startPusher()
        //停掉连麦心跳
        HeartbeatsManager.stopLinkMicHeartBeat()
        Logger.i("HeartbeatsManager", "switchToNormal")
        HeartbeatsManager.stopPKHeartBeat()
    }

    /**
     * Same engine steps as switchToNormal, and the monitor reports the state as LIVE. The
     * difference is that the PK heartbeat is started with 5 instead of stopped.
     */
    override fun switchToOneWayPK(pkChannelEntity: PkChannelEntity) {
        mPusherStat = PusherStat.LIVE
        // 预览视图切换到直播模式
        mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.LIVE)
        // 释放RTC SDK
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        // 重启推流服务（腾讯）
        mILiveEngine?.stopPusher()
        mILiveEngine?.init(applicationContext)
        mILiveEngine?.startPusher()
        //停掉连麦心跳
        HeartbeatsManager.stopLinkMicHeartBeat()
        Logger.i("HeartbeatsManager", "switchToOneWayPK----------单向PK。。。。。。")
        HeartbeatsManager.startPKHeartBeat(5)
    }

    /**
     * Same engine steps as switchToMic, but the preview goes to PK mode, the state becomes PK, and
     * the PK heartbeat starts with 5.
     */
    override fun switchToPK(pkChannelEntity: PkChannelEntity) {
        mPusherStat = PusherStat.PK
        // 预览视图切换到PK模式
        mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
        // 初始化RTC SDK
        mIRTCEngine?.initRTCEngine(mStreamerParams?.pushUrl, mPusherPreviewView, mEVMediaPlayerView)
        mIRTCEngine?.setRTCErrorListener(this)
        // 停止推流
        mILiveEngine?.stopPusher()
        mILiveEngine?.stopCameraPreview(false)
        // 重新拉起预览
        mILiveEngine?.setCameraPreview(mPusherPreviewView?.getTXCloudVideoView())
        HeartbeatsManager.startPKHeartBeat(5)
    }

    /**
     * Holds the monitor subscription from startPusherMonitor; stopPusherMonitor disposes it.
     */
    private var mDisposable: Disposable? = null

    /**
     * 推流监控开启
     */
    private fun startPusherMonitor() {
        // Written in doOnNext on an IO thread and read in onNext on the main thread. The first
        // tick fires at once, so this default is replaced before the first report.
        var title = "状态：未知"
        var message: String? = null
        // Emits immediately and then every second. take(Long.MAX_VALUE) puts no practical end on
        // it. onError and onComplete are empty, so the stream ends only when it is disposed.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // LIVE reads the push engine's status; MIC and PK read the RTC engine's type
                    // label and status.
                    when (mPusherStat) {
                        PusherStat.NONE -> {
                            title = "未开播"
                            message = ""
                        }
                        PusherStat.LIVE -> {
                            title = "直播中，推流引擎：" + "腾讯"
                            message = mILiveEngine?.status
                        }
                        PusherStat.MIC -> {
                            title = "连麦中" + "，引擎：" + mIRTCEngine?.getRTCEngineType()?.label
                            message = mIRTCEngine?.getStatus()
                        }
                        PusherStat.PK -> {
                            title = "PK中" + "，引擎：" + mIRTCEngine?.getRTCEngineType()?.label
                            message = mIRTCEngine?.getStatus()
                        }
                        else -> {
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                        },
                        onComplete = {
                        },
                        onNext = {
                            val isConnected =
                                    mILiveEngine?.isPushing ?: false || mIRTCEngine?.isPushing() ?: false
                            Logger.i("PusherRTCManager", "mILiveEngine?.isPushing() = ${mILiveEngine?.isPushing}  mIRTCEngine?.isPushing() = ${mIRTCEngine?.isPushing()}")
                            mILiveStatusListener?.onPushStatus(isConnected)

                            AnchorNotification.instance.update(title, message ?: "")
                        }
                )
    }

    /**
     * 推流监控停止
     */
    private fun stopPusherMonitor() {
        // A null disposable means the monitor was never started. Disposing is skipped when the
        // subscription is already disposed.
        if (null != mDisposable && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }



    /**
     * Registered through setRTCErrorListener(this) in switchToMic and switchToPK. Whatever the
     * engine type or message, the stream goes back to the push engine.
     */
    override fun onRTCError(rtcEngineType: RTCEngineType?, errorMessage: String?) {
        //连麦、PK出现了错误，回退到正常模式
        switchToNormal()
        Log.i("Chosen", "RTC报错：$errorMessage")
    }

    /**
     * 设置直播状态变化监听
     */
    fun setLiveStatusListener(listener: ILiveStatusListener?) {
        // The listener receives onPushStatus on every monitor tick. Passing null stops those
        // reports.
        mILiveStatusListener = listener
    }

}
