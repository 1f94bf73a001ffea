/*
 * Runs up to three periodic server heartbeats (live, link-mic and PK), each as an Rx interval that
 * calls a repository on the io scheduler. Results come back on the main thread, where they go to
 * the registered listeners and to a notification. Every start first stops the same kind, so at
 * most one of each runs, and its Disposable is kept in a field for the matching stop. An Rx error
 * ends the stream, so failures post a restart one second later on the main handler, tagged with a
 * per-kind token the stop methods remove. The live heartbeat reads mLiveStatus on every tick, so
 * updateLiveStatus affects later requests.
 */
package com.lorvedor.evlivemodule

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.net.repository.LinkMicRepository
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.evlivemodule.notification.HeartbeatsLiveNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsMicNotification
import com.lorvedor.evlivemodule.notification.HeartbeatsPKNotification
import com.lorvedor.evlivemodule.util.Logger
import com.brivatix.commen.util.GsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private val TAG = HeartbeatsManager::class.java.simpleName

/**
 * 心跳管理器
 */
object HeartbeatsManager {

    /**
     * Main-looper handler, so delayed restarts run on the main thread, the same thread the result
     * callbacks use.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    // 直播心跳开关
    private var mLiveHeartbeatsDisposable: Disposable? = null
    // 直播状态
    private var mLiveStatus: LiveStatus? = null
    // 连麦心跳开关
    private var mLinkMicHeartbeatsDisposable: Disposable? = null
    // PK心跳开关
    private var mPKHeartbeatsDisposable: Disposable? = null
    // 失败后延时重启的标记
    private val mLiveRetryToken = Any()
    /**
     * A separate token object per heartbeat kind lets removeCallbacksAndMessages(token) cancel one
     * kind's pending restart without touching the others.
     */
    private val mLinkMicRetryToken = Any()
    private val mPKRetryToken = Any()
    // 重启直播心跳时保留当前直播状态
    private var mKeepLiveStatus = false

    // 监听
    private val mHeartbeatsList = ArrayList<IHeartbeatsListener>()

    /**
     * isSuccess is false once per error, just before the one-second retry; interval is the period
     * in seconds that was passed to the start call.
     */
    interface IHeartbeatsListener {
        /**
         * 直播间心跳
         */
        fun onLiveHeartbeats(isSuccess: Boolean, interval: Long)

        /**
         * RTC心跳（连麦和PK）
         */
        fun onRTCHeartbeats(isSuccess: Boolean, interval: Long)
    }

    /**
     * 添加监听
     */
    fun addHeartbeatsListener(listener: IHeartbeatsListener) {
        // There is no duplicate check, so a listener added twice is called twice per heartbeat.
        mHeartbeatsList.add(listener)
    }

    /**
     * 移除监听
     */
    fun removeHeartbeatsListener(listener: IHeartbeatsListener) {
        if (mHeartbeatsList.contains(listener)) {
            // remove drops a single occurrence, so a listener added twice needs two removals.
            mHeartbeatsList.remove(listener)
        }
    }

