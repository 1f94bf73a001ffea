/*
 * Runs a viewer's request for a one-to-one solo session with an anchor and ties that work to the
 * host's lifecycle. When the host is created it subscribes once to bus events for the anchor
 * accepting, cancelling, refusing or losing its heartbeat, and each handler ignores events while
 * the host is not resumed. soloCall checks the session info, the balance and a 10-second throttle,
 * then shows a confirm dialog whose action calls the server. A successful call starts a heartbeat
 * interval and a per-second countdown whose disposables are kept in fields, so the cancel, refuse,
 * heartbeat-stop and destroy paths can stop them. An accept event fetches session details and
 * hands off to the solo service's activity, finishing the current one.
 */
package com.lorvedor.module.livestudio.manager.solo

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.lorvedor.module.livestudio.bean.solo.AnchorAccept
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.dialog.solo.CommonSoloHintDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloWatcherSendSoloRequestDialog
import com.lorvedor.module.livestudio.net.solo.LiveSoloRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.GsonUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.OneToOneEntity

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

/**
 * Must be added as an observer of owner for the lifecycle hooks to fire, and bindActivity must be
 * called before any dialog can be shown.
 */
class LiveStudioSoloWatcherManager(private val owner: LifecycleOwner) : LifecycleObserver {


    /**
     * These codes are compared as strings against FailResponse.code in onFail, so each value is
     * interpolated into a string before matching.
     */
    companion object {
        const val ERR_SOLO_ANCHOR_FREEZE = 60009
        const val ERR_SOLO_ANCHOR_OFFLINE = 60013
        const val ERR_SOLO_CALL_REPEAT = 60015
        const val ERR_SOLO_ANCHOR_BUSY = 60016
    }

    /**
     * Set only when a call succeeds, so failed or rejected calls do not start the 10-second
     * throttle; it starts at 0, which lets the first call through.
     */
    private var mLastRequestSoloTime = 0L
    /**
     * Invoked with false when the anchor cancels or its heartbeat stops, telling the host the solo
     * session is no longer available.
     */
    private var anchorSoloPrepareCallback: ((isSoloPre: Boolean) -> Unit)? = null
    /**
     * Set from outside; soloCall needs it non-null with a positive solo_id, and the cancel and
     * heartbeat-stop events clear it.
     */
    var mSoloInfo: OneToOneEntity? = null
    private var activity: FragmentActivity? = null
    /**
     * Receives either the remaining countdown seconds as text or the fixed label string that
     * resets the host's hint.
     */
    private var liveSoloHintContentCallback: ((String) -> Unit)? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * True only between ON_RESUME and ON_PAUSE; every bus handler except the refuse log line
     * returns early while it is false.
     */
    private var isVisibleToUser = false
    /**
     * Prevents a second set of bus observers if ON_CREATE reaches this observer again; ON_DESTROY
     * resets it.
     */
    private var hasRegisterSoloEvent = false

    //心跳/等待 dispose
    private var mWaitingAnchorAcceptDisposable: Disposable? = null
    private var mHeartbeatDisposable: Disposable? = null
    var vid: String? = null

    /**
     * Registers the bus observers here rather than in the constructor so they are bound to owner
     * once it exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        if (!hasRegisterSoloEvent) {
            hasRegisterSoloEvent = true
            bindLiveDataEvent()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        isVisibleToUser = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {
        isVisibleToUser = false
    }

    /**
     * Stops both the heartbeat and the countdown so no interval keeps running after the host is
     * gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        hasRegisterSoloEvent = false
        cancelDisposable()
    }


    /**
     * Both references are nullable; until this is called, every dialog, recharge prompt and
     * activity hand-off is skipped without notice.
     */
    fun bindActivity(activity: FragmentActivity, fragmentManager: FragmentManager) {
        this.activity = activity
        this.fragmentManager = fragmentManager
    }

    /**
     * Each observer is registered against owner, and the handlers share the manager's fields and
     * callbacks on the main thread.
     */
    private fun bindLiveDataEvent() {
        //主播接听请求
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String::class.java)
            .observe(owner, {
                if (!isVisibleToUser) return@observe
                anchorAcceptSoloCall(it)
            })

        //主播取消秘聊
        LiveDataBusX.getInstance().with("msg_solo_anchor_cancel", Any::class.java)
            .observe(owner, {
                if (!isVisibleToUser) return@observe
                // Clearing mSoloInfo makes any later soloCall stop at its first check until new
                // info is set.
                mSoloInfo = null
                anchorSoloPrepareCallback?.invoke(false)
                cancelDisposable()
                fragmentManager?.also { fm ->
                    CommonSoloHintDialog(fm, "该主播已经关闭秘聊了").show()
                }
            })

