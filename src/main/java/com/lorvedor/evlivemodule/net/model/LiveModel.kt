/*
 * Runs the live-streaming network calls for a broadcaster and reports results to the caller
 * through lambda callbacks. Each call builds an RxJava chain from LivePusherRepository (and
 * OldRepository when switching rooms), subscribes it on the io scheduler and delivers the result
 * on the Android main thread. A CustomObserver splits each outcome into success, a FailResponse
 * failure or another throwable. Starting and switching both run prepareLive before startLive.
 * Switching then also calls videoPaySwitch and stops the old room, in that order.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.evlivemodule.net.repository.OldRepository
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveModel : ViewModel() {
    val data = MutableLiveData<Any>()

    /**
     * 开始直播
     * @param prepareLiveListener 准备直播回调
     * @param startLiveListener 开始直播回调
     * @param startLiveFailListener 开始直播失败回调
     */
    fun startLive(
        title: String,
        price: String?,
        livePermission: LivePermission,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean,
        prepareLiveListener: (PrepareLiveEntity) -> Unit,
        startLiveListener: (StartLiveEntity) -> Unit,
        startLiveFailListener: (String?, Throwable?) -> Unit
    ) {
        // prepareLive must emit before startLive runs, because its vid is the input to startLive.
        // If prepareLive fails, startLive is never called and the error goes to
        // startLiveFailListener.
        LivePusherRepository.prepareLive(isLiveTransform)
            .subscribeOn(Schedulers.io())
            .map { prepareLiveEntity ->
                prepareLiveListener(prepareLiveEntity)
                prepareLiveEntity.vid
            }
            .flatMap { vid ->
                LivePusherRepository.startLive(
                    vid,
                    title,
                    livePermission,
                    price,
                    activityId,
                    noticeId,
                    isNotifyFans,
                    isLiveTransform
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<StartLiveEntity, Any>(EVBaseNetworkClient.applicationContext) {
                // This runs on the main thread only after both prepareLive and startLive have
                // emitted.
                override fun onSuccess(t: StartLiveEntity) {
                    startLiveListener(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // Exactly one of the two listener arguments is set: the server message here,
                    // or the throwable in onOtherError.
                    startLiveFailListener(e?.message, null)
                }

                override fun onOtherError(e: Throwable) {
                    startLiveFailListener(null, e)
                }
            })
    }


    /**
     * 切换直播房间 包括类型
     * @param oldVid 老的vid
     * @param title 标题
     * @param livePermission 直播权限
     * @param price 价格
     * @param activityId 活动id
     * @param noticeId 预告id
     * @param isNotifyFans 是否通知粉丝
     * @param isLiveTransform 是否直播转播
     * @param prepareLiveListener 准备直播回调
     * @param switchLiveSuccessListener 切换直播成功回调
     * @param switchLiveFailListener 切换直播失败回调
     */
    fun switchLive(
        oldVid: String,
        title: String,
        livePermission: LivePermission,
        price: String?,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean,
        prepareLiveListener: (PrepareLiveEntity) -> Unit,
        switchLiveSuccessListener: (StartLiveEntity) -> Unit,
        switchLiveFailListener: (msg: String?, Throwable?) -> Unit
    ) {
        // This holds the startLive result, because the later flatMap steps replace the stream
        // value with the videoPaySwitch and stopLive results. The lambdas below capture it, and it
        // stays null unless startLive emitted.
        var mStartLiveEntity: StartLiveEntity? = null
        LivePusherRepository.prepareLive(isLiveTransform)
            .subscribeOn(Schedulers.io())
            .map { prepareLiveEntity ->
                prepareLiveListener(prepareLiveEntity)
                prepareLiveEntity.vid
            }
            .flatMap { vid ->
                LivePusherRepository.startLive(
                    vid,
                    title,
                    livePermission,
                    price,
                    activityId,
                    noticeId,
                    isNotifyFans,
                    isLiveTransform
                )
            }
            .flatMap {
                mStartLiveEntity = it
                // When this runs, the new room from startLive already exists. If this call or the
                // following stopLive fails, switchLiveFailListener fires with the new room still
                // started.
                OldRepository.videoPaySwitch(
                    oldVid,
                    it.vid,
                    "2",
                    price
                )
            }
            .flatMap {
                // The old room is stopped only after videoPaySwitch succeeds. Its result is used
                // only to signal completion; it is never passed to the caller.
                LivePusherRepository.stopLive(oldVid)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: Any) {
                    // The let call guards the nullable var. Reaching onSuccess means the startLive
                    // step emitted, so the entity has been set by this point.
                    mStartLiveEntity?.let { switchLiveSuccessListener(it) }
                }

                override fun onFail(e: FailResponse<Any>?) {
                    switchLiveFailListener(e?.message, null)
                }

                override fun onOtherError(e: Throwable) {
                    switchLiveFailListener(null, e)
                }
            })
    }

    /**
     * 停止直播
     * @param vid 当前直播vid
     * @param stopSuccessListener 停止直播成功回调
     * @param stopFailListener 停止直播失败回调
     */
    fun stopLive(
        vid: String,
        stopSuccessListener: (AnchorLiveStopEntity) -> Unit,
        stopFailListener: () -> Unit,
    ) {
        // This is a single request with no chaining, and the AnchorLiveStopEntity from the server
        // goes straight to stopSuccessListener.
        LivePusherRepository.stopLive(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<AnchorLiveStopEntity, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: AnchorLiveStopEntity) {
                    stopSuccessListener(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // Both failure paths call the same no-argument listener, so the caller cannot
                    // tell a server failure from a thrown error.
                    stopFailListener()
                }

                override fun onOtherError(e: Throwable) {
                    stopFailListener()
                }
            })
    }


    /**
     * Both listeners default to null, so a caller can fire the request without handling its
     * result.
     */
    fun getTRTCSign(
        successListener: ((String) -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) {
        LivePusherRepository.getTRTCSign()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<TRTCSignEntity, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: TRTCSignEntity) {
                    Logger.i(TAG, "getTRTCSign = ${t}")
                    // If sign is null, orEmpty turns it into an empty string, so successListener
                    // always gets a non-null String.
                    successListener?.invoke(t.sign.orEmpty())
                }

                override fun onFail(e: FailResponse<Any>?) {
                    failListener?.invoke(e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    // The throwable's message may itself be null, which is why failListener takes
                    // a nullable String.
                    failListener?.invoke(e.message)
                }
            })
    }
}

/**
 * This is declared at top level and private to the file, and the Logger call in getTRTCSign uses
 * it as its tag.
 */
private val TAG = LiveModel::class.java.simpleName