    /**
     * 开启直播心跳，间隔默认10秒
     */
    fun startLiveHeartbeats(vid: String, interval: Long = 10L) {
        Logger.i(TAG, "startLiveHeartbeats($vid)")
        // Stopping first disposes any running stream and cancels a pending retry, so a direct call
        // never leaves two live heartbeats.
        stopLiveHeartbeats()
        // 默认直播状态
        mLiveStatus = if (mKeepLiveStatus) mLiveStatus else LiveStatus.LIVING
        mKeepLiveStatus = false
        // The first tick fires immediately and then one fires every interval seconds, e.g. 0, 10,
        // 20 s for the default. flatMap does not wait for a request to finish, so a slow request
        // can overlap the next tick.
        val disposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .flatMap {// 请求心跳，参入视频ID和直播状态
                    // mLiveStatus is read when each tick fires, not once at subscription; null
                    // falls back to LIVING.
                    LivePusherRepository.liveHeartbeats(vid, mLiveStatus ?: LiveStatus.LIVING)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    for (i in mHeartbeatsList) {
                        // After onError the interval is finished, so the restart posted below is
                        // the only way heartbeats continue.
                        i.onLiveHeartbeats(false, interval)
                    }
                    Logger.i(TAG, "直播心跳异常：$it")
                    HeartbeatsLiveNotification.getInstance().update("直播心跳", it.message ?: "")
                    // 延时1秒
                    mHandler.postAtTime({
                        // 如果失败了，就过1秒钟重新开启新的直播心跳
                        mKeepLiveStatus = true
                        // Restarts through the public method, which disposes the failed stream and
                        // clears this token before subscribing again.
                        startLiveHeartbeats(vid, interval)
                    }, mLiveRetryToken, SystemClock.uptimeMillis() + 1000)
                }, onComplete = {
                    Logger.i(TAG, "直播心跳结束")
                    HeartbeatsLiveNotification.getInstance().close()
                }, onNext = {
                    Logger.i(TAG, "直播心跳：$it")
                    HeartbeatsLiveNotification.getInstance().update("直播心跳", GsonUtils.toJson(it))
                    for (i in mHeartbeatsList) {
                        i.onLiveHeartbeats(true, interval)
                    }
                })

