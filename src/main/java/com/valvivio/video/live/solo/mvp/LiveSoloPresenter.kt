/*
 * Runs the one-to-one solo call flow of a live room for both the anchor and a watcher, between a
 * view contract and HTTP requests made through ApiHelper. The anchor sets a price and starts a
 * session with a heartbeat from AnchorHeartbeatManager, then accepts or refuses incoming user
 * calls through a dialog. A watcher passes permission, balance and cooldown checks, posts a call,
 * and then runs a heartbeat and a countdown until the anchor answers. Answers arrive as EventBus
 * messages on the main thread in onMessageEvent, which opens the solo room, shows dialogs or stops
 * timers. The init block registers with EventBus, so release must be called to unregister the
 * presenter and dispose both watcher timers.
 */
package com.valvivio.video.live.solo.mvp

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.RecorderActivity
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo.OneToOneEntity
import com.valvivio.video.bean.solo2.SoloInfoEntity
import com.valvivio.video.bean.user.User
import com.valvivio.video.callback.OnCustomDialogListener
import com.valvivio.video.callback.OnReceiveUserCallListener
import com.valvivio.video.db.Preferences
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.live.solo.AnchorHeartbeatManager
import com.valvivio.video.net.ApiConstant
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.FlavorUtils
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.utils.permission.PermissionCallback
import com.valvivio.video.utils.permission.PermissionUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSoloPresenter(weakActivity: WeakReference<Activity?>, view: ILiveSoloContract.ILiveSoloView, isAnchor: Boolean) : ILiveSoloContract.ILiveSoloPresenter {
    private val mIsAnchor: Boolean
    private val mSoloView: ILiveSoloContract.ILiveSoloView
    private var mPref: Preferences? = null
    private val mWeakActivity: WeakReference<Activity?>
    /**
     * Watcher countdown timer that ticks once a second; countDown replaces it, and
     * stopCountDownAndHeartBeat disposes it and sets it to null.
     */
    private var mCountDownDisposable: Disposable? = null
    /**
     * Watcher heartbeat timer; while it is non-null, updateUserHeartbeat does not start a second
     * one.
     */
    private var mHeartDisposable: Disposable? = null
    /**
     * Set only by setSoloInfo; the watcher request path reads its price and solo_id.
     */
    private var mSoloInfo: OneToOneEntity? = null
    /**
     * Sent with both the anchor start request and the anchor cancel request, so it must be set
     * before either runs.
     */
    var mVideoId = ""

    override fun onAnchorPrepareSolo() {}
    override fun onAnchorReceiveSolo(user: User) {}
    /**
     * Shows the incoming-call dialog only while the activity is alive. Confirm accepts the call
     * (1), cancel refuses it (0), and cancel-prepare drops the anchor's whole waiting state; the
     * time-end callback does nothing.
     */
    fun receiveUserCall(userCall: IMReceiveEntity.UserCall) {
        if (activity != null && !activity!!.isFinishing) {
            DialogUtil.showSomeOneWant1to1(activity, userCall, object : OnReceiveUserCallListener {
                override fun onConfirmClick() {
                    operateSolo(userCall.user, 1)
                }

                override fun onCancelClick() {
                    operateSolo(userCall.user, 0)
                }

                override fun onCancelPrepareClick() {
                    anchorCancelWaiting()
                }

                override fun onTimeEnd() {}
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventBusMessage) {
        if (eventMessage.what == EventBusMessage.MSG_SOLO_ANCHOR_ACCEPT) {
            // The message object must be an AnchorAccept, because the cast throws on any other
            // type.
            joinLiveRoom(eventMessage.getObject() as IMReceiveEntity.AnchorAccept)
        } else if (eventMessage.what == EventBusMessage.MSG_SOLO_ANCHOR_CANCEL) {
            // The anchor has left, so the watcher timers stop, the solo entry is disabled and a
            // one-button notice follows.
            stopCountDownAndHeartBeat()
            mSoloView.onWatcherEnableSolo(false)
            DialogUtil.showOneButtonCustomDialog(activity,
                    if (activity != null) activity!!.getString(R.string.recorder_is_exit) else null,
                    object : OnCustomDialogListener.SimpleAdapter() {
                        override fun onSure() {

                        }
                    })
        } else if (eventMessage.what == EventBusMessage.MSG_SOLO_ANCHOR_REFUSE) {
            // Returns early, before any timer or view is touched, when the activity is gone or
            // finishing.
            if (activity == null || activity!!.isFinishing) {
                return
            }
            stopCountDownAndHeartBeat()
            // Passes 0, the same value the countdown sends on its last tick.
            mSoloView.onWatcherViewUpdate(0)
            DialogUtil.showOneButtonCustomDialog(activity,
                    if (activity != null) activity!!.getString(R.string.recorder_not_response) else null,
                    object : OnCustomDialogListener.SimpleAdapter() {
                        override fun onSure() {

                        }
                    })
        } else if (eventMessage.what == EventBusMessage.MSG_SOLO_ANCHOR_CANCEL) {
            stopCountDownAndHeartBeat()
            mSoloView.onWatcherEnableSolo(false)
            DialogUtil.showOneButtonCustomDialog(activity,
                    if (activity != null) activity!!.getString(R.string.recorder_is_exit) else null,
                    object : OnCustomDialogListener.SimpleAdapter() {
                        override fun onSure() {

                        }
                    })
        } else if (eventMessage.what == EventBusMessage.MSG_SOLO_ANCHOR_ACCEPT_FOR_LIVE) {
            // The payload is a UserCall, which reaches the anchor as the accept/refuse dialog.
            receiveUserCall(eventMessage.getObject() as IMReceiveEntity.UserCall)
        } else if (eventMessage.what == EventBusMessage.MSG_ANCHOR_HEART_BEAT_STOP) {
            // Only resets the anchor's solo view; the heartbeat itself is stopped elsewhere.
            anchorHeartStop()
        }
    }

    /**
     * A null result gives a network toast. Otherwise only a RecorderActivity host is handed the
     * entity to stop its live stream and switch to solo, and any other host does nothing.
     */
    private fun liveStart(result: AnchorAcceptSoloEntity2?) {
        if (activity == null) {
            return
        }
        if (result == null) {
            SingleToast.show(activity, R.string.network_error_cant_chat)
            return
        }
        if (activity is RecorderActivity) {
            (activity as RecorderActivity?)!!.liveStopForSolo(result)
        }
    }

    /**
     * An empty or null name returns before any request. Only accept == 1 counts as acceptance, and
     * any other value sends a refusal whose response is ignored. On acceptance, the caller's name
     * is stamped onto the entity as clientName before liveStart.
     */
    private fun operateSolo(name: String?, accept: Int) {
        if (name.isNullOrEmpty()) {
            return
        }
        ApiHelper.soloAnchorAccept(activity, name, accept == 1, object : LotusCallback<AnchorAcceptSoloEntity2?>() {
            override fun onSuccess(response: Response<AnchorAcceptSoloEntity2?>) {
                val entity = response.body()
                if (accept == 1 && entity != null) {
                    entity.clientName = name
                    liveStart(entity)
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // Only the freeze error on an accept gets a dialog; every other error gets just
                // the base callback's handling.
                if (accept == 1 && code == ApiConstant.ERR_SOLO_ANCHOR_FREEZE) {
                    if (activity != null && !activity!!.isFinishing) {
                        CommonConfirmDialog(activity!!, if (activity != null) activity!!.getString(R.string.solo_active_is_freez) else null).show()
                    }
                    return
                }
            }
        })
    }

    /**
     * Uses the application context for the request. A non-null response saves the heartbeat
     * interval and solo id to Preferences (anchorCancelWaiting later removes key_solo_id), starts
     * the anchor heartbeat, records the open state and price in PrepareUtils, updates the view and
     * broadcasts the start. A null body changes nothing.
     */
    private fun startAnchorCall(price: Int) {
        ApiHelper.soloAnchorStart(YZBApplication.getApp(), price, mVideoId, object : LotusCallback<AnchorCallEntity2?>() {
            override fun onSuccess(response: Response<AnchorCallEntity2?>) {
                val entity = response.body()
                if (entity != null) {
                    mPref!!.putInt("heart_beat_interval", entity.heartBtInt)
                    mPref!!.putString("key_solo_id", entity.mlId.toString())
                    AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(entity.heartBtInt)
                    PrepareUtils.isOpenSolo = true
                    PrepareUtils.soloPrice = price
                    mSoloView.onAnchorStartSolo()
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.MSG_ANCHOR_START_SOLO_IN_LIVE))
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // The server's own error message is shown as the toast.
                SingleToast.show(activity, message)
            }

            override fun onError(response: Response<AnchorCallEntity2?>) {
                super.onError(response)
            }
        })
    }

    /**
     * When the application's isPrepareSolo flag is set, the anchor is already waiting, so the
     * dialog only offers a cancel. Otherwise the price dialog opens, and the price it returns goes
     * to startAnchorCall.
     */
    override fun onAnchorSoloViewClick(pkStatus: Int) {
        val activity = mWeakActivity.get()
        if (activity != null) {
            if (YZBApplication.getApp().isPrepareSolo) {
                DialogUtil.showLiveNoBodyWantSoloDialog(activity, object : OnCustomDialogListener {
                    override fun onSure() {}
                    override fun onCancel() {
                        anchorCancelWaiting()
                    }
                })
            } else {
                DialogUtil.showSet1to1MoneyDialog(activity, 10, pkStatus) { i -> startAnchorCall(i) }
            }
        }
    }

    override fun onWatcherWantSolo() {
        // The host activity must be a FragmentActivity, or this cast throws.
        PermissionUtils.requestAVPermission(activity as FragmentActivity, object : PermissionCallback {
            override fun onPermission(permission: Boolean) {
                if (mSoloInfo == null || !checkMoneyEnough()) {
                    return
                }
                // Enforces a cooldown of 101 seconds since the last successful request;
                // mLastRequestSoloTime changes only in requestSolo's success path. Example: a
                // request succeeded at t=0 and a retry comes at t=60 s; 60000 <= 101000, so a
                // toast shows and the method returns. The initial 0 lets the first request
                // through.
                if (System.currentTimeMillis() - mLastRequestSoloTime <= 101000) {
                    SingleToast.show(activity, R.string.request_time_so_often)
                    return
                }
                // Shows the price, and confirming sends the call request.
                DialogUtil.showLiveWatcherSoloDialog(activity, mSoloInfo?.price!!, object : OnCustomDialogListener.SimpleAdapter() {
                    override fun onSure() {
                        requestSolo()
                    }
                })
            }
        })
    }

    /**
     * Updates the UI, broadcasts the stop and halts the anchor heartbeat locally before the server
     * call. The stored solo id is removed only when the cancel request succeeds, so after a
     * failure it stays in Preferences.
     */
    fun anchorCancelWaiting() {
        mSoloView.onAnchorCancelSolo()
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.MSG_ANCHOR_STOP_SOLO_IN_LIVE))
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat()
        ApiHelper.soloAnchorCancel(activity, mVideoId, object : LotusCallback<String?>() {
            override fun onSuccess(response: Response<String?>) {
                mPref!!.remove("key_solo_id")
            }
        })
    }

    private var mLastRequestSoloTime: Long = 0
    /**
     * Stores the interval on every call, but starts a timer only when none is running, so a later
     * call with a different interval leaves the running timer unchanged. interval(0, …) fires once
     * at once and then every interval seconds. No scheduler is switched, so the ticks run off the
     * main thread.
     */
    private fun updateUserHeartbeat(interval: Int) {
        mPref!!.putInt("heart_beat_interval", interval)
        if (mHeartDisposable != null) {
            return
        }
        mHeartDisposable = Observable
                .interval(0, interval.toLong(), TimeUnit.SECONDS)
                .subscribe {
                    ApiHelper.soloUserHeartbeat(this, object : LotusCallback<String?>() {
                        override fun onSuccess(response: Response<String?>) {}
                    })
                }
    }

    /**
     * On success, records the time for the cooldown, then starts the heartbeat and the countdown
     * with the values from the server. A null body does neither.
     */
    private fun requestSolo() {
        ApiHelper.soloUserCall(activity, if (mSoloInfo == null) null else mSoloInfo!!.solo_id, object : LotusCallback<UserCallEntity2?>() {
            override fun onSuccess(response: Response<UserCallEntity2?>) {
                val entity = response.body()
                if (entity != null) {
                    mLastRequestSoloTime = System.currentTimeMillis()
                    updateUserHeartbeat(entity.heartBtInt)
                    countDown(entity.expireTime)
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // Maps the known error codes to specific messages; any other code gets the generic
                // network message.
                when (code) {
                    ApiConstant.ERR_SOLO_ANCHOR_FREEZE -> {
                        if (activity != null && !activity!!.isFinishing) {
                            CommonConfirmDialog(activity!!, if (activity != null) activity!!.getString(R.string.anchor_cant_accept_solo) else null).show()
                        }
                    }
                    ApiConstant.ERR_SOLO_ANCHOR_OFFLINE -> SingleToast.show(activity, R.string.recorder_is_exit)
                    ApiConstant.ERR_SOLO_CALL_REPEAT -> SingleToast.show(activity, R.string.call_time_too_more)
                    ApiConstant.ERR_SOLO_ANCHOR_BUSY -> SingleToast.show(activity, R.string.recorder_is_call)
                    else -> SingleToast.show(activity, R.string.msg_network_bad_check_retry)
                }
            }

            override fun onError(response: Response<UserCallEntity2?>) {
                super.onError(response)
                SingleToast.show(activity, R.string.msg_network_bad_check_retry)
            }
        })
    }

    /**
     * expireTime is in epoch seconds. Example: expireTime = now + 30 gives totalTime 30, and
     * take(31) emits 0..30, so the view gets 30, 29, … 0. A past expiry clamps to 0, which yields
     * a single tick with 0. Disposing the old timer first keeps restarts from overlapping, and
     * observeOn delivers the ticks on the main thread.
     */
    private fun countDown(expireTime: Int) {
        // seconds left until the server-given expiry time
        val totalTime = (expireTime - System.currentTimeMillis() / 1000).coerceAtLeast(0)
        mCountDownDisposable?.dispose()
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(1 + totalTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong -> mSoloView.onWatcherViewUpdate((totalTime - aLong).toInt()) }
    }

    /**
     * Solo is enabled only when the info is non-null, has a non-empty solo_id and a soloType other
     * than 2. On the FuRong flavor, its allow list must also contain "ellite". Null info disables
     * solo.
     */
    override fun setSoloInfo(solo: OneToOneEntity?) {
        mSoloInfo = solo
        var allow: List<String?>? = null
        if (FlavorUtils.isFuRong()) {
            allow = if (mSoloInfo == null) null else mSoloInfo!!.allow
            mSoloView.onWatcherEnableSolo(mSoloInfo != null && !TextUtils.isEmpty(if (mSoloInfo == null) null else mSoloInfo!!.solo_id)
                    && (if (solo != null) solo.soloType else 0) != 2 && allow != null && allow.contains("ellite"))
        } else {
            mSoloView.onWatcherEnableSolo(mSoloInfo != null && !TextUtils.isEmpty(if (mSoloInfo == null) null else mSoloInfo!!.solo_id)
                    && (if (solo != null) solo.soloType else 0) != 2)
        }
    }

    /**
     * Re-reads the weak reference on each access, so a null check and a later use can see
     * different values.
     */
    private val activity: Activity?
        private get() = mWeakActivity.get()

    /**
     * An empty or null solo_id shows an error toast and sends no request. On success, it builds
     * the watcher-side entry data (isAnchor false) from the accept message plus the link info,
     * with the local user number as clientName. It then starts LiveSoloActivity with the "data"
     * extra and finishes the current activity. A null body does nothing.
     */
    fun joinLiveRoom(anchorAccept: IMReceiveEntity.AnchorAccept?) {
        if (TextUtils.isEmpty(if (anchorAccept == null) null else anchorAccept.solo_id)) {
            SingleToast.show(activity, R.string.private_error)
            return
        }
        ApiHelper.soloLinkInfo(mWeakActivity.get(), if (anchorAccept == null) null else anchorAccept.solo_id,
                object : LotusCallback<SoloInfoEntity?>() {
                    override fun onSuccess(response: Response<SoloInfoEntity?>) {
                        if (activity == null || activity!!.isFinishing) {
                            return
                        }
                        val entity = response.body()
                        if (entity != null) {
                            val intent = Intent(activity, LiveSoloActivity::class.java)
                            val data = AnchorAcceptSoloEntity2()
                            data.isAnchor = false
                            // is_followed counts as followed only when it equals 1.
                            data.isFollowed = anchorAccept != null && anchorAccept.is_followed == 1
                            data.name = if (anchorAccept == null) null else anchorAccept.user
                            data.channelId = entity.channelId
                            data.token = entity.token
                            data.chatIp = entity.chatIp
                            data.chatPort = entity.chatPort
                            data.vid = entity.vid
                            data.type = if (anchorAccept == null) null else anchorAccept.type
                            data.soloId = if (anchorAccept == null) null else anchorAccept.solo_id
                            data.clientName = mPref!!.userNumber
                            intent.putExtra("data", data)
                            if (activity != null) {
                                activity!!.startActivity(intent)
                            }
                            if (activity != null) {
                                activity!!.finish()
                            }
                        }
                    }
                })
    }

    /**
     * Example: price 20 needs a balance of 60, so a balance of 59 opens the top-up dialog and
     * returns false. mSoloInfo and its price must be non-null, or the !! throws.
     */
    private fun checkMoneyEnough(): Boolean {
        // the balance has to cover three times the solo price
        val balance = Preferences.getInstance(activity).getLong("key_param_asset_e_coin_account", 0L)
        if (balance < mSoloInfo?.price!! * 3) {
            DialogUtil.showMoneyNotEnoughDialog(activity, false, true)
            return false
        }
        return true
    }

    private fun anchorHeartStop() {
        mSoloView.onAnchorCancelSolo()
    }

    /**
     * Disposes both watcher timers and sets them to null, so the next updateUserHeartbeat can
     * start a fresh heartbeat. The anchor heartbeat is not touched here.
     */
    private fun stopCountDownAndHeartBeat() {
        if (mCountDownDisposable != null) {
            if (!mCountDownDisposable!!.isDisposed) {
                mCountDownDisposable!!.dispose()
            }
            mCountDownDisposable = null
        }
        if (mHeartDisposable != null) {
            if (!mHeartDisposable!!.isDisposed) {
                mHeartDisposable!!.dispose()
            }
            mHeartDisposable = null
        }
    }

    /**
     * Must be called when the host closes. Otherwise the EventBus registration from init keeps
     * delivering events to this presenter.
     */
    override fun release() {
        stopCountDownAndHeartBeat()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration happens during construction, so events can arrive as soon as the constructor
     * returns. mPref is read once, from the activity present at that moment.
     */
    init {
        mSoloView = view
        mWeakActivity = weakActivity
        mIsAnchor = isAnchor
        mPref = Preferences.getInstance(weakActivity.get())
        EventBus.getDefault().register(this)
    }
}