        //主播拒绝秘聊请求
        LiveDataBusX.getInstance().with("msg_solo_anchor_refuse", Any::class.java)
            .observe(owner, {
                // The log runs before the visibility check, so refusals are logged even while the
                // host is paused.
                Log.i("Chosen", "拒绝密聊邀请。。。${this.hashCode()}。")
                if (!isVisibleToUser) return@observe
                // Resets the hint to its label and stops the countdown, but mSoloInfo is kept, so
                // the viewer can call again.
                liveSoloHintContentCallback?.invoke("秘聊")
                cancelDisposable()
                fragmentManager?.also { fm ->
                    CommonSoloHintDialog(fm, "主播暂未接听你的秘聊").show()
                }
            })


        //主播心跳停止 解绑秘聊
        LiveDataBusX.getInstance().with("msg_anchor_heart_beat_stop", Any::class.java)
            .observe(owner, {
                // Same teardown as the cancel handler, but without showing a dialog.
                if (!isVisibleToUser) return@observe
                mSoloInfo = null
                anchorSoloPrepareCallback?.invoke(false)
                cancelDisposable()
            })
    }


    /**
     * Parses the accept payload and stops early with a toast if it is null or has an empty
     * solo_id; otherwise it requests session details and, on success, combines both results to
     * open the solo activity.
     */
    private fun anchorAcceptSoloCall(dataString: String) {
        val entity = GsonUtils.fromJson(dataString, AnchorAccept::class.java)
        if (entity == null || TextUtils.isEmpty(entity.solo_id)) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "秘聊异常，已退出")
            return
        }

        //获取秘聊信息后进入秘聊页面
        (LiveSoloRepository.getLiveSoloInfo(ArrayMap<String, String>().apply {
            // The request id comes from mSoloInfo, not from the parsed payload.
            this["mlId"] = "${mSoloInfo?.solo_id}"
        })).schedulerIOThreadToMainThread()
            .subscribeBy(onError = {
                cancelDisposable()
                liveSoloHintContentCallback?.invoke("秘聊")
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "秘聊异常，已退出")
            }, onNext = {
                AutoService.loadLiveSoloService()?.also { liveSoloService ->
                    activity?.also { context ->
                        val data = AnchorAcceptSoloEntity2()
                        data.isAnchor = false
                        // Only the value 1 means followed; any other value, including 0, maps to
                        // false.
                        data.isFollowed = entity.is_followed == 1
                        data.name = entity.user
                        data.channelId = it.channelId
                        data.token = it.token
                        data.chatIp = it.chatIp
                        data.chatPort = it.chatPort
                        data.vid = it.vid
                        data.type = entity.type
                        data.soloId = entity.solo_id
                        data.clientName = AppLocalConfig.getUser()?.name
                        // Starts the solo activity and then finishes this one; nothing happens if
                        // the service or the activity is unavailable.
                        liveSoloService.startLiveSoloActivity(context, data)
                        (context).finish()
                    }
                }
            })
    }


    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    fun bindAnchorLiveSoloPrepareCallback(callback: (State: Boolean) -> Unit) {
        anchorSoloPrepareCallback = callback
    }

    /**
     * Replaces any earlier callback; the countdown and the handlers write to this single listener.
     */
    fun bindLiveSoloHintContentCallback(callback: (State: String) -> Unit) {
        liveSoloHintContentCallback = callback
    }

    /**
     * The checks run in order: session info, balance, throttle. The server call starts only after
     * the user confirms in the dialog.
     */
    fun soloCall() {
        // A solo_id of 0 or less counts as invalid, the same as missing info.
        if (mSoloInfo == null || mSoloInfo!!.solo_id <= 0) {
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "秘聊异常，已退出")
            return
        }

        //余额不足三倍价格
        if (AppLocalConfig.getAsset().ecoin < 3 * mSoloInfo!!.price) {
            //展示充值弹窗
            activity?.also {
                // The balance must be at least three times the price; for example, with price 20
                // an ecoin balance of 59 shows this dialog and 60 passes.
                MoneyNotEnoughDialog(it).show()
            }
            return
        }

        //小于 10s 不允许频繁重复呼叫
        if (System.currentTimeMillis() - mLastRequestSoloTime <= 10000) {
            // The throttle is measured from the last successful call; for example, a success at
            // 100000 ms blocks calls up to 110000 ms, inclusive.
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), "呼叫次数过于频繁，请稍后重试")
            return
        }

        // With no fragment manager, the confirm dialog is not shown and no call is made.
        fragmentManager?.also { fm ->
            LiveSoloWatcherSendSoloRequestDialog(
                fm,
                mSoloInfo!!.price, {
                    //请求连接密聊
                    (LiveSoloRepository.liveSoloWatcherCall(ArrayMap<String, String>().apply {
                        // The id is read when the user confirms, not when soloCall started, so
                        // mSoloInfo must still be non-null by then.
                        this["mlId"] = "${mSoloInfo!!.solo_id}"
                    })).schedulerIOThreadToMainThread()
                        .subscribe(object :
                            CustomObserver<UserCallEntity2, Any>(EVBaseNetworkClient.getApplicationContext()) {
                            override fun onSuccess(t: UserCallEntity2) {
                                // The throttle clock is stamped here, on success only.
                                mLastRequestSoloTime = System.currentTimeMillis()
                                //发起心跳
                                cancelDisposable()
                                // The heartbeat ticks every heartBtInt seconds, so a value of 5
                                // gives one tick every five seconds; cancelDisposable just before
                                // this ensures a repeated success does not leave an older interval
                                // running.
                                RxJavaObservableUtil.buildIntervalTask(
                                    t.heartBtInt.toLong(),
                                    TimeUnit.SECONDS,
                                    observer = object : AbstractRxJavaObserver<Long>() {
                                        override fun onNext(t: Long) {
                                            LiveSoloRepository.liveSoloHeartbeat(ArrayMap<String, String>())
                                        }

                                        override fun onSubscribe(d: Disposable) {
                                            // Keeping the disposable is what lets cancelDisposable
                                            // stop the heartbeat later.
                                            mHeartbeatDisposable = d
                                        }

                                    })

                                // expireTime is compared with the clock in seconds; for example,
                                // expireTime 1700000030 at now 1700000000 gives 30.
                                val countDownTime = t.expireTime - System.currentTimeMillis() / 1000
                                RxJavaObservableUtil.buildIntervalTask(
                                    1,
                                    TimeUnit.SECONDS,
                                    observer = object : AbstractRxJavaObserver<Long>() {
                                        override fun onNext(t: Long) {
                                            super.onNext(t)
                                            // The tick index counts down the remaining time; with
                                            // countDownTime 30, tick 5 sends the text 25.
                                            val currentCountDown = countDownTime - t
                                            if (currentCountDown <= 0) {
                                                // Only the countdown stops here; the heartbeat keeps
                                                // running until something calls cancelDisposable.
                                                disposeWaitingCountDown()
                                                liveSoloHintContentCallback?.invoke("秘聊")
                                            } else {
                                                liveSoloHintContentCallback?.invoke("$currentCountDown")
                                            }
                                        }

                                        override fun onSubscribe(d: Disposable) {
                                            super.onSubscribe(d)
                                            // Keeping the disposable lets the refuse, cancel and
                                            // destroy paths stop the countdown.
                                            mWaitingAnchorAcceptDisposable = d
                                        }
                                    })
                            }

                            // Errors that are not server failures, such as connection problems,
                            // show only a network toast; no tasks are started, so there is nothing
                            // to cancel.
                            override fun onOtherError(e: Throwable) {
                                FastToast.show(
                                    EVBaseNetworkClient.getApplicationContext(),
                                    "网络异常，请检查网络后重试"
                                )
                            }

                            override fun onFail(e: FailResponse<Any>?) {
                                // A null response or an unknown code falls through to the generic
                                // network message.
                                when (e?.code) {
                                    "$ERR_SOLO_ANCHOR_BUSY" -> {
                                        FastToast.show(
                                            EVBaseNetworkClient.getApplicationContext(),
                                            "该主播正在秘聊中"
                                        )
                                    }

                                    "$ERR_SOLO_CALL_REPEAT" -> {
                                        FastToast.show(
                                            EVBaseNetworkClient.getApplicationContext(),
                                            "呼叫次数过于频繁，请稍后重试"
                                        )
                                    }

                                    "$ERR_SOLO_ANCHOR_OFFLINE" -> {
                                        FastToast.show(
                                            EVBaseNetworkClient.getApplicationContext(),
                                            "该主播已经关闭秘聊了"
                                        )
                                    }

                                    "$ERR_SOLO_ANCHOR_FREEZE" -> {
                                        FastToast.show(
                                            EVBaseNetworkClient.getApplicationContext(),
                                            "主播暂时无法接受秘聊"
                                        )
                                    }
                                    else -> {
                                        FastToast.show(
                                            EVBaseNetworkClient.getApplicationContext(),
                                            "网络异常，请检查网络后重试"
                                        )
                                    }
                                }
                            }
                        })
                }).show()
        }


    }


    /**
     * Stops both tasks and does nothing when the fields are null; it is called by the bus
     * handlers, by onSuccess before restarting, and on destroy.
     */
    fun cancelDisposable() {
        //取消心跳请求
        mHeartbeatDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
                mHeartbeatDisposable = null
            }
        }

        //取消等待倒计时
        disposeWaitingCountDown()
    }

    /**
     * Kept separate so the countdown can end at zero while the heartbeat keeps running.
     */
    private fun disposeWaitingCountDown() {
        mWaitingAnchorAcceptDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
                mWaitingAnchorAcceptDisposable = null
            }
        }
    }


}