        // 赋值，最好判断一下，是否为空，或者已处理，避免多次初始化
        mLiveHeartbeatsDisposable = disposable
    }

    /**
     * 更新直播状态
     */
    fun updateLiveStatus(liveStatus: LiveStatus) {
        Logger.i(TAG, "更新直播状态 updateLiveStatus($liveStatus)")
        // No restart happens here; the new status goes out with the next tick. A call made before
        // startLiveHeartbeats is overwritten with LIVING unless the start is a retry.
        mLiveStatus = liveStatus
    }

    /**
     * 停止直播心跳
     */
    fun stopLiveHeartbeats() {
        Log.i("Chosen", "停止直播心跳。。。。")
        // Cancelling the pending retry first means a stop during the one-second gap after a
        // failure really ends the heartbeat.
        mHandler.removeCallbacksAndMessages(mLiveRetryToken)
        mLiveHeartbeatsDisposable?.let {
            // Dispose is called only while the stream is still active; the field is cleared either
            // way.
            if (!((mLiveHeartbeatsDisposable?.isDisposed)!!)) {
                Logger.i(TAG, "停止直播心跳")
                mLiveHeartbeatsDisposable?.dispose()
            }
        }
        mLiveHeartbeatsDisposable = null
        // The notification is closed on every stop, even when no heartbeat was running.
        HeartbeatsLiveNotification.getInstance().close()
    }

    /**
     * 开启连麦心跳
     */
    fun startLinkMicHeartBeat(interval: Long,
                              isMicChat: Boolean, isMicWait: Boolean) {
        // 先防御一下，尝试关闭一下连麦心跳，防止重复
        stopLinkMicHeartBeat()
        Logger.i(TAG, "开始连麦心跳：startLinkMicHeartBeat($interval, $isMicChat, $isMicWait)")
        // isMicChat and isMicWait are fixed for the life of this stream and reused by retries; to
        // send new values, call start again.
        val disposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .flatMap {// 请求心跳，参入是否在连麦中和在连麦排麦中的状态字段
                    LinkMicRepository.heartBeat(isMicChat, isMicWait)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    Logger.i(TAG, "连麦心跳异常：$it")
                    for (i in mHeartbeatsList) {
                        // Link-mic and PK both report through onRTCHeartbeats, so a listener
                        // cannot tell which heartbeat failed.
                        i.onRTCHeartbeats(false, interval)
                    }
                    HeartbeatsMicNotification.getInstance().update("连麦心跳", it.message ?: "")
                    // 延时1秒
                    mHandler.postAtTime({
                        // 如果失败了，就过1秒钟重新开启新的连麦心跳
                        startLinkMicHeartBeat(interval, isMicChat, isMicWait)
                    }, mLinkMicRetryToken, SystemClock.uptimeMillis() + 1000)
                }, onComplete = {
                    Logger.i(TAG, "连麦心跳结束")
                    HeartbeatsMicNotification.getInstance().close()
                }, onNext = {
                    Logger.i(TAG, "连麦心跳：$it")
                    HeartbeatsMicNotification.getInstance().update("连麦心跳", GsonUtils.toJson(it))
                    for (i in mHeartbeatsList) {
                        i.onRTCHeartbeats(true, interval)
                    }
                })

        // 赋值，最好判断一下，是否为空，或者已处理，避免多次初始化
        mLinkMicHeartbeatsDisposable = disposable
    }

    /**
     * 停止连麦心跳
     */
    fun stopLinkMicHeartBeat() {
        // Same order as the live stop: cancel the pending retry first, then dispose the stream.
        mHandler.removeCallbacksAndMessages(mLinkMicRetryToken)
        mLinkMicHeartbeatsDisposable?.let {
            if (!mLinkMicHeartbeatsDisposable?.isDisposed!!) {
                Logger.i(TAG, "停止连麦心跳")
                mLinkMicHeartbeatsDisposable?.dispose()
            }
        }
        mLinkMicHeartbeatsDisposable = null
        HeartbeatsMicNotification.getInstance().close()
    }

    /**
     * 开启PK心跳
     */
    fun startPKHeartBeat(interval: Long) {
        // 先防御一下，尝试关闭一下PK心跳，防止重复
        stopPKHeartBeat()
        Logger.i(TAG, "开始PK心跳：startPKHeartBeat($interval)")
        // The request carries no arguments, so retries simply repeat the same call on the same
        // period.
        val disposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
                .take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    PKRepository.heartBeat()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    Logger.i(TAG, "PK心跳异常：$it")
                    for (i in mHeartbeatsList) {
                        i.onRTCHeartbeats(false, interval)
                    }
                    // 打印日志和通知
                    HeartbeatsPKNotification.getInstance().update("PK心跳", it.message ?: "")
                    // 延时1秒
                    mHandler.postAtTime({
                        // 如果失败了，就过1秒钟重新开启新的PK心跳
                        startPKHeartBeat(interval)
                    }, mPKRetryToken, SystemClock.uptimeMillis() + 1000)
                }, onComplete = {
                    Logger.i(TAG, "PK心跳结束")
                    HeartbeatsPKNotification.getInstance().close()
                }, onNext = {
                    Logger.i(TAG, "PK心跳：$it")
                    for (i in mHeartbeatsList) {
                        i.onRTCHeartbeats(true, interval)
                    }
                    // 打印日志和通知
                    HeartbeatsPKNotification.getInstance().update("PK心跳", GsonUtils.toJson(it))
                })

        // 赋值，最好判断一下，是否为空，或者已处理，避免多次初始化
        mPKHeartbeatsDisposable = disposable
    }

    /**
     * 停止PK心跳
     */
    fun stopPKHeartBeat() {
        // Same order as the other stops: clear this kind's pending retry before disposing.
        mHandler.removeCallbacksAndMessages(mPKRetryToken)
        mPKHeartbeatsDisposable?.let {
            if (!mPKHeartbeatsDisposable?.isDisposed!!) {
                Logger.i(TAG, "停止PK心跳")
                mPKHeartbeatsDisposable?.dispose()
            }
        }
        mPKHeartbeatsDisposable = null
        HeartbeatsPKNotification.getInstance().close()
    }

    /**
     * 关闭所有心跳
     */
    fun stopAllHeartBeat() {
        Logger.i(TAG, "停止全部心跳")
        Log.i("Chosen", "停止全部心跳。。。。。")
        // 关闭所有心跳，直播间心跳、连麦心跳、PK心跳
        stopLiveHeartbeats()
        // Each stop is independent and also cancels that kind's pending retry, so none can restart
        // after this call.
        stopLinkMicHeartBeat()
        stopPKHeartBeat()
    }
}
